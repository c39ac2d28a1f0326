/*
 * Holds typed references to the product image gallery layout's close button, count text and pager
 * so callers can reach them without repeated lookups. Both inflate overloads inflate the layout
 * and pass its root to bind, which finds each required child by id and builds the holder. bind can
 * also be called on a view that is already inflated. A missing child ends in a
 * NullPointerException naming its id, so a returned binding never has a null field.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.HackyViewPager;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutECommerceProductImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final GarrilorTextView countTextView;

  @NonNull
  public final HackyViewPager viewPager;

  private LayoutECommerceProductImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull GarrilorTextView countTextView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countTextView = countTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommerceProductImageGalleryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutECommerceProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is this layout's root and not the
    // parent, while parent still supplies layout parameters; attaching is then done by hand. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_e_commerce_product_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutECommerceProductImageGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      GarrilorTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new LayoutECommerceProductImageGalleryBinding((ConstraintLayout) rootView, closeButton,
          countTextView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
