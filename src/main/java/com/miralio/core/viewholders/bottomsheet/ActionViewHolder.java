package com.miralio.core.viewholders.bottomsheet;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.databinding.LayoutBottomActionItemBinding;
import com.miralio.core.helpers.UtilManager;
import com.miralio.core.models.bottomsheet.ActionModel;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    private final LayoutBottomActionItemBinding binding;

    public ActionViewHolder(View itemView) {
        super(itemView);
        binding = LayoutBottomActionItemBinding.bind(itemView);
    }

    public void bind(ActionModel action) {
        binding.image.setImageResource(action.iconRes);
        // The title resource is resolved through the view's own context resources.
        binding.title.setText(binding.title.getContext().getResources().getText(action.titleRes));

        // The icon is tinted with the action bar color from shared preferences only when colorize
        // is set. Otherwise any existing color filter is cleared.
        if (action.colorize)
            binding.image.setColorFilter(UtilManager.sharedPrefHelper().getActionBarColor(), PorterDuff.Mode.SRC_ATOP);
        else
            binding.image.clearColorFilter();
    }
}
