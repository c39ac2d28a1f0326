/*
 * Binds a screen whose root is a SwipeRefreshLayout holding an empty-state view, a RecyclerView,
 * an included shimmer layout and an image view. bind looks up the children by id and passes the
 * included shimmer root to LayoutEcommerceListShimmerBinding.bind, so callers get a nested holder
 * rather than a raw view. It reuses the root itself as swipeRefreshLayout. A missing id stops
 * binding with an exception naming it.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorEmptyView;
import com.garrilor.views.legacy.GarrilorImageView;

public final class LayoutEcommerceListViewBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; both come from casting the bound root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final GarrilorEmptyView emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * Nested holder for the included shimmer layout; its root is the view found under R.id.shimmer.
   */
  @NonNull
  public final LayoutEcommerceListShimmerBinding shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final GarrilorImageView whatsappImageView;

  private LayoutEcommerceListViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull GarrilorEmptyView emptyView, @NonNull RecyclerView list,
      @NonNull LayoutEcommerceListShimmerBinding shimmer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull GarrilorImageView whatsappImageView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.shimmer = shimmer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.whatsappImageView = whatsappImageView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcommerceListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ecommerce_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      GarrilorEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The shimmer child is looked up like any other view, then wrapped; the nested bind casts it
      // to ShimmerFrameLayout, so an include with another root type fails there with
      // ClassCastException.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      LayoutEcommerceListShimmerBinding binding_shimmer = LayoutEcommerceListShimmerBinding.bind(shimmer);

      // No lookup is needed because the root is the refresh layout; this cast throws
      // ClassCastException for another root type before whatsapp_image_view is checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Checked after the shimmer lookup and the root cast, so a missing shimmer view is reported
      // before a missing image view.
      id = R.id.whatsapp_image_view;
      GarrilorImageView whatsappImageView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappImageView == null) {
        break missingId;
      }

      return new LayoutEcommerceListViewBinding((SwipeRefreshLayout) rootView, emptyView, list,
          binding_shimmer, swipeRefreshLayout, whatsappImageView);
    }
    // Names the first absent id, taken from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
