/*
 * Binds the views of the product_list_component layout to typed public fields. The layout has a
 * ConstraintLayout root holding an app bar, a coordinator content area, a RecyclerView, an empty
 * view, and filter and ordering controls. inflate builds the tree from the resource and passes its
 * root to bind; bind also accepts a root inflated elsewhere. bind finds all nine child ids in a
 * fixed order, returning a binding only when every one is present. At the first missing id it
 * throws a NullPointerException naming it.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorEmptyView;

public final class ProductListComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * content is found by id like every other child, so an id on the root alone does not satisfy
   * this lookup; the view must sit below the root.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final LinearLayout dividerLayout;

  /**
   * Required like every other field, so the layout must always contain this view even when the
   * list has items.
   */
  @NonNull
  public final GarrilorEmptyView emptyView;

  @NonNull
  public final ImageView filterBadgeImageView;

  @NonNull
  public final LinearLayout filterLinearLayout;

  @NonNull
  public final ImageView filterOptionImageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout orderOptionsLinearLayout;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ProductListComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout content,
      @NonNull LinearLayout dividerLayout, @NonNull GarrilorEmptyView emptyView,
      @NonNull ImageView filterBadgeImageView, @NonNull LinearLayout filterLinearLayout,
      @NonNull ImageView filterOptionImageView, @NonNull RecyclerView list,
      @NonNull LinearLayout orderOptionsLinearLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.dividerLayout = dividerLayout;
    this.emptyView = emptyView;
    this.filterBadgeImageView = filterBadgeImageView;
    this.filterLinearLayout = filterLinearLayout;
    this.filterOptionImageView = filterOptionImageView;
    this.list = list;
    this.orderOptionsLinearLayout = orderOptionsLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload returns a detached root whose placement is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated layout itself instead of the parent.
    // When a parent is given, it still provides the layout params before the optional addView.
    View root = inflater.inflate(R.layout.product_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere in this block skips the constructor and reaches the exception, with id left
    // on the lookup that failed.
    missingId: {
      id = R.id.app_bar_layout;
      // The result of findChildViewById is cast to the declared type at assignment, so a view with
      // this id but of another class fails with a ClassCastException before the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_layout;
      LinearLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      GarrilorEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_badge_image_view;
      ImageView filterBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterBadgeImageView == null) {
        break missingId;
      }

      id = R.id.filter_linear_layout;
      LinearLayout filterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLinearLayout == null) {
        break missingId;
      }

      id = R.id.filter_option_image_view;
      ImageView filterOptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionImageView == null) {
        break missingId;
      }

      // This lookup and the two before it follow the fixed order: if filter_option_image_view and
      // list were both missing, the message would name filter_option_image_view.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.order_options_linear_layout;
      LinearLayout orderOptionsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsLinearLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all nine lookups, so a root of another type fails
      // here and not with the missing-view message.
      return new ProductListComponentBinding((ConstraintLayout) rootView, appBarLayout, content,
          dividerLayout, emptyView, filterBadgeImageView, filterLinearLayout, filterOptionImageView,
          list, orderOptionsLinearLayout);
    }
    // getResourceName maps id to its package:type/name form, so a missing empty_view yields a
    // message ending in id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
