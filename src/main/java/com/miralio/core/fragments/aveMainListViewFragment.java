/*
 * Shows the screen model's items in a RecyclerView built in code, which is the whole returned
 * view. Each row shows the item's localized title and, when the item has an image url, an icon
 * loaded by Glide. A tap starts the item's own screen through ActivityHandler, using the item's
 * screen id and type and the title shown on the row.
 */
package com.miralio.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miralio.core.activities.ActivityHandler;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.databinding.MainListItemBinding;

import java.util.ArrayList;
import java.util.List;

/** A list of the screen's sub-screens; a tap opens one through {@link ActivityHandler}. */
public class aveMainListViewFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        // A missing screen model gives an empty list, so the adapter reports no rows.
        List<ScreenModel.ListItem> rows = screenModel == null ? new ArrayList<>() : screenModel.getItems();
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(MainListItemBinding.inflate(inflater, parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MainListItemBinding row = MainListItemBinding.bind(holder.itemView);
                ScreenModel.ListItem item = rows.get(position);
                String title = LocalizationHelper.getLocalizedTitle(item.getTitle());
                row.slideTitle.setText(title);
                // Rows with no image url load nothing into the icon.
                if (item.getImageURL() != null) {
                    Glide.with(row.slideIcon).load(item.getImageURL()).into(row.slideIcon);
                }
                // The listener captures this row's item and its localized title; the other two
                // arguments are an empty string and an empty list.
                holder.itemView.setOnClickListener(v -> ActivityHandler.startActivity(requireActivity(),
                        item.getScreenID(), item.getScreenType(), "", title, new ArrayList<>()));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        return list;
    }
}
