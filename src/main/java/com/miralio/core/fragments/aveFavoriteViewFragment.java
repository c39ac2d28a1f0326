/*
 * Lists favourite RSS items from FavoriteHelper, reloading them in onResume rather than
 * onCreateView so every return to the screen shows the current set. The adapter and onResume share
 * the favorites list, and onResume also switches the empty view.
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
import com.miralio.core.R;
import com.miralio.core.SharedApplication;
import com.miralio.core.databinding.LayoutFavoriteBinding;
import com.miralio.core.databinding.LayoutFavoriteItemBinding;
import com.miralio.core.helpers.FavoriteHelper;
import com.miralio.core.models.RssModel;

import java.util.ArrayList;
import java.util.List;

/** The RSS items marked as favourite; a tap opens one through the host ({@code coreListener.favoriteRssClicked}). */
public class aveFavoriteViewFragment extends BaseModuleFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; onResume runs while the view exists, so it
     * can use it.
     */
    private LayoutFavoriteBinding binding;
    /**
     * One list instance read by the adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private final List<RssModel> favorites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutFavoriteBinding.inflate(inflater, container, false);
        // The text is set once; whether its container shows is decided in onResume.
        binding.favoriteEmptyText.setText(R.string.core_favorites_empty);
        binding.favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.favoriteRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutFavoriteItemBinding.inflate(inflater, parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LayoutFavoriteItemBinding row = LayoutFavoriteItemBinding.bind(holder.itemView);
                RssModel item = favorites.get(position);
                row.favoriteItemTitle.setText(item.title);
                // Set on every bind, so a recycled row that had an image hides it for an item
                // without one.
                row.favoriteItemImage.setVisibility(item.imageUrl == null ? View.GONE : View.VISIBLE);
                if (item.imageUrl != null) {
                    Glide.with(row.favoriteItemImage).load(item.imageUrl).into(row.favoriteItemImage);
                }
                row.favoriteItemMainLayout.setOnClickListener(
                        v -> SharedApplication.coreListener.favoriteRssClicked(requireActivity(), item));
            }

            @Override
            public int getItemCount() {
                return favorites.size();
            }
        });
        return binding.getRoot();
    }

    /** Lists the favourites again each time the screen shows, so items marked meanwhile appear. */
    @Override
    public void onResume() {
        super.onResume();
        favorites.clear();
        favorites.addAll(FavoriteHelper.getFavorites(requireContext()));
        binding.emptyView.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        // A full refresh, since the set can change in any way between visits.
        binding.favoriteRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Drops the view hierarchy's references while the fragment instance may live on, such as
        // on the back stack.
        binding = null;
        super.onDestroyView();
    }
}
