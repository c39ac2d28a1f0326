package com.garrilor.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.databinding.ItemVariantBinding;
import com.garrilor.models.Variation;

/**
 * One value tile of a variant group. A value that is out of stock is crossed out, except in the
 * first group, whose values are always open; an inactive group is dimmed.
 */
public class VariantChildViewHolder extends RecyclerView.ViewHolder {

    private final ItemVariantBinding binding;

    public VariantChildViewHolder(View itemView) {
        super(itemView);
        binding = ItemVariantBinding.bind(itemView);
    }

    public void bind(Variation variation, boolean groupActive, boolean isFirst) {
        binding.variantSection.setText(variation.value);
        binding.variantSection.setSelected(variation.isSelected);
        boolean unavailable = !isFirst && Boolean.FALSE.equals(variation.isAvailable);
        binding.disabledLineView.setVisibility(unavailable ? View.VISIBLE : View.GONE);
        itemView.setAlpha(groupActive ? 1.0F : 0.5F);
    }
}
