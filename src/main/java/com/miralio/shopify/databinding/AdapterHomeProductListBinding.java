/*
 * Holds typed references to the four child views of the adapter_home_product_list layout, whose
 * root is a LinearLayout, so callers can set a product's image, name, price and compare price
 * without repeated lookups. Both inflate overloads end in bind, which finds each child by id. The
 * private constructor is called only from bind, once every lookup has succeeded, so a layout
 * lacking any of the four ids makes bind throw rather than return a partial object.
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

public final class AdapterHomeProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private AdapterHomeProductListBinding(@NonNull LinearLayout rootView, @NonNull TextView comparePrice, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.comparePrice = comparePrice;
    this.image = image;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters and attach is forced to false, so root
    // is the inflated LinearLayout itself rather than the parent that LayoutInflater returns when
    // it attaches.
    View root = inflater.inflate(R.layout.adapter_home_product_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeProductListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comparePrice;
      TextView comparePrice = ViewBindings.findChildViewById(rootView, id);
      if (comparePrice == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new AdapterHomeProductListBinding((LinearLayout) rootView, comparePrice, image, name, price);
    }
    // Example: with both image and price absent, the block stops at image, so id holds R.id.image
    // and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
