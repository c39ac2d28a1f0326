/*
 * Gives typed access to the main screen's container frame, notification icon and tab strip, built
 * from the activity_main_shopify layout. Both inflate methods funnel into bind, which finds the
 * three views in order and only then constructs the binding. A missing view, or a root that is not
 * a LinearLayout, stops construction with an exception.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.miralio.shopify.R;

public final class ActivityMainShopifyBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityMainShopifyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ImageView notification, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.notification = notification;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainShopifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainShopifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so both branches return the same root, while parent can
    // still supply layout params. parent.addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main_shopify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainShopifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a miss, id still holds the id just searched for. For example, if frameLayout and
    // notification are found but tabLayout is not, the message names tabLayout.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityMainShopifyBinding((LinearLayout) rootView, frameLayout, notification, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
