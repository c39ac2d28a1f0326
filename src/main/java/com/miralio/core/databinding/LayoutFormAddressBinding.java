/*
 * Binds an address form row: a linear layout root with an address text and an icon. The inflate
 * overloads create the row and delegate to bind, which finds the two children and reuses the root
 * as the main layout field. getRoot and formItemAddressMainLayout therefore return the same
 * LinearLayout.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutFormAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formItemAddress;

  @NonNull
  public final ImageView formItemAddressIcon;

  @NonNull
  public final LinearLayout formItemAddressMainLayout;

  private LayoutFormAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formItemAddress, @NonNull ImageView formItemAddressIcon,
      @NonNull LinearLayout formItemAddressMainLayout) {
    this.rootView = rootView;
    this.formItemAddress = formItemAddress;
    this.formItemAddressIcon = formItemAddressIcon;
    this.formItemAddressMainLayout = formItemAddressMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row inherits layout params from parent whenever one is given, even with attachToParent
    // false.
    View root = inflater.inflate(R.layout.layout_form_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormAddressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The address text is resolved before the icon; a break leaves id naming whichever one was
    // missing.
    missingId: {
      id = R.id.form_item_address;
      TextView formItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (formItemAddress == null) {
        break missingId;
      }

      id = R.id.form_item_address_icon;
      ImageView formItemAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (formItemAddressIcon == null) {
        break missingId;
      }

      // The main layout needs no lookup because it is the root. This step comes after the last
      // break, so it cannot change which id the error reports.
      LinearLayout formItemAddressMainLayout = (LinearLayout) rootView;

      return new LayoutFormAddressBinding((LinearLayout) rootView, formItemAddress,
          formItemAddressIcon, formItemAddressMainLayout);
    }
    // Any failed lookup lands here. The thrown message carries the resource name, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
