/*
 * Binds R.layout.shopping_cart_toolbar_badge, a FrameLayout root holding a TextView and an
 * ImageView, into an object with final references to all three. inflate creates the tree and
 * passes its root to bind, which finds cart_badge and then shopping_bag_icon below the root and
 * throws with the first id it cannot find.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class ShoppingCartToolbarBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final ImageView shoppingBagIcon;

  private ShoppingCartToolbarBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cartBadge, @NonNull ImageView shoppingBagIcon) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
    this.shoppingBagIcon = shoppingBagIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartToolbarBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartToolbarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the inflated FrameLayout, not the parent. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shopping_cart_toolbar_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartToolbarBadgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cart_badge;
      // The generic result is cast to TextView, so a view of another class under cart_badge throws
      // ClassCastException instead of breaking to the missing-id report.
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.shopping_bag_icon;
      ImageView shoppingBagIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingBagIcon == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root that is not a FrameLayout raises ClassCastException.
      return new ShoppingCartToolbarBadgeBinding((FrameLayout) rootView, cartBadge,
          shoppingBagIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
