/*
 * Wraps one shopping cart item row: image, title, regular and sale prices, a count with minus and
 * plus controls, a remove icon, and a cargo card with its text. Callers either inflate the row
 * layout, optionally attaching it to a parent, or bind a view that already exists. Both paths end
 * in bind, which looks up ten children and constructs the holder. Lookups run in alphabetical id
 * order and stop at the first missing child, which is reported through a NullPointerException, so
 * a returned binding has all ten fields filled.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorClickableLayout;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutECommerceShoppingCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cargoLayout;

  @NonNull
  public final GarrilorTextView cargoText;

  @NonNull
  public final GarrilorTextView countTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * The minus and plus controls are typed as GarrilorClickableLayout, so only that class's API is
   * available through these two fields.
   */
  @NonNull
  public final GarrilorClickableLayout minusTextView;

  @NonNull
  public final GarrilorClickableLayout plusTextView;

  @NonNull
  public final GarrilorTextView priceSaleTextView;

  @NonNull
  public final GarrilorTextView priceTextView;

  @NonNull
  public final ImageView removeImageView;

  @NonNull
  public final GarrilorTextView titleTextView;

  private LayoutECommerceShoppingCartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cargoLayout, @NonNull GarrilorTextView cargoText,
      @NonNull GarrilorTextView countTextView, @NonNull ImageView imageView,
      @NonNull GarrilorClickableLayout minusTextView,
      @NonNull GarrilorClickableLayout plusTextView,
      @NonNull GarrilorTextView priceSaleTextView, @NonNull GarrilorTextView priceTextView,
      @NonNull ImageView removeImageView, @NonNull GarrilorTextView titleTextView) {
    this.rootView = rootView;
    this.cargoLayout = cargoLayout;
    this.cargoText = cargoText;
    this.countTextView = countTextView;
    this.imageView = imageView;
    this.minusTextView = minusTextView;
    this.plusTextView = plusTextView;
    this.priceSaleTextView = priceSaleTextView;
    this.priceTextView = priceTextView;
    this.removeImageView = removeImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommerceShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout parameters from a container and stays unattached,
    // so a caller must attach getRoot itself before it can appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutECommerceShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached whatever attachToParent says, so the result is the row root
    // rather than the parent, which keeps bind working when attaching. A non-null parent still
    // supplies layout parameters, and attaching needs one.
    View root = inflater.inflate(R.layout.layout_e_commerce_shopping_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutECommerceShoppingCartItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id left in "id" for the error message.
    int id;
    // Ids such as count_text_view also appear in other bindings. The search covers only
    // descendants of rootView, so only this row's views are returned.
    missingId: {
      id = R.id.cargo_layout;
      CardView cargoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoLayout == null) {
        break missingId;
      }

      id = R.id.cargo_text;
      GarrilorTextView cargoText = ViewBindings.findChildViewById(rootView, id);
      if (cargoText == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      GarrilorTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.minus_text_view;
      GarrilorClickableLayout minusTextView = ViewBindings.findChildViewById(rootView, id);
      if (minusTextView == null) {
        break missingId;
      }

      id = R.id.plus_text_view;
      GarrilorClickableLayout plusTextView = ViewBindings.findChildViewById(rootView, id);
      if (plusTextView == null) {
        break missingId;
      }

      id = R.id.price_sale_text_view;
      GarrilorTextView priceSaleTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceSaleTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      GarrilorTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.remove_image_view;
      ImageView removeImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      GarrilorTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all ten children were found.
      return new LayoutECommerceShoppingCartItemBinding((ConstraintLayout) rootView, cargoLayout,
          cargoText, countTextView, imageView, minusTextView, plusTextView, priceSaleTextView,
          priceTextView, removeImageView, titleTextView);
    }
    // For example, with every view present except remove_image_view, the ninth lookup breaks out,
    // id holds R.id.remove_image_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
