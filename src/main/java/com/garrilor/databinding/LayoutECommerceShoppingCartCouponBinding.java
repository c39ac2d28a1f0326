/*
 * Holds references to the shopping cart coupon layout: a clear button, a card, an image and a text
 * view, all found beneath a ConstraintLayout root. The inflate overloads inflate the layout
 * detached, attach it on request, and hand off to bind. bind checks the four children in order and
 * either builds the holder or throws a NullPointerException naming the first missing id. The
 * fields are final and set once, so one binding stays tied to one inflated view.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

public final class LayoutECommerceShoppingCartCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton clearCouponButton;

  @NonNull
  public final CardView couponCardView;

  @NonNull
  public final ImageView couponImageView;

  @NonNull
  public final TextView couponText;

  private LayoutECommerceShoppingCartCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton clearCouponButton, @NonNull CardView couponCardView,
      @NonNull ImageView couponImageView, @NonNull TextView couponText) {
    this.rootView = rootView;
    this.clearCouponButton = clearCouponButton;
    this.couponCardView = couponCardView;
    this.couponImageView = couponImageView;
    this.couponText = couponText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommerceShoppingCartCouponBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutECommerceShoppingCartCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the return value as the layout's own
    // root, which bind requires, while a present parent still shapes the layout parameters.
    // Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_e_commerce_shopping_cart_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutECommerceShoppingCartCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.clear_coupon_button;
      AppCompatButton clearCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCouponButton == null) {
        break missingId;
      }

      id = R.id.coupon_card_view;
      CardView couponCardView = ViewBindings.findChildViewById(rootView, id);
      if (couponCardView == null) {
        break missingId;
      }

      id = R.id.coupon_image_view;
      ImageView couponImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponImageView == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      // If every child exists but the root is some other ViewGroup type, the cast here throws
      // ClassCastException instead of the NullPointerException below.
      return new LayoutECommerceShoppingCartCouponBinding((ConstraintLayout) rootView,
          clearCouponButton, couponCardView, couponImageView, couponText);
    }
    // getResourceName yields the full name, such as package:id/coupon_text when the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
