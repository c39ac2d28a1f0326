/*
 * Holds direct references to the four labeled text inputs of a credit-card payment form (name,
 * number, CVV and expiration date), each as a TextInputLayout field and a TextInputEditText field.
 * Both inflate overloads build the view tree from the payment card layout resource and pass its
 * root to bind. bind looks each of the eight views up once under that root and hands them all to
 * the private constructor. Callers then read the public final fields instead of searching the tree
 * again, and getRoot returns the LinearLayout that bind received.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garrilor.R;

public final class ECommercePaymentCreditCardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText cardNameTextInputEditText;

  @NonNull
  public final TextInputLayout cardNameTextInputLayout;

  @NonNull
  public final TextInputEditText cardNumberTextInputEditText;

  @NonNull
  public final TextInputLayout cardNumberTextInputLayout;

  @NonNull
  public final TextInputEditText cvvTextInputEditText;

  @NonNull
  public final TextInputLayout cvvTextInputLayout;

  @NonNull
  public final TextInputEditText expirationDateTextInputEditText;

  @NonNull
  public final TextInputLayout expirationDateTextInputLayout;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private ECommercePaymentCreditCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText cardNameTextInputEditText,
      @NonNull TextInputLayout cardNameTextInputLayout,
      @NonNull TextInputEditText cardNumberTextInputEditText,
      @NonNull TextInputLayout cardNumberTextInputLayout,
      @NonNull TextInputEditText cvvTextInputEditText,
      @NonNull TextInputLayout cvvTextInputLayout,
      @NonNull TextInputEditText expirationDateTextInputEditText,
      @NonNull TextInputLayout expirationDateTextInputLayout) {
    this.rootView = rootView;
    this.cardNameTextInputEditText = cardNameTextInputEditText;
    this.cardNameTextInputLayout = cardNameTextInputLayout;
    this.cardNumberTextInputEditText = cardNumberTextInputEditText;
    this.cardNumberTextInputLayout = cardNumberTextInputLayout;
    this.cvvTextInputEditText = cvvTextInputEditText;
    this.cvvTextInputLayout = cvvTextInputLayout;
    this.expirationDateTextInputEditText = expirationDateTextInputEditText;
    this.expirationDateTextInputLayout = expirationDateTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECommercePaymentCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECommercePaymentCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the returned view
    // stays the layout's own root. Attaching happens separately below, so bind always receives
    // that root rather than parent.
    View root = inflater.inflate(R.layout.e_commerce_payment_credit_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECommercePaymentCreditCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error
    // below, with id still holding the lookup that failed. For example, if the CVV edit text is
    // absent, the first four lookups succeed, id stays at cvvTextInputEditText, and the three
    // later views are never searched.
    missingId: {
      id = R.id.cardNameTextInputEditText;
      TextInputEditText cardNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.cardNameTextInputLayout;
      TextInputLayout cardNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberTextInputEditText;
      TextInputEditText cardNumberTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextInputEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberTextInputLayout;
      TextInputLayout cardNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cvvTextInputEditText;
      TextInputEditText cvvTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvTextInputEditText == null) {
        break missingId;
      }

      id = R.id.cvvTextInputLayout;
      TextInputLayout cvvTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvTextInputLayout == null) {
        break missingId;
      }

      id = R.id.expirationDateTextInputEditText;
      TextInputEditText expirationDateTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextInputEditText == null) {
        break missingId;
      }

      id = R.id.expirationDateTextInputLayout;
      TextInputLayout expirationDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the cast requires the
      // layout's root to be a LinearLayout.
      return new ECommercePaymentCreditCardLayoutBinding((LinearLayout) rootView,
          cardNameTextInputEditText, cardNameTextInputLayout, cardNumberTextInputEditText,
          cardNumberTextInputLayout, cvvTextInputEditText, cvvTextInputLayout,
          expirationDateTextInputEditText, expirationDateTextInputLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view. It throws Resources.NotFoundException instead if the id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
