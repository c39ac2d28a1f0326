package com.garrilor.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.adapter.FilterMultiChoiceAdapter;
import com.garrilor.databinding.ECommerceItemFilterMultiChoiceBinding;
import com.garrilor.models.MultiChoiceItem;

/**
 * A value of a multi-choice filter with its check box; a tap on the row toggles it.
 */
public class FilterMultiChoiceViewHolder extends RecyclerView.ViewHolder {

    private final ECommerceItemFilterMultiChoiceBinding binding;

    public FilterMultiChoiceViewHolder(View itemView) {
        super(itemView);
        binding = ECommerceItemFilterMultiChoiceBinding.bind(itemView);
    }

    public void bind(MultiChoiceItem item, FilterMultiChoiceAdapter.FilterMultiChoiceItemSelectedListener listener) {
        binding.nameTextView.setText(item == null ? "" : item.name);
        // the old listener goes first, so setting a recycled row's state reports nothing
        binding.checkBox.setOnCheckedChangeListener(null);
        binding.checkBox.setChecked(item != null && item.isChecked);
        binding.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (item != null) {
                item.isChecked = isChecked;
            }
            listener.onItemSelected(getBindingAdapterPosition(), isChecked);
        });
        itemView.setOnClickListener(v -> binding.checkBox.toggle());
    }
}
