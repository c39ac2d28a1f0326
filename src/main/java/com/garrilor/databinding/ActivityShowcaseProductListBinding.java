/*
 * Binds the activity_showcase_product_list layout, a ConstraintLayout root holding a
 * ProductListRecyclerView and a GarrilorToolbar. It follows the same path as the product details
 * binding: inflate builds the tree, and bind looks up both ids, throwing on the first one that is
 * missing.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.ProductListRecyclerView;
import com.garrilor.views.legacy.GarrilorToolbar;

public final class ActivityShowcaseProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductListRecyclerView productList;

  @NonNull
  public final GarrilorToolbar toolbar;

  private ActivityShowcaseProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductListRecyclerView productList, @NonNull GarrilorToolbar toolbar) {
    this.rootView = rootView;
    this.productList = productList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowcaseProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowcaseProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, which bind requires for
    // its search and cast.
    View root = inflater.inflate(R.layout.activity_showcase_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowcaseProductListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // product_list is checked first, so if both ids are absent, the message names product_list.
    missingId: {
      id = R.id.product_list;
      ProductListRecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // Uses the same R.id.toolbar value as the product details binding. Each lookup searches only
      // this rootView's tree, so the two bindings do not interfere.
      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after both children were found, and it requires a ConstraintLayout
      // root.
      return new ActivityShowcaseProductListBinding((ConstraintLayout) rootView, productList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
