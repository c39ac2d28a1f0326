/*
 * Gives typed access to the views of the activity_e_commerce_shopping_cart layout, whose root is a
 * ConstraintLayout. Callers either use an inflate overload, which builds the tree and passes its
 * root to bind, or call bind on a tree they inflated themselves. bind resolves each required child
 * by id, in a fixed order, into a local. It stops at the first null result and throws a
 * NullPointerException carrying that id's resource name. Otherwise it passes every local to the
 * private constructor. Every id bind looks up must exist in the layout for any binding to be
 * created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorClickableLayout;
import com.garrilor.views.legacy.GarrilorEmptyView;
import com.garrilor.views.legacy.GarrilorTextView;
import com.garrilor.views.legacy.GarrilorToolbar;

/**
 * A view binding for the activity_e_commerce_shopping_cart layout.
 */
public final class ActivityECommerceShoppingCartBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once by the constructor. bind creates the binding only
   * after every lookup has returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final ConstraintLayout amountTextContainer;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final GarrilorClickableLayout campaignLayout;

  @NonNull
  public final GarrilorTextView clearCartTextView;

  @NonNull
  public final GarrilorButton confirmButton;

  /**
   * This field is not resolved by id. bind assigns the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentTopLayout;

  @NonNull
  public final GarrilorTextView couponDiscountPriceDescription;

  @NonNull
  public final GarrilorTextView couponDiscountPriceTextView;

  /**
   * This is one of two RecyclerViews in the binding. It is found under coupon_recycler_view; the
   * other is found under the bare id list.
   */
  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final GarrilorEmptyView emptyView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final ConstraintLayout infoPriceContainer;

  @NonNull
  public final GarrilorTextView infoTextView;

  @NonNull
  public final GarrilorTextView itemCountTextView;

  /**
   * This RecyclerView is found under the plain id list. It is distinct from couponRecyclerView,
   * which has its own id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final GarrilorTextView productTotalDescription;

  @NonNull
  public final GarrilorTextView productTotalDescriptionTextView;

  @NonNull
  public final GarrilorTextView shippingTotalDescription;

  @NonNull
  public final GarrilorTextView shippingTotalDescriptionTextView;

  @NonNull
  public final GarrilorButton startShoppingButton;

  @NonNull
  public final ConstraintLayout subtotalDescriptionLayout;

  /**
   * This field is declared as a plain TextView, unlike most text fields here. bind's typed local
   * casts the found view to TextView.
   */
  @NonNull
  public final TextView taxesIncludedDescription;

  @NonNull
  public final GarrilorToolbar toolbar;

  /**
   * The field total is a plain TextView, while totalDescription beside it is a GarrilorTextView;
   * each type is fixed by the cast in bind.
   */
  @NonNull
  public final TextView total;

  @NonNull
  public final GarrilorTextView totalDescription;

  /**
   * Only bind calls this constructor. Long runs of parameters share a type, such as
   * GarrilorTextView and ConstraintLayout, so a reordered argument would still compile and bind
   * the wrong view to a field. The call in bind must match this parameter order exactly.
   */
  private ActivityECommerceShoppingCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountTextContainer, @NonNull ConstraintLayout bottomLayout,
      @NonNull GarrilorClickableLayout campaignLayout,
      @NonNull GarrilorTextView clearCartTextView, @NonNull GarrilorButton confirmButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout contentTopLayout,
      @NonNull GarrilorTextView couponDiscountPriceDescription,
      @NonNull GarrilorTextView couponDiscountPriceTextView,
      @NonNull RecyclerView couponRecyclerView, @NonNull ConstraintLayout emptyLayout,
      @NonNull GarrilorEmptyView emptyView, @NonNull ImageView infoImageView,
      @NonNull ConstraintLayout infoPriceContainer, @NonNull GarrilorTextView infoTextView,
      @NonNull GarrilorTextView itemCountTextView, @NonNull RecyclerView list,
      @NonNull GarrilorTextView productTotalDescription,
      @NonNull GarrilorTextView productTotalDescriptionTextView,
      @NonNull GarrilorTextView shippingTotalDescription,
      @NonNull GarrilorTextView shippingTotalDescriptionTextView,
      @NonNull GarrilorButton startShoppingButton,
      @NonNull ConstraintLayout subtotalDescriptionLayout,
      @NonNull TextView taxesIncludedDescription, @NonNull GarrilorToolbar toolbar,
      @NonNull TextView total, @NonNull GarrilorTextView totalDescription) {
    this.rootView = rootView;
    this.amountTextContainer = amountTextContainer;
    this.bottomLayout = bottomLayout;
    this.campaignLayout = campaignLayout;
    this.clearCartTextView = clearCartTextView;
    this.confirmButton = confirmButton;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.contentTopLayout = contentTopLayout;
    this.couponDiscountPriceDescription = couponDiscountPriceDescription;
    this.couponDiscountPriceTextView = couponDiscountPriceTextView;
    this.couponRecyclerView = couponRecyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
    this.infoImageView = infoImageView;
    this.infoPriceContainer = infoPriceContainer;
    this.infoTextView = infoTextView;
    this.itemCountTextView = itemCountTextView;
    this.list = list;
    this.productTotalDescription = productTotalDescription;
    this.productTotalDescriptionTextView = productTotalDescriptionTextView;
    this.shippingTotalDescription = shippingTotalDescription;
    this.shippingTotalDescriptionTextView = shippingTotalDescriptionTextView;
    this.startShoppingButton = startShoppingButton;
    this.subtotalDescriptionLayout = subtotalDescriptionLayout;
    this.taxesIncludedDescription = taxesIncludedDescription;
    this.toolbar = toolbar;
    this.total = total;
    this.totalDescription = totalDescription;
  }

  /**
   * This is a covariant override: it returns ConstraintLayout rather than View, so callers get the
   * root with no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attachment. The root comes back detached and
   * without parent-made layout params.
   */
  @NonNull
  public static ActivityECommerceShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommerceShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added at most once, by the addView
    // call below. A non-null parent still lets the inflater build the root's layout params.
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_e_commerce_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommerceShoppingCartBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only after a break. The thrown message therefore
    // always names the child whose lookup returned null, never one looked up earlier.
    int id;
    missingId: {
      id = R.id.amount_text_container;
      // findChildViewById searches the views below rootView and returns a generic type. This typed
      // assignment casts the result, so a view of a different class under this id throws
      // ClassCastException instead of counting as missing.
      ConstraintLayout amountTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountTextContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.campaign_layout;
      // GarrilorClickableLayout is a project type. Like every lookup here, it must be present, or
      // bind throws with campaign_layout as the missing id.
      GarrilorClickableLayout campaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignLayout == null) {
        break missingId;
      }

      id = R.id.clear_cart_text_view;
      GarrilorTextView clearCartTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearCartTextView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GarrilorButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast only after the first five children are found. If amount_text_container is
      // missing and the root is also not a ConstraintLayout, the missing-id exception is thrown
      // first. If those five are all present, a root of the wrong type fails here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_top_layout;
      ConstraintLayout contentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTopLayout == null) {
        break missingId;
      }

      id = R.id.coupon_discount_price_description;
      GarrilorTextView couponDiscountPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountPriceDescription == null) {
        break missingId;
      }

      id = R.id.coupon_discount_price_text_view;
      GarrilorTextView couponDiscountPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountPriceTextView == null) {
        break missingId;
      }

      id = R.id.coupon_recycler_view;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      GarrilorEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.info_price_container;
      ConstraintLayout infoPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoPriceContainer == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      GarrilorTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.item_count_text_view;
      GarrilorTextView itemCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTextView == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup uses the bare id list. A null result breaks out with id still equal to
      // R.id.list, so the message names list.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.product_total_description;
      GarrilorTextView productTotalDescription = ViewBindings.findChildViewById(rootView, id);
      if (productTotalDescription == null) {
        break missingId;
      }

      id = R.id.product_total_description_text_view;
      GarrilorTextView productTotalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTotalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.shipping_total_description;
      GarrilorTextView shippingTotalDescription = ViewBindings.findChildViewById(rootView, id);
      if (shippingTotalDescription == null) {
        break missingId;
      }

      id = R.id.shipping_total_description_text_view;
      GarrilorTextView shippingTotalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingTotalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.start_shopping_button;
      GarrilorButton startShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (startShoppingButton == null) {
        break missingId;
      }

      id = R.id.subtotal_description_layout;
      ConstraintLayout subtotalDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtotalDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.taxes_included_description;
      TextView taxesIncludedDescription = ViewBindings.findChildViewById(rootView, id);
      if (taxesIncludedDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The id name toolbar is also used in the other layouts' bindings, but this search covers
      // only views below this rootView, so it can only return this tree's toolbar.
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_description;
      GarrilorTextView totalDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalDescription == null) {
        break missingId;
      }

      // This line is reached only when all twenty-seven id lookups succeed. The root is cast again
      // for rootView, so rootView and constraintLayout are the same view.
      return new ActivityECommerceShoppingCartBinding((ConstraintLayout) rootView,
          amountTextContainer, bottomLayout, campaignLayout, clearCartTextView, confirmButton,
          constraintLayout, contentLayout, contentTopLayout, couponDiscountPriceDescription,
          couponDiscountPriceTextView, couponRecyclerView, emptyLayout, emptyView, infoImageView,
          infoPriceContainer, infoTextView, itemCountTextView, list, productTotalDescription,
          productTotalDescriptionTextView, shippingTotalDescription, shippingTotalDescriptionTextView,
          startShoppingButton, subtotalDescriptionLayout, taxesIncludedDescription, toolbar, total,
          totalDescription);
    }
    // For example, suppose every view up to taxes_included_description is found but toolbar is
    // not. id was last set to R.id.toolbar, so getResourceName returns a name ending in
    // id/toolbar. The thrown message is then "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
