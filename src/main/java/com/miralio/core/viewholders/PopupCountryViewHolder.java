/*
 * Holds one row of a popup filter list. Views are reached through view binding, and each bind sets
 * the row text and either hides or shows the check mark image.
 */
package com.miralio.core.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.databinding.LayoutDialogListFilterItemBinding;

public class PopupCountryViewHolder extends RecyclerView.ViewHolder {

    private final LayoutDialogListFilterItemBinding binding;

    public PopupCountryViewHolder(View itemView) {
        super(itemView);
        // The binding is made once per holder, so no views are looked up again on each bind.
        binding = LayoutDialogListFilterItemBinding.bind(itemView);
    }

    /**
     * Visibility is set on every bind because recycled rows may still show the check mark.
     */
    public void bindText(String text) {
        binding.text.setText(text);
        binding.checkedImageView.setVisibility(View.GONE);
    }

    public void bindTextWithCheckedImage(String text) {
        binding.text.setText(text);
        binding.checkedImageView.setVisibility(View.VISIBLE);
    }
}
