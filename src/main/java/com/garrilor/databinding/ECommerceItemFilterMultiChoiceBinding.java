/*
 * Binds the e_commerce_item_filter_multi_choice layout, a ConstraintLayout root holding a CheckBox
 * and a GarrilorTextView, into one object with typed fields. The inflate overloads create the tree
 * and call bind, which requires both views. bind looks them up in order and throws with the
 * resource name of the first one missing.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class ECommerceItemFilterMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final GarrilorTextView nameTextView;

  private ECommerceItemFilterMultiChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull GarrilorTextView nameTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECommerceItemFilterMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECommerceItemFilterMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout root is returned; it is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.e_commerce_item_filter_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECommerceItemFilterMultiChoiceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, a missing check_box stops before
    // name_text_view is searched and the message names check_box.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      GarrilorTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a ConstraintLayout is reported by
      // ClassCastException only after both children were found.
      return new ECommerceItemFilterMultiChoiceBinding((ConstraintLayout) rootView, checkBox,
          nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
