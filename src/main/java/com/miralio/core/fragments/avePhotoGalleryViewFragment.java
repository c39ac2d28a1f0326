/*
 * Collects each screen item's image url and title into two lists kept in the same order. The
 * images are shown in a three-column grid of square, centre-cropped cells. A tap opens
 * ImagePagerActivity with both lists and the tapped index, so the pager can move through every
 * image, starting at the one tapped. GridAdapter keeps the same list instances it was built with
 * and puts them into the Intent on each tap.
 */
package com.miralio.core.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miralio.core.activities.ImagePagerActivity;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.databinding.GalleryBinding;
import com.miralio.core.views.SquareImageView;

import java.util.ArrayList;

/** The photo gallery: the screen's images in a grid; a tap opens them in a pager at that image. */
public class avePhotoGalleryViewFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GalleryBinding binding = GalleryBinding.inflate(inflater, container, false);
        // The gallery layout's own toolbar is hidden on this screen.
        binding.toolbarLayout.getRoot().setVisibility(View.GONE);
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        if (screenModel != null) {
            for (ScreenModel.ListItem item : screenModel.getItems()) {
                // Url and title are added together, so index i in both lists is the same item; an
                // item without an image url still adds an entry.
                urls.add(item.getImageURL());
                titles.add(item.getTitle());
            }
        }
        // Three columns: with 7 images the grid has rows of 3, 3 and 1.
        binding.galleryGridView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.galleryGridView.setAdapter(new GridAdapter(urls, titles));
        return binding.getRoot();
    }

    /**
     * Adapter over the two lists; the item count follows the url list, so the title list must be
     * at least as long for onBindViewHolder's titles.get to succeed.
     */
    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> urls;
        private final ArrayList<String> titles;

        GridAdapter(ArrayList<String> urls, ArrayList<String> titles) {
            this.urls = urls;
            this.titles = titles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are built in code, not inflated: the width fills the column, and the 2-pixel
            // padding on each side leaves a thin gap between neighbouring images.
            ImageView image = new SquareImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image).load(urls.get(position)).into(image);
            // The title becomes the image's content description for accessibility services.
            image.setContentDescription(titles.get(position));
            // The position is read at tap time, so the pager opens at the cell's current index;
            // e.g. the fifth cell opens at index 4.
            image.setOnClickListener(v -> startActivity(new Intent(requireContext(), ImagePagerActivity.class)
                    .putStringArrayListExtra(ImagePagerActivity.EXTRA_URLS, urls)
                    .putStringArrayListExtra(ImagePagerActivity.EXTRA_TITLES, titles)
                    .putExtra(ImagePagerActivity.EXTRA_POSITION, holder.getBindingAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
