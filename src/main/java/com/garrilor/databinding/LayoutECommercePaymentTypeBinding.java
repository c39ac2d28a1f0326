/*
 * Binds a payment-type row layout with an icon ImageView and a GarrilorTextView name under a
 * ConstraintLayout root. inflate builds the row and passes it to bind. bind resolves both children
 * by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutECommercePaymentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentTypeIcon;

  @NonNull
  public final GarrilorTextView paymentTypeName;

  private LayoutECommercePaymentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentTypeIcon, @NonNull GarrilorTextView paymentTypeName) {
    this.rootView = rootView;
    this.paymentTypeIcon = paymentTypeIcon;
    this.paymentTypeName = paymentTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommercePaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it after
   * inflation. The inflater itself never attaches the root.
   */
  @NonNull
  public static LayoutECommercePaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_e_commerce_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * payment_type_icon is checked before payment_type_name. If both are absent, the error names
   * payment_type_icon, because the labeled block is left at the first null.
   */
  @NonNull
  public static LayoutECommercePaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_type_icon;
      ImageView paymentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeIcon == null) {
        break missingId;
      }

      id = R.id.payment_type_name;
      GarrilorTextView paymentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have already succeeded.
      return new LayoutECommercePaymentTypeBinding((ConstraintLayout) rootView, paymentTypeIcon,
          paymentTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
