/*
 * Binds one filter-list row layout, which has a check image and a text label, to typed fields.
 * inflate builds the row and passes it to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

public final class LayoutDialogListFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedImageView;

  @NonNull
  public final TextView text;

  private LayoutDialogListFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkedImageView, @NonNull TextView text) {
    this.rootView = rootView;
    this.checkedImageView = checkedImageView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogListFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Rows are inflated with attachToParent false and then added by the caller, or by a list
   * adapter. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static LayoutDialogListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_list_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * checked_image_view is looked up before text, so if both are missing the error names
   * checked_image_view. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static LayoutDialogListFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checked_image_view;
      ImageView checkedImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutDialogListFilterItemBinding((ConstraintLayout) rootView, checkedImageView,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
