/*
 * Holds typed references to the views of the layout_choose_address layout: a billing section and a
 * delivery or shipping section, each with its own title, content and empty-state layouts, plus a
 * scroll view, top and bottom areas and a continue button. Either inflate overload builds the view
 * tree from that layout and passes its root to bind. bind looks up every required child by id and
 * returns a fully populated binding, or throws naming the first id it could not find. Every
 * reference is final, so a binding describes exactly one inflated tree and stays tied to it.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorFloatingActionButton;
import com.garrilor.views.legacy.GarrilorTextView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class LayoutChooseAddressBinding implements ViewBinding {
  /**
   * The layout's own top-level view, kept private and exposed through getRoot. bind casts the
   * passed view to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once in the constructor. bind reaches the constructor only
   * after each of its lookups has returned non-null, so none of these fields is null on a binding
   * returned by bind.
   */
  @NonNull
  public final GarrilorTextView actionAddNewBillingAddress;

  @NonNull
  public final GarrilorButton actionAddNewBillingAddressEmpty;

  @NonNull
  public final GarrilorTextView actionAddNewShippingAddress;

  @NonNull
  public final GarrilorButton actionAddNewShippingAddressEmpty;

  @NonNull
  public final ImageView billingAddressActionEdit;

  @NonNull
  public final GarrilorTextView billingAddressDescription;

  @NonNull
  public final GarrilorTextView billingAddressDescriptionOne;

  @NonNull
  public final GarrilorTextView billingAddressTitle;

  @NonNull
  public final ConstraintLayout billingContentInnerLayout;

  @NonNull
  public final ConstraintLayout billingContentLayout;

  @NonNull
  public final ImageView billingEmptyImageView;

  @NonNull
  public final ConstraintLayout billingEmptyLayout;

  @NonNull
  public final GarrilorTextView billingEmptyTitle;

  @NonNull
  public final ConstraintLayout billingLayout;

  @NonNull
  public final ConstraintLayout billingTitleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Declared as GarrilorFloatingActionButton, so the view with id continue_button must be that
   * type or a subclass. A different widget type fails with ClassCastException inside bind.
   */
  @NonNull
  public final GarrilorFloatingActionButton continueButton;

  @NonNull
  public final ConstraintLayout continueLayout;

  @NonNull
  public final ConstraintLayout deliveryContentLayout;

  @NonNull
  public final ImageView deliveryEmptyImageView;

  @NonNull
  public final ConstraintLayout deliveryEmptyLayout;

  @NonNull
  public final GarrilorTextView deliveryEmptyTitle;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final ConstraintLayout deliveryTitleLayout;

  @NonNull
  public final GarrilorTextView otherBillingAddresses;

  @NonNull
  public final GarrilorTextView otherShippingAddresses;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView shippingAddressActionEdit;

  @NonNull
  public final GarrilorTextView shippingAddressDescription;

  @NonNull
  public final GarrilorTextView shippingAddressDescriptionOne;

  @NonNull
  public final GarrilorTextView shippingAddressTitle;

  @NonNull
  public final ConstraintLayout shippingContentInnerLayout;

  /**
   * The only RelativeLayout field. Changing the widget type of top_layout in the layout requires
   * changing this declaration, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so bind is the sole entry point. The parameters are positional and many share a type,
   * such as the ConstraintLayout ones, so swapping two of them at the call in bind would compile
   * and silently store the wrong view in a field.
   */
  private LayoutChooseAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorTextView actionAddNewBillingAddress,
      @NonNull GarrilorButton actionAddNewBillingAddressEmpty,
      @NonNull GarrilorTextView actionAddNewShippingAddress,
      @NonNull GarrilorButton actionAddNewShippingAddressEmpty,
      @NonNull ImageView billingAddressActionEdit,
      @NonNull GarrilorTextView billingAddressDescription,
      @NonNull GarrilorTextView billingAddressDescriptionOne,
      @NonNull GarrilorTextView billingAddressTitle,
      @NonNull ConstraintLayout billingContentInnerLayout,
      @NonNull ConstraintLayout billingContentLayout, @NonNull ImageView billingEmptyImageView,
      @NonNull ConstraintLayout billingEmptyLayout,
      @NonNull GarrilorTextView billingEmptyTitle, @NonNull ConstraintLayout billingLayout,
      @NonNull ConstraintLayout billingTitleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull GarrilorFloatingActionButton continueButton,
      @NonNull ConstraintLayout continueLayout, @NonNull ConstraintLayout deliveryContentLayout,
      @NonNull ImageView deliveryEmptyImageView, @NonNull ConstraintLayout deliveryEmptyLayout,
      @NonNull GarrilorTextView deliveryEmptyTitle, @NonNull ConstraintLayout deliveryLayout,
      @NonNull ConstraintLayout deliveryTitleLayout,
      @NonNull GarrilorTextView otherBillingAddresses,
      @NonNull GarrilorTextView otherShippingAddresses, @NonNull ScrollView scrollView,
      @NonNull ImageView shippingAddressActionEdit,
      @NonNull GarrilorTextView shippingAddressDescription,
      @NonNull GarrilorTextView shippingAddressDescriptionOne,
      @NonNull GarrilorTextView shippingAddressTitle,
      @NonNull ConstraintLayout shippingContentInnerLayout, @NonNull RelativeLayout topLayout) {
    // Plain reference copies with no checks; non-null is guaranteed by bind, not here.
    this.rootView = rootView;
    this.actionAddNewBillingAddress = actionAddNewBillingAddress;
    this.actionAddNewBillingAddressEmpty = actionAddNewBillingAddressEmpty;
    this.actionAddNewShippingAddress = actionAddNewShippingAddress;
    this.actionAddNewShippingAddressEmpty = actionAddNewShippingAddressEmpty;
    this.billingAddressActionEdit = billingAddressActionEdit;
    this.billingAddressDescription = billingAddressDescription;
    this.billingAddressDescriptionOne = billingAddressDescriptionOne;
    this.billingAddressTitle = billingAddressTitle;
    this.billingContentInnerLayout = billingContentInnerLayout;
    this.billingContentLayout = billingContentLayout;
    this.billingEmptyImageView = billingEmptyImageView;
    this.billingEmptyLayout = billingEmptyLayout;
    this.billingEmptyTitle = billingEmptyTitle;
    this.billingLayout = billingLayout;
    this.billingTitleLayout = billingTitleLayout;
    this.bottomLayout = bottomLayout;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.deliveryContentLayout = deliveryContentLayout;
    this.deliveryEmptyImageView = deliveryEmptyImageView;
    this.deliveryEmptyLayout = deliveryEmptyLayout;
    this.deliveryEmptyTitle = deliveryEmptyTitle;
    this.deliveryLayout = deliveryLayout;
    this.deliveryTitleLayout = deliveryTitleLayout;
    this.otherBillingAddresses = otherBillingAddresses;
    this.otherShippingAddresses = otherShippingAddresses;
    this.scrollView = scrollView;
    this.shippingAddressActionEdit = shippingAddressActionEdit;
    this.shippingAddressDescription = shippingAddressDescription;
    this.shippingAddressDescriptionOne = shippingAddressDescriptionOne;
    this.shippingAddressTitle = shippingAddressTitle;
    this.shippingContentInnerLayout = shippingContentInnerLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are not turned into LayoutParams. The result stays unattached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that this method, not the inflater, decides about attaching.
    // Passing parent still lets the inflater build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.layout_choose_address, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since addView is called on it
      // directly. Attaching happens before bind, so if bind then throws, the root stays added to
      // parent.
      parent.addView(root);
    }
    // Uses the same lookup path as bind on a view inflated elsewhere, so both routes fail the same
    // way on a missing id.
    return bind(root);
  }

  @NonNull
  public static LayoutChooseAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // with its id kept for the error message.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id that
    // failed, for the message built below.
    missingId: {
      // Lookups run in alphabetical field order, which decides the reported id when several are
      // absent. If billing_layout and top_layout were both missing, the billing_layout check would
      // break first and the message would name only billing_layout.
      id = R.id.action_add_new_billing_address;
      // findChildViewById searches the descendants of rootView and returns the result as the
      // requested type. A view that exists under this id but is a different widget type throws
      // ClassCastException at this assignment instead of reaching the null check.
      GarrilorTextView actionAddNewBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (actionAddNewBillingAddress == null) {
        break missingId;
      }

      id = R.id.action_add_new_billing_address_empty;
      GarrilorButton actionAddNewBillingAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (actionAddNewBillingAddressEmpty == null) {
        break missingId;
      }

      id = R.id.action_add_new_shipping_address;
      GarrilorTextView actionAddNewShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (actionAddNewShippingAddress == null) {
        break missingId;
      }

      id = R.id.action_add_new_shipping_address_empty;
      GarrilorButton actionAddNewShippingAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (actionAddNewShippingAddressEmpty == null) {
        break missingId;
      }

      id = R.id.billing_address_action_edit;
      ImageView billingAddressActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressActionEdit == null) {
        break missingId;
      }

      id = R.id.billing_address_description;
      GarrilorTextView billingAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressDescription == null) {
        break missingId;
      }

      id = R.id.billing_address_description_one;
      GarrilorTextView billingAddressDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressDescriptionOne == null) {
        break missingId;
      }

      id = R.id.billing_address_title;
      GarrilorTextView billingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTitle == null) {
        break missingId;
      }

      id = R.id.billing_content_inner_layout;
      ConstraintLayout billingContentInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingContentInnerLayout == null) {
        break missingId;
      }

      id = R.id.billing_content_layout;
      ConstraintLayout billingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingContentLayout == null) {
        break missingId;
      }

      id = R.id.billing_empty_image_view;
      ImageView billingEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (billingEmptyImageView == null) {
        break missingId;
      }

      id = R.id.billing_empty_layout;
      ConstraintLayout billingEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingEmptyLayout == null) {
        break missingId;
      }

      id = R.id.billing_empty_title;
      GarrilorTextView billingEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingEmptyTitle == null) {
        break missingId;
      }

      id = R.id.billing_layout;
      ConstraintLayout billingLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingLayout == null) {
        break missingId;
      }

      id = R.id.billing_title_layout;
      ConstraintLayout billingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingTitleLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.delivery_content_layout;
      ConstraintLayout deliveryContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_empty_image_view;
      ImageView deliveryEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryEmptyImageView == null) {
        break missingId;
      }

      id = R.id.delivery_empty_layout;
      ConstraintLayout deliveryEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryEmptyLayout == null) {
        break missingId;
      }

      id = R.id.delivery_empty_title;
      GarrilorTextView deliveryEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryEmptyTitle == null) {
        break missingId;
      }

      id = R.id.delivery_layout;
      ConstraintLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.delivery_title_layout;
      ConstraintLayout deliveryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitleLayout == null) {
        break missingId;
      }

      id = R.id.other_billing_addresses;
      GarrilorTextView otherBillingAddresses = ViewBindings.findChildViewById(rootView, id);
      if (otherBillingAddresses == null) {
        break missingId;
      }

      id = R.id.other_shipping_addresses;
      GarrilorTextView otherShippingAddresses = ViewBindings.findChildViewById(rootView, id);
      if (otherShippingAddresses == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // scroll_view is looked up under rootView like the others, not under a section layout. The
      // lookup therefore does not depend on how the sections are nested in the XML.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_address_action_edit;
      ImageView shippingAddressActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressActionEdit == null) {
        break missingId;
      }

      id = R.id.shipping_address_description;
      GarrilorTextView shippingAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressDescription == null) {
        break missingId;
      }

      id = R.id.shipping_address_description_one;
      GarrilorTextView shippingAddressDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressDescriptionOne == null) {
        break missingId;
      }

      id = R.id.shipping_address_title;
      GarrilorTextView shippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressTitle == null) {
        break missingId;
      }

      id = R.id.shipping_content_inner_layout;
      ConstraintLayout shippingContentInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingContentInnerLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Last lookup; only when it succeeds does control fall through to the return, so a binding
      // is never built from a partially resolved set of views.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a ConstraintLayout. Calling bind on any
      // other view that happens to contain all these ids still throws ClassCastException here.
      return new LayoutChooseAddressBinding((ConstraintLayout) rootView,
          actionAddNewBillingAddress, actionAddNewBillingAddressEmpty, actionAddNewShippingAddress,
          actionAddNewShippingAddressEmpty, billingAddressActionEdit, billingAddressDescription,
          billingAddressDescriptionOne, billingAddressTitle, billingContentInnerLayout,
          billingContentLayout, billingEmptyImageView, billingEmptyLayout, billingEmptyTitle,
          billingLayout, billingTitleLayout, bottomLayout, continueButton, continueLayout,
          deliveryContentLayout, deliveryEmptyImageView, deliveryEmptyLayout, deliveryEmptyTitle,
          deliveryLayout, deliveryTitleLayout, otherBillingAddresses, otherShippingAddresses,
          scrollView, shippingAddressActionEdit, shippingAddressDescription,
          shippingAddressDescriptionOne, shippingAddressTitle, shippingContentInnerLayout,
          topLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message ends in, for example, id/top_layout rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException and not caught here, so it also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
