/*
 * Binds the adapter_phone_country layout, giving direct access to a countryName TextView, an image
 * and an inner LinearLayout with id viewPhoneCountryAMain under the LinearLayout root. inflate
 * creates the views and bind resolves them, throwing if any of the three ids cannot be found
 * beneath the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class AdapterPhoneCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView image;

  /**
   * A LinearLayout below the root, distinct from the one getRoot returns; bind searches the root's
   * descendants for its id, so it cannot be the root itself.
   */
  @NonNull
  public final LinearLayout viewPhoneCountryAMain;

  private AdapterPhoneCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView countryName, @NonNull ImageView image, @NonNull LinearLayout viewPhoneCountryAMain) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.image = image;
    this.viewPhoneCountryAMain = viewPhoneCountryAMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhoneCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhoneCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout parameters are used for the root, yet the root stays
    // unattached until the check below.
    View root = inflater.inflate(R.layout.adapter_phone_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhoneCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.viewPhoneCountryAMain;
      // The assignment target fixes the type; a view with this id that is not a LinearLayout fails
      // with a ClassCastException instead of returning null.
      LinearLayout viewPhoneCountryAMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneCountryAMain == null) {
        break missingId;
      }

      return new AdapterPhoneCountryBinding((LinearLayout) rootView, countryName, image, viewPhoneCountryAMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
