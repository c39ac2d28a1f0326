/*
 * Wraps the invalid cart item row layout: an image, a title, a badge card with its text, and a
 * quantity area with count, minus and plus controls. Inflating and binding share one path, because
 * both inflate overloads end in bind. bind finds eight children by id under the ConstraintLayout
 * root and passes them to the private constructor. The first missing child, in the order checked,
 * stops the lookups and is reported through a NullPointerException, so any returned binding has
 * every field set.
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

public final class LayoutECommerceShoppingInvalidCartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorTextView badgeText;

  @NonNull
  public final CardView badgeView;

  @NonNull
  public final GarrilorTextView countTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final GarrilorClickableLayout minusTextView;

  @NonNull
  public final GarrilorClickableLayout plusTextView;

  /**
   * Unlike the cart item binding, this row has no price, cargo or remove views, but it adds
   * quantityLayout and the badge pair.
   */
  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final GarrilorTextView titleTextView;

  /**
   * Private, so instances come only from bind, with every child already checked for null.
   */
  private LayoutECommerceShoppingInvalidCartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorTextView badgeText, @NonNull CardView badgeView,
      @NonNull GarrilorTextView countTextView, @NonNull ImageView imageView,
      @NonNull GarrilorClickableLayout minusTextView,
      @NonNull GarrilorClickableLayout plusTextView,
      @NonNull ConstraintLayout quantityLayout, @NonNull GarrilorTextView titleTextView) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.badgeView = badgeView;
    this.countTextView = countTextView;
    this.imageView = imageView;
    this.minusTextView = minusTextView;
    this.plusTextView = plusTextView;
    this.quantityLayout = quantityLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommerceShoppingInvalidCartItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutECommerceShoppingInvalidCartItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the row root that bind expects. Attaching is done
    // afterwards by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_e_commerce_shopping_invalid_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutECommerceShoppingInvalidCartItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.badge_text;
      GarrilorTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badge_view;
      CardView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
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

      id = R.id.quantity_layout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      GarrilorTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast of rootView happens only now, after all eight lookups, so a root of another type
      // raises ClassCastException rather than the missing-view error.
      return new LayoutECommerceShoppingInvalidCartItemBinding((ConstraintLayout) rootView,
          badgeText, badgeView, countTextView, imageView, minusTextView, plusTextView,
          quantityLayout, titleTextView);
    }
    // For example, if badge_view is absent, the badge_text check passes, the second check breaks
    // out with id set to R.id.badge_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
