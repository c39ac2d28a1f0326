/*
 * Gives typed access to sixteen views of the activity_add_edit_address layout: text fields of the
 * app's CustomEditText type, text labels, images, a button and a toolbar layout. inflate builds
 * the view tree and hands its root to bind, which looks each view up by id in a fixed order and,
 * once all are found, passes them with the root to the private constructor. Every field is final
 * and set once, so an instance belongs to the single view tree it was bound from. If any id is not
 * found, bind throws and no partial instance exists.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;
import com.miralio.shopify.utils.CustomEditText;

public final class ActivityAddEditAddressBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to LinearLayout, so binding a tree whose top
   * view is another type fails with a cast error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatButton, so the view carrying this id in this layout must be that type or
   * a subclass, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatButton addAddress;

  @NonNull
  public final CustomEditText address1;

  @NonNull
  public final CustomEditText address2;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomEditText city;

  @NonNull
  public final CustomEditText companyName;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView defaultButton;

  @NonNull
  public final CustomEditText firstName;

  @NonNull
  public final CustomEditText lastName;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final CustomEditText phoneNumber;

  @NonNull
  public final CustomEditText pinCode;

  @NonNull
  public final CustomEditText stateProvince;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * Called only from bind after every lookup has returned a view, so none of the seventeen
   * arguments is null.
   */
  private ActivityAddEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addAddress, @NonNull CustomEditText address1,
      @NonNull CustomEditText address2, @NonNull ImageView backImage, @NonNull CustomEditText city,
      @NonNull CustomEditText companyName, @NonNull TextView countryCode,
      @NonNull TextView countryName, @NonNull ImageView defaultButton,
      @NonNull CustomEditText firstName, @NonNull CustomEditText lastName,
      @NonNull TextView mainTitle, @NonNull CustomEditText phoneNumber,
      @NonNull CustomEditText pinCode, @NonNull CustomEditText stateProvince,
      @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address1 = address1;
    this.address2 = address2;
    this.backImage = backImage;
    this.city = city;
    this.companyName = companyName;
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.defaultButton = defaultButton;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mainTitle = mainTitle;
    this.phoneNumber = phoneNumber;
    this.pinCode = pinCode;
    this.stateProvince = stateProvince;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with the parent given only for layout params; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_add_edit_address, parent, false);
    // parent is dereferenced here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so when a lookup fails id holds exactly that view's
      // id; if both address1 and city were absent, address1 is reported because it is checked
      // earlier.
      id = R.id.addAddress;
      AppCompatButton addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address1;
      CustomEditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      CustomEditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.city;
      CustomEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.companyName;
      CustomEditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.defaultButton;
      ImageView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.firstName;
      CustomEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      CustomEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      CustomEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.pinCode;
      CustomEditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.stateProvince;
      CustomEditText stateProvince = ViewBindings.findChildViewById(rootView, id);
      if (stateProvince == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Last of the sixteen lookups; reaching the return below means none of them came back null.
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityAddEditAddressBinding((LinearLayout) rootView, addAddress, address1,
          address2, backImage, city, companyName, countryCode, countryName, defaultButton,
          firstName, lastName, mainTitle, phoneNumber, pinCode, stateProvince, toolBar);
    }
    // Converts the int id into its full resource name, of the form package:id/entry, so a missing
    // city field yields a message ending in id/city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
