/*
 * Binds the views of the showcase list item layout into one object. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds the nine required child views by
 * id and passes them, with the root, to the private constructor. Callers then reach each view
 * through the final fields instead of repeated lookups, and getRoot returns the top view.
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
import com.garrilor.views.legacy.GarrilorBadgeView;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutEcommerceShowcaseListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorBadgeView freeShippingBadge;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageLayout;

  @NonNull
  public final GarrilorTextView productPrice;

  @NonNull
  public final GarrilorTextView productPriceCampaign;

  @NonNull
  public final GarrilorTextView productTitle;

  @NonNull
  public final CardView saleBadge;

  @NonNull
  public final GarrilorTextView saleRateTextView;

  @NonNull
  public final GarrilorBadgeView soldOutBadge;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private LayoutEcommerceShowcaseListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorBadgeView freeShippingBadge, @NonNull ImageView productImage,
      @NonNull CardView productImageLayout, @NonNull GarrilorTextView productPrice,
      @NonNull GarrilorTextView productPriceCampaign, @NonNull GarrilorTextView productTitle,
      @NonNull CardView saleBadge, @NonNull GarrilorTextView saleRateTextView,
      @NonNull GarrilorBadgeView soldOutBadge) {
    this.rootView = rootView;
    this.freeShippingBadge = freeShippingBadge;
    this.productImage = productImage;
    this.productImageLayout = productImageLayout;
    this.productPrice = productPrice;
    this.productPriceCampaign = productPriceCampaign;
    this.productTitle = productTitle;
    this.saleBadge = saleBadge;
    this.saleRateTextView = saleRateTextView;
    this.soldOutBadge = soldOutBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcommerceShowcaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root and it is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceShowcaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent's type, while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_ecommerce_showcase_list_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceShowcaseListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path, and a complete set returns
    // from inside it, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.free_shipping_badge;
      // Lookups run in declaration order, so only the first missing view is reported: if
      // product_image and sale_badge were both absent, the message would name product_image.
      GarrilorBadgeView freeShippingBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingBadge == null) {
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

      id = R.id.product_price;
      GarrilorTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_campaign;
      GarrilorTextView productPriceCampaign = ViewBindings.findChildViewById(rootView, id);
      if (productPriceCampaign == null) {
        break missingId;
      }

      id = R.id.product_title;
      GarrilorTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.sale_badge;
      CardView saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.sale_rate_text_view;
      GarrilorTextView saleRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (saleRateTextView == null) {
        break missingId;
      }

      id = R.id.sold_out_badge;
      GarrilorBadgeView soldOutBadge = ViewBindings.findChildViewById(rootView, id);
      if (soldOutBadge == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutEcommerceShowcaseListItemBinding((ConstraintLayout) rootView,
          freeShippingBadge, productImage, productImageLayout, productPrice, productPriceCampaign,
          productTitle, saleBadge, saleRateTextView, soldOutBadge);
    }
    // getResourceName turns the id held by the failed lookup into its full package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
