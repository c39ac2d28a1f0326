/*
 * Wraps the order-details screen layout in one object that holds a typed reference to each
 * required view inside it. Callers either inflate the layout through `inflate`, or pass an
 * existing root to `bind`. Both paths end in `bind`, which looks up every child id in a fixed
 * order and stops at the first id it cannot find. On success it hands all references to the
 * private constructor, so every instance is complete. On failure it throws with the resource name
 * of the missing id.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorSwipeRefreshLayout;
import com.garrilor.views.legacy.GarrilorTextView;
import com.garrilor.views.legacy.GarrilorToolbar;

/**
 * Instances are immutable: every field is final and set once in the constructor. Each call to
 * `bind` or `inflate` produces a new, independent object over the views it was given. The binding
 * holds no listeners or adapters of its own.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`; its ConstraintLayout type comes from the cast
   * in `bind`, so any root that reaches the constructor is already a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View operations such as visibility or layout changes are
   * available without a cast; `cargoDivider`, `paymentDivider` and `productsDivider` are typed the
   * same way.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final ConstraintLayout amountTextContainer;

  @NonNull
  public final GarrilorTextView bankAccount;

  @NonNull
  public final GarrilorTextView bankIban;

  @NonNull
  public final GarrilorTextView bankName;

  /**
   * A LinearLayout rather than a ConstraintLayout, so children added or reordered in code follow
   * its linear ordering; `cargoMainLayout` is the other LinearLayout among the fields.
   */
  @NonNull
  public final LinearLayout bankTransferLayout;

  @NonNull
  public final GarrilorTextView billingAddressDescription;

  @NonNull
  public final GarrilorTextView billingAddressTitle;

  @NonNull
  public final ImageView billingBackgroundImageView;

  @NonNull
  public final ConstraintLayout billingCardView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final GarrilorTextView cargoCompanyName;

  @NonNull
  public final View cargoDivider;

  /**
   * CardView fields such as this one, `orderLayout`, `paymentLayout`, `previewLayout` and
   * `productLayout` let callers toggle or style a whole card through one reference.
   */
  @NonNull
  public final CardView cargoLayout;

  @NonNull
  public final LinearLayout cargoMainLayout;

  @NonNull
  public final GarrilorTextView cargoTitle;

  @NonNull
  public final ConstraintLayout cargoTrackLayout;

  @NonNull
  public final GarrilorTextView cargoTrackingNumber;

  @NonNull
  public final GarrilorTextView couponDiscountPriceDescription;

  @NonNull
  public final GarrilorTextView couponDiscountPriceTextView;

  @NonNull
  public final GarrilorTextView deliveryAddressDescription;

  @NonNull
  public final GarrilorTextView deliveryAddressTitle;

  @NonNull
  public final ImageView deliveryBackgroundImageView;

  @NonNull
  public final ConstraintLayout deliveryCardView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final GarrilorTextView orderCode;

  @NonNull
  public final GarrilorTextView orderDate;

  @NonNull
  public final CardView orderLayout;

  @NonNull
  public final GarrilorTextView orderStatus;

  @NonNull
  public final ImageView orderStatusImage;

  @NonNull
  public final ConstraintLayout orderStatusLayout;

  @NonNull
  public final GarrilorTextView orderTitle;

  @NonNull
  public final GarrilorTextView orderUserNote;

  @NonNull
  public final View paymentDivider;

  @NonNull
  public final CardView paymentLayout;

  @NonNull
  public final GarrilorTextView paymentMethodDescription;

  @NonNull
  public final GarrilorTextView paymentMethodTitle;

  @NonNull
  public final GarrilorTextView paymentTitle;

  @NonNull
  public final CardView previewLayout;

  @NonNull
  public final CardView productLayout;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so whoever uses the
   * binding must supply both before the list can show rows.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final GarrilorTextView productTitle;

  @NonNull
  public final GarrilorTextView productTotalDescription;

  @NonNull
  public final GarrilorTextView productTotalDescriptionTextView;

  @NonNull
  public final View productsDivider;

  @NonNull
  public final GarrilorTextView receiverName;

  @NonNull
  public final GarrilorTextView shippingTotalDescription;

  @NonNull
  public final GarrilorTextView shippingTotalDescriptionTextView;

  @NonNull
  public final ConstraintLayout subtotalDescriptionLayout;

  /**
   * Declared as the app's own swipe-refresh view type; `bind` fails with a ClassCastException at
   * its lookup if the layout declares this id with an incompatible class.
   */
  @NonNull
  public final GarrilorSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Like the other fields, this is guaranteed non-null by `bind`, so callers may dereference it
   * without a null check despite it being found at runtime.
   */
  @NonNull
  public final GarrilorToolbar toolbar;

  @NonNull
  public final GarrilorTextView total;

  @NonNull
  public final GarrilorTextView totalDescription;

  @NonNull
  public final GarrilorTextView trackingTitle;

  /**
   * Private, so `bind` is the only way to create an instance. Every argument is positional, and
   * many share the same type (most are GarrilorTextView). Swapping two arguments in the call
   * inside `bind` would still compile but would point fields at the wrong views.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider, @NonNull ConstraintLayout amountTextContainer,
      @NonNull GarrilorTextView bankAccount, @NonNull GarrilorTextView bankIban,
      @NonNull GarrilorTextView bankName, @NonNull LinearLayout bankTransferLayout,
      @NonNull GarrilorTextView billingAddressDescription,
      @NonNull GarrilorTextView billingAddressTitle,
      @NonNull ImageView billingBackgroundImageView, @NonNull ConstraintLayout billingCardView,
      @NonNull ConstraintLayout bottomLayout, @NonNull GarrilorTextView cargoCompanyName,
      @NonNull View cargoDivider, @NonNull CardView cargoLayout,
      @NonNull LinearLayout cargoMainLayout, @NonNull GarrilorTextView cargoTitle,
      @NonNull ConstraintLayout cargoTrackLayout, @NonNull GarrilorTextView cargoTrackingNumber,
      @NonNull GarrilorTextView couponDiscountPriceDescription,
      @NonNull GarrilorTextView couponDiscountPriceTextView,
      @NonNull GarrilorTextView deliveryAddressDescription,
      @NonNull GarrilorTextView deliveryAddressTitle,
      @NonNull ImageView deliveryBackgroundImageView, @NonNull ConstraintLayout deliveryCardView,
      @NonNull ConstraintLayout mainLayout, @NonNull GarrilorTextView orderCode,
      @NonNull GarrilorTextView orderDate, @NonNull CardView orderLayout,
      @NonNull GarrilorTextView orderStatus, @NonNull ImageView orderStatusImage,
      @NonNull ConstraintLayout orderStatusLayout, @NonNull GarrilorTextView orderTitle,
      @NonNull GarrilorTextView orderUserNote, @NonNull View paymentDivider,
      @NonNull CardView paymentLayout, @NonNull GarrilorTextView paymentMethodDescription,
      @NonNull GarrilorTextView paymentMethodTitle, @NonNull GarrilorTextView paymentTitle,
      @NonNull CardView previewLayout, @NonNull CardView productLayout,
      @NonNull RecyclerView productList, @NonNull GarrilorTextView productTitle,
      @NonNull GarrilorTextView productTotalDescription,
      @NonNull GarrilorTextView productTotalDescriptionTextView,
      @NonNull View productsDivider, @NonNull GarrilorTextView receiverName,
      @NonNull GarrilorTextView shippingTotalDescription,
      @NonNull GarrilorTextView shippingTotalDescriptionTextView,
      @NonNull ConstraintLayout subtotalDescriptionLayout,
      @NonNull GarrilorSwipeRefreshLayout swipeRefreshLayout,
      @NonNull GarrilorToolbar toolbar, @NonNull GarrilorTextView total,
      @NonNull GarrilorTextView totalDescription, @NonNull GarrilorTextView trackingTitle) {
    // Plain assignments with no validation; the non-null guarantee for every argument comes from
    // the checks in `bind`, not from this constructor.
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.amountTextContainer = amountTextContainer;
    this.bankAccount = bankAccount;
    this.bankIban = bankIban;
    this.bankName = bankName;
    this.bankTransferLayout = bankTransferLayout;
    this.billingAddressDescription = billingAddressDescription;
    this.billingAddressTitle = billingAddressTitle;
    this.billingBackgroundImageView = billingBackgroundImageView;
    this.billingCardView = billingCardView;
    this.bottomLayout = bottomLayout;
    this.cargoCompanyName = cargoCompanyName;
    this.cargoDivider = cargoDivider;
    this.cargoLayout = cargoLayout;
    this.cargoMainLayout = cargoMainLayout;
    this.cargoTitle = cargoTitle;
    this.cargoTrackLayout = cargoTrackLayout;
    this.cargoTrackingNumber = cargoTrackingNumber;
    this.couponDiscountPriceDescription = couponDiscountPriceDescription;
    this.couponDiscountPriceTextView = couponDiscountPriceTextView;
    this.deliveryAddressDescription = deliveryAddressDescription;
    this.deliveryAddressTitle = deliveryAddressTitle;
    this.deliveryBackgroundImageView = deliveryBackgroundImageView;
    this.deliveryCardView = deliveryCardView;
    this.mainLayout = mainLayout;
    this.orderCode = orderCode;
    this.orderDate = orderDate;
    this.orderLayout = orderLayout;
    this.orderStatus = orderStatus;
    this.orderStatusImage = orderStatusImage;
    this.orderStatusLayout = orderStatusLayout;
    this.orderTitle = orderTitle;
    this.orderUserNote = orderUserNote;
    this.paymentDivider = paymentDivider;
    this.paymentLayout = paymentLayout;
    this.paymentMethodDescription = paymentMethodDescription;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentTitle = paymentTitle;
    this.previewLayout = previewLayout;
    this.productLayout = productLayout;
    this.productList = productList;
    this.productTitle = productTitle;
    this.productTotalDescription = productTotalDescription;
    this.productTotalDescriptionTextView = productTotalDescriptionTextView;
    this.productsDivider = productsDivider;
    this.receiverName = receiverName;
    this.shippingTotalDescription = shippingTotalDescription;
    this.shippingTotalDescriptionTextView = shippingTotalDescriptionTextView;
    this.subtotalDescriptionLayout = subtotalDescriptionLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.total = total;
    this.totalDescription = totalDescription;
    this.trackingTitle = trackingTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific APIs on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view instance that was passed to `bind`, for example for use with an
    // Activity's `setContentView`.
    return rootView;
  }

  /**
   * Convenience form for a root with no parent. With a null parent, LayoutInflater does not
   * generate layout params from the root element against any container.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the returned root is not added anywhere and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * `parent.addView` directly. When it is false, parent may be null and is only used for layout
   * params.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. This makes
    // the call return the layout root itself rather than the parent, so `bind` always receives the
    // view it expects.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // Attaching happens manually after inflation, which gives the same visible result as letting
    // the inflater attach but keeps `root` pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into `bind`, so the missing-view check and the error message are
    // the same however the binding is created.
    return bind(root);
  }

  /**
   * Binds to a view tree that already exists, such as one inflated elsewhere. It returns a new
   * binding only if all 54 required child ids resolve under rootView and rootView is a
   * ConstraintLayout. `findChildViewById` searches the descendants of rootView, not rootView
   * itself, so the root's own id is never matched here.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // A labeled block lets each failed lookup leave with a single `break`. The shared `id`
    // variable, declared outside the block, still holds the id that failed, for the error message
    // after the block.
    missingId: {
      // Each step first records its id in `id`, and only then looks the view up. That order is
      // what makes the reported id match the lookup that actually failed.
      id = R.id.address_divider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.amount_text_container;
      // The lookup method is generic and its result is cast on assignment. A view that exists
      // under this id but has an incompatible class therefore throws ClassCastException here,
      // rather than the missing-view exception below.
      ConstraintLayout amountTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountTextContainer == null) {
        break missingId;
      }

      // Lookups run in a fixed alphabetical order and stop at the first miss. For example, if both
      // bank_iban and toolbar were absent, only bank_iban would appear in the message.
      id = R.id.bank_account;
      GarrilorTextView bankAccount = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount == null) {
        break missingId;
      }

      id = R.id.bank_iban;
      GarrilorTextView bankIban = ViewBindings.findChildViewById(rootView, id);
      if (bankIban == null) {
        break missingId;
      }

      id = R.id.bank_name;
      GarrilorTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_transfer_layout;
      LinearLayout bankTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankTransferLayout == null) {
        break missingId;
      }

      // Billing and delivery each resolve a matching set of views (title, description, background
      // image, card). Both sets are required even if a screen only shows one address.
      id = R.id.billing_address_description;
      GarrilorTextView billingAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressDescription == null) {
        break missingId;
      }

      id = R.id.billing_address_title;
      GarrilorTextView billingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTitle == null) {
        break missingId;
      }

      id = R.id.billing_background_image_view;
      ImageView billingBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (billingBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.billing_card_view;
      ConstraintLayout billingCardView = ViewBindings.findChildViewById(rootView, id);
      if (billingCardView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cargo views are all required at bind time. Any hiding for orders without shipment data
      // has to happen after binding, on these references.
      id = R.id.cargo_company_name;
      GarrilorTextView cargoCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (cargoCompanyName == null) {
        break missingId;
      }

      id = R.id.cargo_divider;
      View cargoDivider = ViewBindings.findChildViewById(rootView, id);
      if (cargoDivider == null) {
        break missingId;
      }

      id = R.id.cargo_layout;
      CardView cargoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoLayout == null) {
        break missingId;
      }

      id = R.id.cargo_main_layout;
      LinearLayout cargoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoMainLayout == null) {
        break missingId;
      }

      id = R.id.cargo_title;
      GarrilorTextView cargoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cargoTitle == null) {
        break missingId;
      }

      id = R.id.cargo_track_layout;
      ConstraintLayout cargoTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoTrackLayout == null) {
        break missingId;
      }

      id = R.id.cargo_tracking_number;
      GarrilorTextView cargoTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (cargoTrackingNumber == null) {
        break missingId;
      }

      // Both coupon views must exist in the layout even for orders without a discount; `bind`
      // fails if either id is removed from the layout.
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

      id = R.id.delivery_address_description;
      GarrilorTextView deliveryAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressDescription == null) {
        break missingId;
      }

      id = R.id.delivery_address_title;
      GarrilorTextView deliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.delivery_background_image_view;
      ImageView deliveryBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.delivery_card_view;
      ConstraintLayout deliveryCardView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCardView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The order header views are checked here. Their lookup order does not matter for
      // correctness, only for which id gets reported when several are missing.
      id = R.id.order_code;
      GarrilorTextView orderCode = ViewBindings.findChildViewById(rootView, id);
      if (orderCode == null) {
        break missingId;
      }

      id = R.id.order_date;
      GarrilorTextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_layout;
      CardView orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.order_status;
      GarrilorTextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_status_image;
      ImageView orderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusImage == null) {
        break missingId;
      }

      id = R.id.order_status_layout;
      ConstraintLayout orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLayout == null) {
        break missingId;
      }

      id = R.id.order_title;
      GarrilorTextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.order_user_note;
      GarrilorTextView orderUserNote = ViewBindings.findChildViewById(rootView, id);
      if (orderUserNote == null) {
        break missingId;
      }

      // Payment views include the bank-transfer fields checked earlier, so every payment-related
      // id must stay present in the layout for `bind` to succeed.
      id = R.id.payment_divider;
      View paymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      CardView paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_description;
      GarrilorTextView paymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      GarrilorTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_title;
      GarrilorTextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      CardView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.product_layout;
      CardView productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      // Found like any other view. The RecyclerView still has no adapter at this point, as noted
      // on its field.
      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_title;
      GarrilorTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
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

      id = R.id.products_divider;
      View productsDivider = ViewBindings.findChildViewById(rootView, id);
      if (productsDivider == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      GarrilorTextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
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

      // If this view were the root of the layout rather than a descendant, this lookup would
      // return null and `bind` would throw, because the search skips rootView itself.
      id = R.id.swipe_refresh_layout;
      GarrilorSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total;
      GarrilorTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_description;
      GarrilorTextView totalDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalDescription == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 54 references are non-null, which is what
      // the @NonNull fields promise.
      id = R.id.tracking_title;
      GarrilorTextView trackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens only after all
      // lookups, so a non-ConstraintLayout root with all children present fails here with
      // ClassCastException.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, addressDivider,
          amountTextContainer, bankAccount, bankIban, bankName, bankTransferLayout,
          billingAddressDescription, billingAddressTitle, billingBackgroundImageView,
          billingCardView, bottomLayout, cargoCompanyName, cargoDivider, cargoLayout,
          cargoMainLayout, cargoTitle, cargoTrackLayout, cargoTrackingNumber,
          couponDiscountPriceDescription, couponDiscountPriceTextView, deliveryAddressDescription,
          deliveryAddressTitle, deliveryBackgroundImageView, deliveryCardView, mainLayout,
          orderCode, orderDate, orderLayout, orderStatus, orderStatusImage, orderStatusLayout,
          orderTitle, orderUserNote, paymentDivider, paymentLayout, paymentMethodDescription,
          paymentMethodTitle, paymentTitle, previewLayout, productLayout, productList, productTitle,
          productTotalDescription, productTotalDescriptionTextView, productsDivider, receiverName,
          shippingTotalDescription, shippingTotalDescriptionTextView, subtotalDescriptionLayout,
          swipeRefreshLayout, toolbar, total, totalDescription, trackingTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry. This
    // turns the message into something like "...ID: <package>:id/toolbar" instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return type of `bind`, and of both
    // `inflate` methods through it, holds on every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
