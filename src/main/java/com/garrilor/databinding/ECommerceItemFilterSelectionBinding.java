/*
 * Binds the e_commerce_item_filter_selection layout, a ConstraintLayout root with a
 * GarrilorTextView, an ImageView and a RecyclerView below it, into an object of typed final
 * fields. The inflate overloads create the tree and pass it to bind. bind searches the three views
 * in declaration order and builds the binding only when all are present; otherwise it throws,
 * naming the first one missing.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class ECommerceItemFilterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorTextView nameTextView;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final RecyclerView subCategoryList;

  private ECommerceItemFilterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorTextView nameTextView, @NonNull ImageView selectedImageView,
      @NonNull RecyclerView subCategoryList) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.selectedImageView = selectedImageView;
    this.subCategoryList = subCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECommerceItemFilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECommerceItemFilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent; a true
    // attachToParent then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.e_commerce_item_filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECommerceItemFilterSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so breaking out reports the first missing view
    // and skips the rest. findChildViewById searches only below rootView.
    missingId: {
      id = R.id.name_text_view;
      GarrilorTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selected_image_view;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.sub_category_list;
      RecyclerView subCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryList == null) {
        break missingId;
      }

      // Reached only with all three views found; the root cast can still throw ClassCastException
      // if the root is not a ConstraintLayout.
      return new ECommerceItemFilterSelectionBinding((ConstraintLayout) rootView, nameTextView,
          selectedImageView, subCategoryList);
    }
    // For example, if only sub_category_list is absent, the first two lookups succeed, id stays
    // R.id.sub_category_list, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
