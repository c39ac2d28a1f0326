/*
 * Binds the cart toolbar badge, a FrameLayout holding a badge text and a bag icon: inflate builds
 * the tree, and bind looks up both children by id, cart_badge first. If either child is absent,
 * bind throws with that child's resource name, so a built instance never carries a null view.
 */
package com.garrilor.databinding;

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

import com.garrilor.R;

/** Do not modify this generated file. To change the layout, adjust {@code res/layout/shopping_cart_toolbar_badge.xml} and re-generate {@code com/garrilor/databinding/ShoppingCartToolbarBadgeBinding.java}. */
public final class ShoppingCartToolbarBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final ImageView shoppingBagIcon;

  /**
   * Reached only from bind, once both lookups have returned views.
   */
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
    // Inflated without attaching so the flag below decides; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.shopping_cart_toolbar_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartToolbarBadgeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.shopping_bag_icon;
      ImageView shoppingBagIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingBagIcon == null) {
        break missingId;
      }

      // The cast runs last, so a missing child is reported before a wrongly typed root.
      return new ShoppingCartToolbarBadgeBinding((FrameLayout) rootView, cartBadge,
          shoppingBagIcon);
    }
    // id names the failed lookup, for example shopping_bag_icon when the badge text was found but
    // the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
