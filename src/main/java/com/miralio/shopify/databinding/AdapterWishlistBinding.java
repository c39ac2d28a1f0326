/*
 * Inflates the adapter_wishlist layout and gives typed access to seven children inside a
 * LinearLayout root: the add-to-bag container, a bag image, the compare price and price texts, a
 * delete image, the product image and the name. Either inflate overload ends in bind, which
 * resolves the children one by one and leaves through a labelled break at the first absent id. The
 * binding only keeps references; it sets no text, images or listeners.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class AdapterWishlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addToBag;

  @NonNull
  public final ImageView bagImage;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private AdapterWishlistBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addToBag,
      @NonNull ImageView bagImage, @NonNull TextView comparePrice, @NonNull ImageView delete,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.addToBag = addToBag;
    this.bagImage = bagImage;
    this.comparePrice = comparePrice;
    this.delete = delete;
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
  public static AdapterWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root is built without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWishlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so when a lookup returns null the break leaves id
    // pointing at that view. All seven exit points share the same throw below.
    missingId: {
      id = R.id.addToBag;
      RelativeLayout addToBag = ViewBindings.findChildViewById(rootView, id);
      if (addToBag == null) {
        break missingId;
      }

      id = R.id.bagImage;
      ImageView bagImage = ViewBindings.findChildViewById(rootView, id);
      if (bagImage == null) {
        break missingId;
      }

      id = R.id.comparePrice;
      TextView comparePrice = ViewBindings.findChildViewById(rootView, id);
      if (comparePrice == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      // This return is reached only when all seven lookups succeed. The cast assumes the inflated
      // root is a LinearLayout and throws ClassCastException otherwise.
      return new AdapterWishlistBinding((LinearLayout) rootView, addToBag, bagImage, comparePrice,
          delete, image, name, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never need a null
    // check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
