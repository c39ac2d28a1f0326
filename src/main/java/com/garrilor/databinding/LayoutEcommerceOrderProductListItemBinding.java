/*
 * Binds the order product row: a ConstraintLayout root with a product image inside a CardView, a
 * title, a description and a price. Callers inflate the layout or pass an existing root to bind.
 * bind finds the five children by id in a fixed order and either returns a holder whose fields are
 * all set or throws naming the first id it could not find.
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

public final class LayoutEcommerceOrderProductListItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorTextView description;

  @NonNull
  public final GarrilorTextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageLayout;

  @NonNull
  public final GarrilorTextView productTitle;

  /**
   * Private, so every instance comes from bind after all five lookups passed.
   */
  private LayoutEcommerceOrderProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorTextView description, @NonNull GarrilorTextView price,
      @NonNull ImageView productImage, @NonNull CardView productImageLayout,
      @NonNull GarrilorTextView productTitle) {
    this.rootView = rootView;
    this.description = description;
    this.price = price;
    this.productImage = productImage;
    this.productImageLayout = productImageLayout;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless overload, so layout params declared on the layout's root are not applied and the
   * view is not attached.
   */
  @NonNull
  public static LayoutEcommerceOrderProductListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceOrderProductListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root rather than the parent; attaching
    // happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_ecommerce_order_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceOrderProductListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break, so it names the failing child; if
    // description and price resolve but product_image does not, id is product_image when control
    // leaves the block.
    missingId: {
      id = R.id.description;
      GarrilorTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      GarrilorTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_layout;
      CardView productImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (productImageLayout == null) {
        break missingId;
      }

      id = R.id.product_title;
      GarrilorTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LayoutEcommerceOrderProductListItemBinding((ConstraintLayout) rootView, description,
          price, productImage, productImageLayout, productTitle);
    }
    // Looks up the id's resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
