/*
 * Binds one cart-list row: a product image, name, price and compare-price texts, a quantity text
 * with add and minus icons, and a nested list, all under a LinearLayout root. Both inflate methods
 * end in bind, which checks eight child ids in a fixed order. If any id is absent, bind throws
 * NullPointerException naming the first one missing. Otherwise it builds the instance, so every
 * public field is non-null and fixed from then on.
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

public final class AdapterCartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Argument order mirrors bind's lookup order. Several arguments share a type (ImageView add,
   * image, minus; TextView name, price, quantity), so a reordering would compile but swap views.
   */
  private AdapterCartListBinding(@NonNull LinearLayout rootView, @NonNull ImageView add, @NonNull TextView comparePrice, @NonNull ImageView image, @NonNull ImageView minus, @NonNull TextView name, @NonNull TextView price, @NonNull TextView quantity, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.add = add;
    this.comparePrice = comparePrice;
    this.image = image;
    this.minus = minus;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only on request; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_cart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup so a break reports the right view. For example, with add,
    // comparePrice and image found but minus absent, the block breaks with id equal to R.id.minus
    // and the remaining four lookups are skipped.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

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

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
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

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // recyclerView is a child list inside the row, found by id like the other views.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root view is not a LinearLayout.
      return new AdapterCartListBinding((LinearLayout) rootView, add, comparePrice, image, minus, name, price, quantity, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
