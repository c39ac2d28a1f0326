/*
 * Binds the product search screen: a ConstraintLayout root holding a FrameLayout, a toolbar, a
 * search view and a product list. bind first takes the root itself as constraintLayout, then finds
 * the four children by id in order. It builds the holder only when all of them are present and
 * otherwise throws naming the first missing id. inflate creates the tree and passes it through the
 * same bind.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.MaterialSearchView;
import com.garrilor.views.ProductListRecyclerView;
import com.garrilor.views.legacy.GarrilorToolbar;

public final class LayoutEcommerceSearchListViewBinding implements ViewBinding {
  /**
   * Same instance as constraintLayout, since bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProductListRecyclerView productList;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final GarrilorToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarLayout;

  private LayoutEcommerceSearchListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProductListRecyclerView productList,
      @NonNull MaterialSearchView searchView, @NonNull GarrilorToolbar toolbar,
      @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.productList = productList;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcommerceSearchListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceSearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; parent supplies layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ecommerce_search_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceSearchListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as constraintLayout without an id lookup; a root of another type throws
      // ClassCastException here, before any child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so a break leaves the failing id behind; if
      // product_list and search_view resolve but toolbar does not, the exception names toolbar.
      id = R.id.product_list;
      ProductListRecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // All four children exist; the root is cast again for the constructor's root parameter.
      return new LayoutEcommerceSearchListViewBinding((ConstraintLayout) rootView,
          constraintLayout, productList, searchView, toolbar, toolbarLayout);
    }
    // Error path: turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
