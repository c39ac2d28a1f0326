/*
 * Binds one entry layout made of a header text, a nested list and a view named clickableState, all
 * under a ConstraintLayout root. bind finds the three children by id in order and stops with a
 * NullPointerException at the first one missing; the root is not looked up but reused as
 * variantMainLayout. Both inflate overloads create the tree from item_main_variant and pass it to
 * bind.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

public final class ItemMainVariantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * Typed as plain View, so the lookup accepts any view class under clickable_state.
   */
  @NonNull
  public final View clickableState;

  @NonNull
  public final TextView header;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout variantMainLayout;

  private ItemMainVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull View clickableState,
      @NonNull TextView header, @NonNull ConstraintLayout variantMainLayout) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.clickableState = clickableState;
    this.header = header;
    this.variantMainLayout = variantMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root view itself is returned; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_main_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainVariantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_recycler_view;
      RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.clickable_state;
      View clickableState = ViewBindings.findChildViewById(rootView, id);
      if (clickableState == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, before the
      // second cast in the constructor call.
      ConstraintLayout variantMainLayout = (ConstraintLayout) rootView;

      return new ItemMainVariantBinding((ConstraintLayout) rootView, childRecyclerView, clickableState,
          header, variantMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
