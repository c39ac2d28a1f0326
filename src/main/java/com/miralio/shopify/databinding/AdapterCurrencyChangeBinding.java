/*
 * Binds one currency-choice row: currency and symbol texts and a checked-state image, under a
 * LinearLayout root. Both inflate methods inflate the layout and call bind. bind finds the three
 * children by id and throws NullPointerException naming the first one absent, so a returned
 * binding has every field set.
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

public final class AdapterCurrencyChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView symbol;

  private AdapterCurrencyChangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkedImage, @NonNull TextView currency, @NonNull TextView symbol) {
    this.rootView = rootView;
    this.checkedImage = checkedImage;
    this.currency = currency;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurrencyChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCurrencyChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; addView does it when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_currency_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrencyChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checked in order checkedImage, currency, symbol. If currency is missing, the break leaves id
    // at R.id.currency and symbol is never searched.
    missingId: {
      id = R.id.checkedImage;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterCurrencyChangeBinding((LinearLayout) rootView, checkedImage, currency, symbol);
    }
    // Reached only through a break; getResourceName turns that id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
