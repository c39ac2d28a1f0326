/*
 * Gives typed access to thirteen views of the activity_checkout layout, rooted at a
 * RelativeLayout: ten TextViews, one ImageView and two RelativeLayouts. inflate builds the tree
 * from the layout and passes the root to bind; bind resolves each view by id in declaration order
 * and passes all of them with the root to the private constructor. Fields are final and assigned
 * once, so an instance stays tied to the tree it came from. Any missing id makes bind throw,
 * naming that id.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView companyName;

  /**
   * Typed as RelativeLayout rather than a button, so code using it gets only ViewGroup and View
   * methods, such as click listeners, without a further cast.
   */
  @NonNull
  public final RelativeLayout continueToPayment;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView nameAddress;

  @NonNull
  public final TextView shippingCharge;

  @NonNull
  public final TextView shippingTitle;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView subTotalCount;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this, after all thirteen lookups returned a view, so every argument is
   * non-null.
   */
  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView addAddress,
      @NonNull TextView address, @NonNull ImageView backImage, @NonNull TextView companyName,
      @NonNull RelativeLayout continueToPayment, @NonNull TextView mainTitle,
      @NonNull TextView nameAddress, @NonNull TextView shippingCharge, @NonNull TextView shippingTitle,
      @NonNull TextView subTotal, @NonNull TextView subTotalCount, @NonNull RelativeLayout toolBar,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address = address;
    this.backImage = backImage;
    this.companyName = companyName;
    this.continueToPayment = continueToPayment;
    this.mainTitle = mainTitle;
    this.nameAddress = nameAddress;
    this.shippingCharge = shippingCharge;
    this.shippingTitle = shippingTitle;
    this.subTotal = subTotal;
    this.subTotalCount = subTotalCount;
    this.toolBar = toolBar;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for the root's layout params; attachToRoot stays
    // false so adding happens once, below.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // When attachToParent is true the parent is used directly and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order; because id is reassigned before each search, a failure
      // leaves the failing view's id in it, e.g. with subTotal and total both absent, subTotal is
      // reported as it comes earlier.
      id = R.id.addAddress;
      TextView addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.continueToPayment;
      RelativeLayout continueToPayment = ViewBindings.findChildViewById(rootView, id);
      if (continueToPayment == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nameAddress;
      TextView nameAddress = ViewBindings.findChildViewById(rootView, id);
      if (nameAddress == null) {
        break missingId;
      }

      id = R.id.shippingCharge;
      TextView shippingCharge = ViewBindings.findChildViewById(rootView, id);
      if (shippingCharge == null) {
        break missingId;
      }

      id = R.id.shippingTitle;
      TextView shippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitle == null) {
        break missingId;
      }

      id = R.id.subTotal;
      TextView subTotal = ViewBindings.findChildViewById(rootView, id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.subTotalCount;
      TextView subTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (subTotalCount == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.total;
      // Last lookup; if total alone is missing, all twelve earlier views were found and the
      // message names total.
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; a different top view fails
      // here with a cast error.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, addAddress, address, backImage,
          companyName, continueToPayment, mainTitle, nameAddress, shippingCharge, shippingTitle,
          subTotal, subTotalCount, toolBar, total);
    }
    // getResourceName yields the package:id/entry form, so the message for a missing total ends in
    // id/total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
