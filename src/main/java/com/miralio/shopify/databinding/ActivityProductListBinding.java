/*
 * Binds the product list screen: a back image, a title, an empty-state text, a list inside a
 * pull-to-refresh container, two LinearLayout containers filterLayout and shortingLayout, and
 * shortingTitle. Both inflate overloads inflate activity_product_list and defer to bind. bind
 * resolves the eight views in a fixed order and throws, naming the first one missing; only a
 * complete set yields a binding.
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

public final class ActivityProductListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * filterLayout and shortingLayout are LinearLayouts found below the root by id. They are
   * separate from rootView even though they share its type.
   */
  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout shortingLayout;

  @NonNull
  public final TextView shortingTitle;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so only bind builds instances, passing the arguments in the order it looks them up.
   */
  private ActivityProductListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull LinearLayout filterLayout, @NonNull TextView mainTitle, @NonNull TextView noDataFound, @NonNull RecyclerView recyclerView, @NonNull LinearLayout shortingLayout, @NonNull TextView shortingTitle, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.filterLayout = filterLayout;
    this.mainTitle = mainTitle;
    this.noDataFound = noDataFound;
    this.recyclerView = recyclerView;
    this.shortingLayout = shortingLayout;
    this.shortingTitle = shortingTitle;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree: a null parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params. Attaching happens next, so
    // bind always sees the same root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, with
    // backImage and filterLayout present but mainTitle absent, the block breaks at the third step
    // and the message names mainTitle.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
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

      id = R.id.shortingLayout;
      LinearLayout shortingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortingLayout == null) {
        break missingId;
      }

      id = R.id.shortingTitle;
      TextView shortingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortingTitle == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // All eight views were found here; the cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityProductListBinding((LinearLayout) rootView, backImage, filterLayout, mainTitle, noDataFound, recyclerView, shortingLayout, shortingTitle, swipeToRefresh);
    }
    // The resource name comes in package:id/entry form, and the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
