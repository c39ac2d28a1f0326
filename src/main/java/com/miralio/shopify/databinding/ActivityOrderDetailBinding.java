/*
 * Binds the order detail screen and exposes its twelve named views. These are texts for address,
 * company, date, name, order number, status, totals and shipping, plus a back image, a list and a
 * track-shipment text. bind is the only path to an instance; both inflate methods inflate
 * activity_order_detail and pass the result to it. bind looks the views up one by one in
 * alphabetical id order and throws at the first that is absent, so a returned binding always
 * carries all twelve.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, set once in the constructor and never null on a binding that
   * bind returned.
   */
  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView companyNameTxt;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView finalTotal;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView orderNumberTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shippingCharge;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView trackShipment;

  /**
   * Private, so instances exist only through bind; the argument order matches the lookup order
   * there.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTxt, @NonNull ImageView backImage, @NonNull TextView companyNameTxt, @NonNull TextView date, @NonNull TextView finalTotal, @NonNull TextView nameTxt, @NonNull TextView orderNumberTxt, @NonNull RecyclerView recyclerView, @NonNull TextView shippingCharge, @NonNull TextView status, @NonNull TextView subTotal, @NonNull TextView trackShipment) {
    this.rootView = rootView;
    this.addressTxt = addressTxt;
    this.backImage = backImage;
    this.companyNameTxt = companyNameTxt;
    this.date = date;
    this.finalTotal = finalTotal;
    this.nameTxt = nameTxt;
    this.orderNumberTxt = orderNumberTxt;
    this.recyclerView = recyclerView;
    this.shippingCharge = shippingCharge;
    this.status = status;
    this.subTotal = subTotal;
    this.trackShipment = trackShipment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is returned detached and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only provides layout params, and the separate
    // addView below does the attaching. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view not found.
    // A layout missing both status and subTotal would report only status, since status is looked
    // up first.
    missingId: {
      id = R.id.addressTxt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.companyNameTxt;
      TextView companyNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTxt == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.finalTotal;
      TextView finalTotal = ViewBindings.findChildViewById(rootView, id);
      if (finalTotal == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.orderNumberTxt;
      TextView orderNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shippingCharge;
      TextView shippingCharge = ViewBindings.findChildViewById(rootView, id);
      if (shippingCharge == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subTotal;
      TextView subTotal = ViewBindings.findChildViewById(rootView, id);
      if (subTotal == null) {
        break missingId;
      }

      id = R.id.trackShipment;
      TextView trackShipment = ViewBindings.findChildViewById(rootView, id);
      if (trackShipment == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast throws if the root is
      // not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, addressTxt, backImage, companyNameTxt, date, finalTotal, nameTxt, orderNumberTxt, recyclerView, shippingCharge, status, subTotal, trackShipment);
    }
    // Resolves the id to its resource name, in package:id/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
