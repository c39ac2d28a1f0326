/*
 * Lists the screen model's rows in the platform's two-line item layout, with the localised title
 * above and the number below; with no model the list is empty.
 */
package com.miralio.core.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.databinding.EmergencyCallLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/** The screen's emergency numbers, one row each (name and number); a tap opens the dialer with the number. */
public class aveEmergencyCallViewFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EmergencyCallLayoutBinding binding = EmergencyCallLayoutBinding.inflate(inflater, container, false);
        List<ScreenModel.ListItem> rows = screenModel == null ? new ArrayList<>() : screenModel.getItems();
        binding.faqRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.faqRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // simple_list_item_2 provides the text1 and text2 views that each bind looks up.
                return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // position indexes the same list that getItemCount sizes, so it stays in range.
                ScreenModel.ListItem item = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(LocalizationHelper.getLocalizedTitle(item.getTitle()));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getPhoneNumber());
                // ACTION_DIAL only fills in the dialer; the user still places the call, so the app
                // needs no call permission.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:" + item.getPhoneNumber()))));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        return binding.getRoot();
    }
}
