/*
 * Shows one text entry in a popup list, with or without a check mark.
 */
package com.garrilor.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.databinding.LayoutDialogListFilterItemBinding;

public class PopupCountryViewHolder extends RecyclerView.ViewHolder {

    private final LayoutDialogListFilterItemBinding binding;

    public PopupCountryViewHolder(LayoutDialogListFilterItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Each method sets the check mark explicitly, GONE or VISIBLE, because a reused row may still
     * carry the other state.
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
