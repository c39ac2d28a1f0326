/*
 * Wraps the sb_view_form_item_chip_component layout. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up four required children and stores them in
 * final fields next to the root. Callers that already have an inflated view can call bind directly
 * and skip inflation.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.sendbird.uikit.R;

public final class SbViewFormItemChipComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierFormItemTitle;

  @NonNull
  public final ChipGroup chipGroupFormItem;

  @NonNull
  public final TextView tvFormItemError;

  @NonNull
  public final TextView tvFormItemTitle;

  private SbViewFormItemChipComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFormItemTitle, @NonNull ChipGroup chipGroupFormItem,
      @NonNull TextView tvFormItemError, @NonNull TextView tvFormItemTitle) {
    this.rootView = rootView;
    this.barrierFormItemTitle = barrierFormItemTitle;
    this.chipGroupFormItem = chipGroupFormItem;
    this.tvFormItemError = tvFormItemError;
    this.tvFormItemTitle = tvFormItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormItemChipComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so it can supply layout params for the root, but attachToParent is forced
   * to false so that LayoutInflater returns the inflated root itself rather than the parent, which
   * is the view bind must receive.
   */
  @NonNull
  public static SbViewFormItemChipComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_form_item_chip_component, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormItemChipComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. Lookups run in field order, so if both the barrier and the chip group are absent, the
    // message names barrierFormItemTitle.
    missingId: {
      id = R.id.barrierFormItemTitle;
      Barrier barrierFormItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierFormItemTitle == null) {
        break missingId;
      }

      id = R.id.chipGroupFormItem;
      ChipGroup chipGroupFormItem = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFormItem == null) {
        break missingId;
      }

      id = R.id.tvFormItemError;
      TextView tvFormItemError = ViewBindings.findChildViewById(rootView, id);
      if (tvFormItemError == null) {
        break missingId;
      }

      id = R.id.tvFormItemTitle;
      TextView tvFormItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormItemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a root of
      // another type throws ClassCastException here rather than being reported as a missing view.
      return new SbViewFormItemChipComponentBinding((ConstraintLayout) rootView,
          barrierFormItemTitle, chipGroupFormItem, tvFormItemError, tvFormItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
