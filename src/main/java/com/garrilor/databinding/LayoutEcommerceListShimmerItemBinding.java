/*
 * Binds a layout with a ConstraintLayout root and five children typed only as View, so callers can
 * size, hide or show them but get no widget-specific methods. inflate builds the tree and hands it
 * to bind, which finds each child by id. Only a complete set produces an instance; otherwise bind
 * throws an exception naming the first missing id.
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

public final class LayoutEcommerceListShimmerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the five child fields are typed as plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View discountView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View percentView;

  @NonNull
  public final View priceView;

  @NonNull
  public final View titleView;

  /**
   * Reached only through bind, once all five children are known to be non-null.
   */
  private LayoutEcommerceListShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View discountView, @NonNull View imageView, @NonNull View percentView,
      @NonNull View priceView, @NonNull View titleView) {
    this.rootView = rootView;
    this.discountView = discountView;
    this.imageView = imageView;
    this.percentView = percentView;
    this.priceView = priceView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcommerceListShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceListShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; the parent, if given, supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ecommerce_list_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceListShimmerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the failing id; if discount_view and image_view resolve but percent_view does not, the
    // break leaves id as percent_view.
    missingId: {
      id = R.id.discount_view;
      View discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.percent_view;
      View percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.price_view;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new LayoutEcommerceListShimmerItemBinding((ConstraintLayout) rootView, discountView,
          imageView, percentView, priceView, titleView);
    }
    // Error path only: converts the id to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
