/*
 * Binds one category or sub-category row of the filter. It shows the localized name and shows the
 * tick only when the item is selected. A tap reports the item's id to the listener. When the
 * layout holds a sub-category list, each bind gives that list a new adapter over the item's
 * sub-categories, using the same listener.
 */
package com.garrilor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.R;
import com.garrilor.adapter.FilterSelectionAdapter;
import com.garrilor.adapter.FilterSubCategoryAdapter;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.CategoriesItem;

/**
 * A category (or sub-category) row of the filter: a tap reports its id; the chosen one shows a
 * tick, and a category row lists its sub-categories below it.
 */
public class FilterSelectionViewHolder extends RecyclerView.ViewHolder {

    private final FilterSelectionAdapter.FilterSelectionItemSelectedListener listener;
    private final TextView nameTextView;
    private final ImageView selectedImageView;
    private final RecyclerView subCategoryList;

    /**
     * The listener may be null, and then taps do nothing. The sub-category list is null for
     * layouts that lack that view.
     */
    public FilterSelectionViewHolder(View itemView, FilterSelectionAdapter.FilterSelectionItemSelectedListener listener) {
        super(itemView);
        this.listener = listener;
        nameTextView = itemView.findViewById(R.id.name_text_view);
        selectedImageView = itemView.findViewById(R.id.selected_image_view);
        subCategoryList = itemView.findViewById(R.id.sub_category_list);
    }

    public void bind(CategoriesItem item) {
        nameTextView.setText(item == null ? "" : UtilManager.localizationHelper().getLocalizedTitle(item.name));
        selectedImageView.setVisibility(item != null && item.selected ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.onItemSelected(item.id);
            }
        });
        // only the category layout has the sub-category list
        if (subCategoryList != null) {
            subCategoryList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // A new layout manager and adapter are set on every bind, so a recycled row drops the
            // previous category's sub-categories.
            subCategoryList.setAdapter(new FilterSubCategoryAdapter(item == null ? null : item.subCategories, listener));
        }
    }
}
