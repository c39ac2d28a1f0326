/*
 * Wraps a layout whose root is itself the ShimmerFrameLayout, so the single public view and the
 * root are the same object and bind performs no child lookups.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrilor.R;

public final class LayoutEcommerceListShimmerBinding implements ViewBinding {
  /**
   * Same instance as listShimmerLayout; both come from the one rootView passed to bind.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout listShimmerLayout;

  private LayoutEcommerceListShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout listShimmerLayout) {
    this.rootView = rootView;
    this.listShimmerLayout = listShimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcommerceListShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcommerceListShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand below when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_ecommerce_list_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcommerceListShimmerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, because casting null
    // never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the shimmer layout itself; a root of any other type throws
    // ClassCastException here.
    ShimmerFrameLayout listShimmerLayout = (ShimmerFrameLayout) rootView;

    return new LayoutEcommerceListShimmerBinding((ShimmerFrameLayout) rootView,
        listShimmerLayout);
  }
}
