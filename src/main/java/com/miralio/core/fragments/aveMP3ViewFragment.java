/*
 * Reads the screen model's items into two lists kept in the same order: localized titles for the
 * rows and urls for the player. The player bar gets both lists as its playlist. A row tap passes
 * that row's index to the player, so row index and playlist index must stay aligned. When the view
 * is destroyed the player is killed before the binding is released.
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
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.databinding.LayoutMp3Binding;
import com.miralio.core.databinding.Mp3ListItemBinding;

import java.util.ArrayList;
import java.util.List;

/** The screen's tracks in a list; a tap plays one in the player bar ({@link com.miralio.core.jcplayer.JcPlayerView}). */
public class aveMP3ViewFragment extends BaseModuleFragment {
    /**
     * Valid only between onCreateView and onDestroyView; the row click listeners read it, so they
     * work only while the view exists.
     */
    private LayoutMp3Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutMp3Binding.inflate(inflater, container, false);
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // With no screen model both lists stay empty, so the player is hidden and the list has no
        // rows; the header image is left visible with nothing loaded into it.
        if (screenModel != null) {
            for (ScreenModel.ListItem item : screenModel.getItems()) {
                titles.add(LocalizationHelper.getLocalizedTitle(item.getTitle()));
                urls.add(item.getUrl());
            }
            if (screenModel.getImageURL() != null) {
                Glide.with(binding.image).load(screenModel.getImageURL()).into(binding.image);
            } else {
                binding.image.setVisibility(View.GONE);
            }
        }
        // The playlist is set up only when there is at least one track; with an empty list the
        // player bar is hidden instead.
        if (urls.isEmpty()) {
            binding.jcplayer.setVisibility(View.GONE);
        } else {
            binding.jcplayer.initPlaylist(titles, urls);
        }
        binding.listMp3.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listMp3.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(Mp3ListItemBinding.inflate(inflater, parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Mp3ListItemBinding row = Mp3ListItemBinding.bind(holder.itemView);
                row.contentListTitle.setText(titles.get(position));
                // The position is read at click time instead of captured at bind time, so a
                // recycled holder plays the row it currently shows; e.g. a tap on the third row
                // plays playlist index 2.
                holder.itemView.setOnClickListener(v -> binding.jcplayer.playAudio(holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Called while the binding is still set, because after the next line the player can no
        // longer be reached.
        binding.jcplayer.kill();
        binding = null;
        super.onDestroyView();
    }
}
