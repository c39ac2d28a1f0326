/*
 * Wraps the fragment_wish_list layout in an object whose public fields are its seven required
 * child views, found once by id. The inflate methods create the tree and pass its root to bind.
 * bind checks the children one at a time, jumps out of the labelled block at the first miss and
 * raises an exception naming that view's resource. It builds the binding only when none is
 * missing.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class FragmentWishListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout wishListBagToolBar;

  @NonNull
  public final LinearLayout wishListToolBar;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private FragmentWishListBinding(@NonNull LinearLayout rootView, @NonNull ImageView downArrow, @NonNull TextView mainTitle, @NonNull TextView noDataFound, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull LinearLayout wishListBagToolBar, @NonNull LinearLayout wishListToolBar) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.mainTitle = mainTitle;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.wishListBagToolBar = wishListBagToolBar;
    this.wishListToolBar = wishListToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into LayoutParams here; a
    // container applies its own when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root; the flag is honoured
    // by the addView call instead.
    View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if both downArrow and mainTitle are absent, only downArrow is
      // reported because the first null ends the search.
      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.wishListBagToolBar;
      LinearLayout wishListBagToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wishListBagToolBar == null) {
        break missingId;
      }

      id = R.id.wishListToolBar;
      LinearLayout wishListToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wishListToolBar == null) {
        break missingId;
      }

      // Every lookup found a view; the root itself must be a LinearLayout for this cast.
      return new FragmentWishListBinding((LinearLayout) rootView, downArrow, mainTitle, noDataFound, recyclerView, swipeToRefresh, wishListBagToolBar, wishListToolBar);
    }
    // Reached only through a break; the message carries a name such as package:id/recyclerView
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
