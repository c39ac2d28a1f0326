package com.miralio.core.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.databinding.LayoutDialogListFilterItemBinding;

public class PopupCountryViewHolder extends RecyclerView.ViewHolder {

    private final LayoutDialogListFilterItemBinding binding;

    public PopupCountryViewHolder(View itemView) {
        super(itemView);
        binding = LayoutDialogListFilterItemBinding.bind(itemView);
    }

    /**
     * Sets only the text and leaves the check mark's visibility as it was.
     */
    public void bindText(String text) {
        binding.text.setText(text);
    }

    /**
     * Shows the check mark; nothing in this holder hides it again.
     */
    public void bindTextWithCheckedImage(String text) {
        binding.text.setText(text);
        binding.checkedImageView.setVisibility(View.VISIBLE);
    }
}
