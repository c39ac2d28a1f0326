/*
 * Binds the layout_category_item tree: a CardView, an ImageView and a name text view under a root
 * ConstraintLayout. Both inflate overloads end in bind, which resolves the children by id in order
 * and either builds the binding or throws NullPointerException naming the first id not found.
 * categoryItemContainerView is the root itself, so it and getRoot refer to the same view.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView categoryCardView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final ConstraintLayout categoryItemContainerView;

  @NonNull
  public final GarrilorTextView categoryNameTextView;

  private LayoutCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView categoryCardView, @NonNull ImageView categoryImageView,
      @NonNull ConstraintLayout categoryItemContainerView,
      @NonNull GarrilorTextView categoryNameTextView) {
    this.rootView = rootView;
    this.categoryCardView = categoryCardView;
    this.categoryImageView = categoryImageView;
    this.categoryItemContainerView = categoryItemContainerView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent for layout parameters; callers add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind expects;
    // attaching is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The card is looked up first, then the image, then the name; id always tracks the current
      // lookup for the error path.
      id = R.id.category_card_view;
      CardView categoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (categoryCardView == null) {
        break missingId;
      }

      id = R.id.category_image_view;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it adds no missing-view case; a root of
      // another type fails at this cast with ClassCastException.
      ConstraintLayout categoryItemContainerView = (ConstraintLayout) rootView;

      id = R.id.category_name_text_view;
      GarrilorTextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // Every required child has been found by this point, so the binding is built only with
      // non-null views.
      return new LayoutCategoryItemBinding((ConstraintLayout) rootView, categoryCardView,
          categoryImageView, categoryItemContainerView, categoryNameTextView);
    }
    // Only the break path reaches here; the message is the fixed prefix followed by the resource
    // name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
