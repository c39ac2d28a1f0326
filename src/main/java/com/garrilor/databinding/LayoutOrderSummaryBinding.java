/*
 * Wraps the view tree inflated from R.layout.layout_order_summary in an object whose final fields
 * hold its child views: the agreement checkbox, the cart, billing, shipping and payment rows, the
 * pricing text views, the order note input, the confirm button and a loading animation. Both
 * inflate methods build the tree and pass it to bind. bind resolves every field by resource ID in
 * a fixed order and either returns a complete binding or throws, naming the first ID it could not
 * find. The root must be a ConstraintLayout because bind casts it, and getRoot returns that same
 * root for the caller to attach or display.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorClickableLayout;
import com.garrilor.views.legacy.GarrilorTextView;

/**
 * Every public field is final and set once by the private constructor, so binding a different view
 * tree means creating a new instance through bind or inflate.
 */
public final class LayoutOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as R.id.agreement; bind checks this ID first, so when several views are missing,
   * this is the one reported.
   */
  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final GarrilorTextView agreementDescription;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final ConstraintLayout amountTextContainer;

  @NonNull
  public final GarrilorClickableLayout billingAddressGridLayout;

  @NonNull
  public final GarrilorTextView billingDescriptionTextView;

  @NonNull
  public final ImageView billingIcon;

  @NonNull
  public final GarrilorTextView billingTitleTextView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final GarrilorTextView cartDescriptionTextView;

  @NonNull
  public final GarrilorClickableLayout cartGridLayout;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final GarrilorTextView cartTitleTextView;

  @NonNull
  public final GarrilorButton confirmButton;

  @NonNull
  public final GarrilorTextView couponDiscountPriceDescription;

  @NonNull
  public final GarrilorTextView couponDiscountPriceTextView;

  @NonNull
  public final GarrilorClickableLayout deliveryAddressLayout;

  @NonNull
  public final ConstraintLayout gridLayout;

  /**
   * A LottieAnimationView from the Lottie library; bind only finds it and starts no playback, so
   * showing or running it is left to the caller.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Resolved by looking up R.id.main_layout under the root, not by casting the root, so it is a
   * descendant of the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CardView noteLayout;

  /**
   * Bound from R.id.orderNoteTextInputEditText, whose ID is written in camel case unlike most IDs
   * here; a rename in the layout XML must be matched in bind's lookup.
   */
  @NonNull
  public final TextInputEditText orderNoteTextInputEditText;

  @NonNull
  public final TextInputLayout orderNoteTextInputLayout;

  @NonNull
  public final GarrilorTextView paymentDescriptionTextView;

  @NonNull
  public final GarrilorClickableLayout paymentGridLayout;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final GarrilorTextView paymentTitleTextView;

  @NonNull
  public final ConstraintLayout pricingLayout;

  @NonNull
  public final GarrilorTextView productTotalDescription;

  @NonNull
  public final GarrilorTextView productTotalDescriptionTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GarrilorTextView shippingDescriptionTextView;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final GarrilorTextView shippingTitleTextView;

  @NonNull
  public final GarrilorTextView shippingTotalDescription;

  @NonNull
  public final GarrilorTextView shippingTotalDescriptionTextView;

  @NonNull
  public final ConstraintLayout subtotalDescriptionLayout;

  @NonNull
  public final GarrilorTextView total;

  @NonNull
  public final GarrilorTextView totalDescription;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional, and many
   * share the type GarrilorTextView or ConstraintLayout, so swapping two of them in bind's call
   * still compiles and wires the wrong view to a field.
   */
  private LayoutOrderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreement,
      @NonNull GarrilorTextView agreementDescription, @NonNull ConstraintLayout agreementLayout,
      @NonNull ConstraintLayout amountTextContainer,
      @NonNull GarrilorClickableLayout billingAddressGridLayout,
      @NonNull GarrilorTextView billingDescriptionTextView, @NonNull ImageView billingIcon,
      @NonNull GarrilorTextView billingTitleTextView, @NonNull ConstraintLayout bottomLayout,
      @NonNull GarrilorTextView cartDescriptionTextView,
      @NonNull GarrilorClickableLayout cartGridLayout, @NonNull ImageView cartIcon,
      @NonNull GarrilorTextView cartTitleTextView, @NonNull GarrilorButton confirmButton,
      @NonNull GarrilorTextView couponDiscountPriceDescription,
      @NonNull GarrilorTextView couponDiscountPriceTextView,
      @NonNull GarrilorClickableLayout deliveryAddressLayout,
      @NonNull ConstraintLayout gridLayout, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout mainLayout, @NonNull CardView noteLayout,
      @NonNull TextInputEditText orderNoteTextInputEditText,
      @NonNull TextInputLayout orderNoteTextInputLayout,
      @NonNull GarrilorTextView paymentDescriptionTextView,
      @NonNull GarrilorClickableLayout paymentGridLayout, @NonNull ImageView paymentIcon,
      @NonNull GarrilorTextView paymentTitleTextView, @NonNull ConstraintLayout pricingLayout,
      @NonNull GarrilorTextView productTotalDescription,
      @NonNull GarrilorTextView productTotalDescriptionTextView, @NonNull ScrollView scrollView,
      @NonNull GarrilorTextView shippingDescriptionTextView, @NonNull ImageView shippingIcon,
      @NonNull GarrilorTextView shippingTitleTextView,
      @NonNull GarrilorTextView shippingTotalDescription,
      @NonNull GarrilorTextView shippingTotalDescriptionTextView,
      @NonNull ConstraintLayout subtotalDescriptionLayout, @NonNull GarrilorTextView total,
      @NonNull GarrilorTextView totalDescription) {
    // Plain assignments that touch no view; only bind calls this, after every lookup has returned
    // non-null, so each field meets its @NonNull annotation.
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementDescription = agreementDescription;
    this.agreementLayout = agreementLayout;
    this.amountTextContainer = amountTextContainer;
    this.billingAddressGridLayout = billingAddressGridLayout;
    this.billingDescriptionTextView = billingDescriptionTextView;
    this.billingIcon = billingIcon;
    this.billingTitleTextView = billingTitleTextView;
    this.bottomLayout = bottomLayout;
    this.cartDescriptionTextView = cartDescriptionTextView;
    this.cartGridLayout = cartGridLayout;
    this.cartIcon = cartIcon;
    this.cartTitleTextView = cartTitleTextView;
    this.confirmButton = confirmButton;
    this.couponDiscountPriceDescription = couponDiscountPriceDescription;
    this.couponDiscountPriceTextView = couponDiscountPriceTextView;
    this.deliveryAddressLayout = deliveryAddressLayout;
    this.gridLayout = gridLayout;
    this.loadingAnimation = loadingAnimation;
    this.mainLayout = mainLayout;
    this.noteLayout = noteLayout;
    this.orderNoteTextInputEditText = orderNoteTextInputEditText;
    this.orderNoteTextInputLayout = orderNoteTextInputLayout;
    this.paymentDescriptionTextView = paymentDescriptionTextView;
    this.paymentGridLayout = paymentGridLayout;
    this.paymentIcon = paymentIcon;
    this.paymentTitleTextView = paymentTitleTextView;
    this.pricingLayout = pricingLayout;
    this.productTotalDescription = productTotalDescription;
    this.productTotalDescriptionTextView = productTotalDescriptionTextView;
    this.scrollView = scrollView;
    this.shippingDescriptionTextView = shippingDescriptionTextView;
    this.shippingIcon = shippingIcon;
    this.shippingTitleTextView = shippingTitleTextView;
    this.shippingTotalDescription = shippingTotalDescription;
    this.shippingTotalDescriptionTextView = shippingTotalDescriptionTextView;
    this.subtotalDescriptionLayout = subtotalDescriptionLayout;
    this.total = total;
    this.totalDescription = totalDescription;
  }

  /**
   * Returns the ConstraintLayout cast from bind's argument; after inflate(inflater) it is a
   * detached root that the caller must add to a window or parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not turned into layout
   * parameters, and the view is attached nowhere.
   */
  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build the root's
    // layout parameters from parent, yet inflate returns the new root itself rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_order_summary, parent, false);
    // Here parent is dereferenced, so it must be non-null whenever attachToParent is true. The
    // view is added before bind runs, so a bind failure leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same required-view checks run whether or not the view was attached.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, so a tree inflated elsewhere can be bound too; it
   * must be a ConstraintLayout containing every ID below.
   */
  @NonNull
  public static LayoutOrderSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labelled block lets each failed check jump straight to the error path after it. id is
    // set before every lookup, so on a break it still holds the ID of the view not found. Example:
    // if R.id.bottom_layout is absent, the eight earlier lookups succeed, id becomes
    // R.id.bottom_layout, the check breaks, and the exception names that ID.
    missingId: {
      id = R.id.agreement;
      // findChildViewById returns null for an absent ID. Its result is typed by the assignment
      // target, so a view of another class that carries this ID fails with ClassCastException
      // instead of reaching the null check.
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_description;
      GarrilorTextView agreementDescription = ViewBindings.findChildViewById(rootView, id);
      if (agreementDescription == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      ConstraintLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.amount_text_container;
      ConstraintLayout amountTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountTextContainer == null) {
        break missingId;
      }

      id = R.id.billing_address_grid_layout;
      GarrilorClickableLayout billingAddressGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressGridLayout == null) {
        break missingId;
      }

      id = R.id.billing_description_text_view;
      GarrilorTextView billingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.billing_icon;
      ImageView billingIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingIcon == null) {
        break missingId;
      }

      id = R.id.billing_title_text_view;
      GarrilorTextView billingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingTitleTextView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cart_description_text_view;
      GarrilorTextView cartDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.cart_grid_layout;
      GarrilorClickableLayout cartGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartGridLayout == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.cart_title_text_view;
      GarrilorTextView cartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleTextView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GarrilorButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      id = R.id.delivery_address_layout;
      GarrilorClickableLayout deliveryAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressLayout == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      ConstraintLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.note_layout;
      CardView noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // This ID and the next are the camel-case IDs in the sequence; they must match the layout's
      // android:id values exactly.
      id = R.id.orderNoteTextInputEditText;
      TextInputEditText orderNoteTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteTextInputEditText == null) {
        break missingId;
      }

      id = R.id.orderNoteTextInputLayout;
      TextInputLayout orderNoteTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteTextInputLayout == null) {
        break missingId;
      }

      id = R.id.payment_description_text_view;
      GarrilorTextView paymentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.payment_grid_layout;
      GarrilorClickableLayout paymentGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentGridLayout == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_title_text_view;
      GarrilorTextView paymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleTextView == null) {
        break missingId;
      }

      id = R.id.pricing_layout;
      ConstraintLayout pricingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricingLayout == null) {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_description_text_view;
      GarrilorTextView shippingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.shipping_icon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      id = R.id.shipping_title_text_view;
      GarrilorTextView shippingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitleTextView == null) {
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

      id = R.id.subtotal_description_layout;
      ConstraintLayout subtotalDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtotalDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.total;
      GarrilorTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup above found its view.
      id = R.id.total_description;
      GarrilorTextView totalDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalDescription == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // but holds every child fails with ClassCastException rather than the missing-view error.
      return new LayoutOrderSummaryBinding((ConstraintLayout) rootView, agreement,
          agreementDescription, agreementLayout, amountTextContainer, billingAddressGridLayout,
          billingDescriptionTextView, billingIcon, billingTitleTextView, bottomLayout,
          cartDescriptionTextView, cartGridLayout, cartIcon, cartTitleTextView, confirmButton,
          couponDiscountPriceDescription, couponDiscountPriceTextView, deliveryAddressLayout,
          gridLayout, loadingAnimation, mainLayout, noteLayout, orderNoteTextInputEditText,
          orderNoteTextInputLayout, paymentDescriptionTextView, paymentGridLayout, paymentIcon,
          paymentTitleTextView, pricingLayout, productTotalDescription,
          productTotalDescriptionTextView, scrollView, shippingDescriptionTextView, shippingIcon,
          shippingTitleTextView, shippingTotalDescription, shippingTotalDescriptionTextView,
          subtotalDescriptionLayout, total, totalDescription);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message; it
    // throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return; the message names only the
    // first absent ID, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
