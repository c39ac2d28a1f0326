/*
 * Keeps typed references to the views of the fragment_my_bag layout so screens reach them without
 * repeated id lookups. Both inflate overloads build the layout and hand its root to bind. bind
 * looks up each required child by id in a fixed order and throws with the resource name of the
 * first one that is absent. Only when every lookup succeeds does bind call the private
 * constructor, so every public field is non-null for the life of the binding.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class FragmentMyBagBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to LinearLayout before it is
   * stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bagCount;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView checkout;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView wishListCount;

  @NonNull
  public final LinearLayout wishListLayout;

  /**
   * Private, so a binding can only be made by bind after all lookups have succeeded.
   */
  private FragmentMyBagBinding(@NonNull LinearLayout rootView, @NonNull TextView bagCount, @NonNull LinearLayout bottomLayout, @NonNull TextView checkout, @NonNull TextView noDataFound, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView total, @NonNull TextView wishListCount, @NonNull LinearLayout wishListLayout) {
    this.rootView = rootView;
    this.bagCount = bagCount;
    this.bottomLayout = bottomLayout;
    this.checkout = checkout;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.total = total;
    this.wishListCount = wishListCount;
    this.wishListLayout = wishListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to become LayoutParams,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build fitting LayoutParams; attachToRoot stays false so the
    // inflater returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my_bag, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup, so after any break it still holds the id that failed;
      // findChildViewById searches the views below rootView.
      id = R.id.bagCount;
      TextView bagCount = ViewBindings.findChildViewById(rootView, id);
      if (bagCount == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkout;
      TextView checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.wishListCount;
      TextView wishListCount = ViewBindings.findChildViewById(rootView, id);
      if (wishListCount == null) {
        break missingId;
      }

      id = R.id.wishListLayout;
      LinearLayout wishListLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishListLayout == null) {
        break missingId;
      }

      return new FragmentMyBagBinding((LinearLayout) rootView, bagCount, bottomLayout, checkout, noDataFound, recyclerView, swipeToRefresh, total, wishListCount, wishListLayout);
    }
    // Turns the numeric id into its package:id/name form for the message, for example ending in
    // id/checkout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
