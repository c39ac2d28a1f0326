/*
 * Gives typed access to the views of the layout_choose_payment layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and passes its
 * root to bind; bind can also be called on a tree inflated elsewhere. bind looks up twenty-five
 * child views by ID in a fixed order. Only when every lookup succeeds does it hand them, with the
 * root, to the private constructor. The first lookup that returns null stops the process with a
 * NullPointerException naming that ID. Beyond these view references, an instance holds no state.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorClickableLayout;
import com.garrilor.views.legacy.GarrilorEmptyView;
import com.garrilor.views.legacy.GarrilorFloatingActionButton;
import com.garrilor.views.legacy.GarrilorImageView;
import com.garrilor.views.legacy.GarrilorTextView;

/**
 * Only bind can create an instance, because the constructor is private. bind rejects any null
 * lookup, so every public field is non-null once the object exists and callers need no null
 * checks.
 */
public final class LayoutChoosePaymentBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, not one of the looked-up children. It stays private and
   * callers reach it through getRoot. It is typed ConstraintLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bankAccountList;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GarrilorFloatingActionButton continueButton;

  @NonNull
  public final ConstraintLayout continueLayout;

  @NonNull
  public final ConstraintLayout creditCardLayout;

  /**
   * This field refers to the ViewStub itself, not to the layout it inflates. ViewStub.inflate()
   * takes the stub out of its parent and returns the new view, so code that needs the inflated
   * content must keep that return value; this field will not point to it.
   */
  @NonNull
  public final ViewStub eCommercePaymentCreditCardLayoutGroup;

  @NonNull
  public final GarrilorEmptyView emptyView;

  @NonNull
  public final GarrilorTextView payAtDoorDesc;

  @NonNull
  public final ConstraintLayout payAtDoorLayout;

  @NonNull
  public final View paymentDividerView;

  @NonNull
  public final GarrilorImageView paymentMethodArrowImageView;

  @NonNull
  public final GarrilorTextView paymentMethodDescriptionTextView;

  @NonNull
  public final GarrilorClickableLayout paymentMethodSelectionLayout;

  @NonNull
  public final GarrilorTextView paymentMethodTextView;

  @NonNull
  public final GarrilorTextView paymentTextView;

  @NonNull
  public final GarrilorTextView paypalDesc;

  @NonNull
  public final GarrilorImageView paypalInfoImageView;

  @NonNull
  public final ConstraintLayout paypalLayout;

  @NonNull
  public final GarrilorTextView stripeDesc;

  @NonNull
  public final GarrilorImageView stripeInfoImageView;

  @NonNull
  public final ConstraintLayout stripeLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ConstraintLayout transferLayout;

  /**
   * The parameter order must match the argument list in bind exactly. Adding a view to the binding
   * means adding a field, a parameter here, an assignment, and a matching lookup in bind.
   */
  private LayoutChoosePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bankAccountList, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull GarrilorFloatingActionButton continueButton,
      @NonNull ConstraintLayout continueLayout, @NonNull ConstraintLayout creditCardLayout,
      @NonNull ViewStub eCommercePaymentCreditCardLayoutGroup,
      @NonNull GarrilorEmptyView emptyView, @NonNull GarrilorTextView payAtDoorDesc,
      @NonNull ConstraintLayout payAtDoorLayout, @NonNull View paymentDividerView,
      @NonNull GarrilorImageView paymentMethodArrowImageView,
      @NonNull GarrilorTextView paymentMethodDescriptionTextView,
      @NonNull GarrilorClickableLayout paymentMethodSelectionLayout,
      @NonNull GarrilorTextView paymentMethodTextView, @NonNull GarrilorTextView paymentTextView,
      @NonNull GarrilorTextView paypalDesc, @NonNull GarrilorImageView paypalInfoImageView,
      @NonNull ConstraintLayout paypalLayout, @NonNull GarrilorTextView stripeDesc,
      @NonNull GarrilorImageView stripeInfoImageView, @NonNull ConstraintLayout stripeLayout,
      @NonNull RelativeLayout topLayout, @NonNull ConstraintLayout transferLayout) {
    this.rootView = rootView;
    this.bankAccountList = bankAccountList;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.creditCardLayout = creditCardLayout;
    this.eCommercePaymentCreditCardLayoutGroup = eCommercePaymentCreditCardLayoutGroup;
    this.emptyView = emptyView;
    this.payAtDoorDesc = payAtDoorDesc;
    this.payAtDoorLayout = payAtDoorLayout;
    this.paymentDividerView = paymentDividerView;
    this.paymentMethodArrowImageView = paymentMethodArrowImageView;
    this.paymentMethodDescriptionTextView = paymentMethodDescriptionTextView;
    this.paymentMethodSelectionLayout = paymentMethodSelectionLayout;
    this.paymentMethodTextView = paymentMethodTextView;
    this.paymentTextView = paymentTextView;
    this.paypalDesc = paypalDesc;
    this.paypalInfoImageView = paypalInfoImageView;
    this.paypalLayout = paypalLayout;
    this.stripeDesc = stripeDesc;
    this.stripeInfoImageView = stripeInfoImageView;
    this.stripeLayout = stripeLayout;
    this.topLayout = topLayout;
    this.transferLayout = transferLayout;
  }

  /**
   * Returns the same view that bind received. Callers pass it to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a parent. The caller must attach
   * it to a view tree itself.
   */
  @NonNull
  public static LayoutChoosePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. Passing a parent with attachToParent false still lets the inflater build
   * LayoutParams from it.
   */
  @NonNull
  public static LayoutChoosePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_choose_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the root of this layout. Lookups run in the order written, and the method
   * fails at the first ID it cannot find.
   */
  @NonNull
  public static LayoutChoosePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the throw below.
    // Reaching the end of the block means every view was found.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that failed, and
      // the error message can name it.
      id = R.id.bank_account_list;
      RecyclerView bankAccountList = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountList == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      GarrilorFloatingActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_layout;
      ConstraintLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_layout;
      ConstraintLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.e_commerce_payment_credit_card_layout_group;
      ViewStub eCommercePaymentCreditCardLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (eCommercePaymentCreditCardLayoutGroup == null) {
        break missingId;
      }

      id = R.id.empty_view;
      GarrilorEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pay_at_door_desc;
      GarrilorTextView payAtDoorDesc = ViewBindings.findChildViewById(rootView, id);
      if (payAtDoorDesc == null) {
        break missingId;
      }

      id = R.id.pay_at_door_layout;
      ConstraintLayout payAtDoorLayout = ViewBindings.findChildViewById(rootView, id);
      if (payAtDoorLayout == null) {
        break missingId;
      }

      id = R.id.payment_divider_view;
      View paymentDividerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDividerView == null) {
        break missingId;
      }

      id = R.id.payment_method_arrow_image_view;
      GarrilorImageView paymentMethodArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodArrowImageView == null) {
        break missingId;
      }

      id = R.id.payment_method_description_text_view;
      GarrilorTextView paymentMethodDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.payment_method_selection_layout;
      GarrilorClickableLayout paymentMethodSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSelectionLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_text_view;
      GarrilorTextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.payment_text_view;
      GarrilorTextView paymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTextView == null) {
        break missingId;
      }

      id = R.id.paypal_desc;
      GarrilorTextView paypalDesc = ViewBindings.findChildViewById(rootView, id);
      if (paypalDesc == null) {
        break missingId;
      }

      id = R.id.paypal_info_image_view;
      GarrilorImageView paypalInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (paypalInfoImageView == null) {
        break missingId;
      }

      id = R.id.paypal_layout;
      ConstraintLayout paypalLayout = ViewBindings.findChildViewById(rootView, id);
      if (paypalLayout == null) {
        break missingId;
      }

      id = R.id.stripe_desc;
      GarrilorTextView stripeDesc = ViewBindings.findChildViewById(rootView, id);
      if (stripeDesc == null) {
        break missingId;
      }

      id = R.id.stripe_info_image_view;
      GarrilorImageView stripeInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (stripeInfoImageView == null) {
        break missingId;
      }

      id = R.id.stripe_layout;
      ConstraintLayout stripeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transfer_layout;
      ConstraintLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new LayoutChoosePaymentBinding((ConstraintLayout) rootView, bankAccountList,
          bottomLayout, container, contentLayout, continueButton, continueLayout, creditCardLayout,
          eCommercePaymentCreditCardLayoutGroup, emptyView, payAtDoorDesc, payAtDoorLayout,
          paymentDividerView, paymentMethodArrowImageView, paymentMethodDescriptionTextView,
          paymentMethodSelectionLayout, paymentMethodTextView, paymentTextView, paypalDesc,
          paypalInfoImageView, paypalLayout, stripeDesc, stripeInfoImageView, stripeLayout,
          topLayout, transferLayout);
    }
    // Example: if bank_account_list is found but bottom_layout is not, id still equals
    // R.id.bottom_layout. getResourceName turns it into a full name of the form
    // package:id/bottom_layout, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
