/*
 * Shows a custom screen as an image, a text and a vertical list of rows. Text and rows are read
 * once in onCreateView; with no model the text is null and the rows empty, which together bring up
 * the empty message.
 */
package com.miralio.core.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miralio.core.R;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.databinding.ContentBinding;
import com.miralio.core.databinding.ContentListItemBinding;

import java.util.ArrayList;
import java.util.List;

/** A custom screen: the screen's image, its text and its content rows (a row with a link opens it). */
public class aveCustomScreenViewFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentBinding binding = ContentBinding.inflate(inflater, container, false);
        binding.toolbarLayout.getRoot().setVisibility(View.GONE);
        String text = screenModel == null ? null : LocalizationHelper.getLocalizedTitle(screenModel.getText());
        // The adapter holds the model's own list, not a copy.
        List<ScreenModel.ListItem> rows = screenModel == null ? new ArrayList<>() : screenModel.getItems();
        binding.contentText.setText(text);
        if (screenModel != null && screenModel.getImageURL() != null) {
            Glide.with(binding.contentImg).load(screenModel.getImageURL()).into(binding.contentImg);
        } else {
            binding.contentImg.setVisibility(View.GONE);
        }
        // The message shows only when both the text and the rows are empty; an image alone does
        // not suppress it.
        if ((text == null || text.isEmpty()) && rows.isEmpty()) {
            binding.emptyMessageTextView.setText(R.string.core_empty_content);
            binding.emptyMessageTextView.setVisibility(View.VISIBLE);
        }
        binding.contentList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.contentList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous ViewHolder is enough because each bind looks up its views again
                // with ContentListItemBinding.bind on itemView.
                return new RecyclerView.ViewHolder(ContentListItemBinding.inflate(inflater, parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ContentListItemBinding row = ContentListItemBinding.bind(holder.itemView);
                ScreenModel.ListItem item = rows.get(position);
                row.contentListTitle.setText(LocalizationHelper.getLocalizedTitle(item.getTitle()));
                if (item.getImageURL() != null) {
                    Glide.with(row.contentListImage).load(item.getImageURL()).into(row.contentListImage);
                } else {
                    // Clearing stops a recycled row from keeping the previous row's picture or a
                    // pending load.
                    Glide.with(row.contentListImage).clear(row.contentListImage);
                }
                // Rows without a URL get no arrow and a null listener, which also removes a
                // listener left over from a recycled row.
                row.arrowImage.setVisibility(item.getUrl() == null ? View.GONE : View.VISIBLE);
                row.contentMainLayout.setOnClickListener(item.getUrl() == null ? null
                        : v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()))));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        return binding.getRoot();
    }
}
