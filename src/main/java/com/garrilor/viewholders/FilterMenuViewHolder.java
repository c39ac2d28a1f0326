/*
 * One variant group row of the filter menu. bind() gathers the values of the selected variations,
 * shows the group name above them, and joins the values with ", ". It reports a tap to
 * FilterMenuAdapter.FilterMenuListener with the row's position in its adapter.
 */
package com.garrilor.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.adapter.FilterMenuAdapter;
import com.garrilor.databinding.ECommerceItemFilterBinding;
import com.garrilor.models.Variation;
import com.garrilor.models.VariationGroupsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A variant group row of the filter menu: its name and the values chosen so far.
 */
public class FilterMenuViewHolder extends RecyclerView.ViewHolder {

    private final ECommerceItemFilterBinding binding;

    public FilterMenuViewHolder(View itemView) {
        super(itemView);
        binding = ECommerceItemFilterBinding.bind(itemView);
    }

    public void bind(VariationGroupsItem item, FilterMenuAdapter.FilterMenuListener listener) {
        // Stays empty for a null group or a null value list, so the second line shows "". With "S"
        // and "XL" selected it shows "S, XL".
        List<String> chosen = new ArrayList<>();
        if (item != null && item.variations != null) {
            for (Variation variation : item.variations) {
                if (variation.isSelected) {
                    chosen.add(variation.value);
                }
            }
        }
        binding.nameTextView.setText(item == null ? "" : item.name);
        binding.selectedItemsTextView.setText(TextUtils.join(", ", chosen));
        // The click listener is replaced on each bind. The position is read at tap time, so it
        // reflects later list changes, and it is RecyclerView.NO_POSITION (-1) while the row is
        // being removed.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuItemSelected(getBindingAdapterPosition());
            }
        });
    }
}
