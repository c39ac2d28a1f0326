/*
 * Binds the registration layout: a close icon, a country-code label, editable fields for email,
 * first name, last name, mobile number and password, a shop logo, and login and sign-up labels,
 * all under a LinearLayout root. Construction goes through bind, which both inflate overloads call
 * once the layout is inflated. bind checks the ten child ids in a fixed order and throws on the
 * first one missing. An instance therefore exists only when every referenced view is present, and
 * its fields never change afterwards.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final TextView signUp;

  /**
   * Argument order matches the lookup order in bind; swapping two arguments of the same type, such
   * as the EditText fields, would compile but wire the wrong views.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView countryCode, @NonNull EditText email, @NonNull EditText firstName, @NonNull EditText lastName, @NonNull TextView login, @NonNull EditText mobileNumber, @NonNull EditText password, @NonNull ImageView shopLogo, @NonNull TextView signUp) {
    this.rootView = rootView;
    this.close = close;
    this.countryCode = countryCode;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.login = login;
    this.mobileNumber = mobileNumber;
    this.password = password;
    this.shopLogo = shopLogo;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout parameters from a container;
    // this suits a view that will become an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; inflating detached and then calling addView gives the
    // same result while still letting the parent supply layout parameters. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run close, countryCode, email, firstName, lastName, login, mobileNumber, password,
    // shopLogo, signUp. If close and countryCode are found but email is missing, the block breaks
    // with id equal to R.id.email and none of the later views are searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.signUp;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
      // element is a different view type.
      return new ActivityRegisterBinding((LinearLayout) rootView, close, countryCode, email, firstName, lastName, login, mobileNumber, password, shopLogo, signUp);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view readably rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
