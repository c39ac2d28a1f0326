/*
 * Binds the e_commerce_item_filter layout, a ConstraintLayout root with two GarrilorTextView
 * descendants, into an object with typed fields. The inflate overloads create the tree and call
 * bind, which looks up both text views in order and throws, naming the first one absent. The
 * binding is built only when both exist.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class ECommerceItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorTextView nameTextView;

  @NonNull
  public final GarrilorTextView selectedItemsTextView;

  private ECommerceItemFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorTextView nameTextView,
      @NonNull GarrilorTextView selectedItemsTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.selectedItemsTextView = selectedItemsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECommerceItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECommerceItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent then
    // adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.e_commerce_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECommerceItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the missing view. If nameTextView is
    // absent, selectedItemsTextView is never searched.
    missingId: {
      id = R.id.name_text_view;
      GarrilorTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selected_items_text_view;
      GarrilorTextView selectedItemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsTextView == null) {
        break missingId;
      }

      // The root is cast only here, after both children were found; a root of another type throws
      // ClassCastException.
      return new ECommerceItemFilterBinding((ConstraintLayout) rootView, nameTextView,
          selectedItemsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
