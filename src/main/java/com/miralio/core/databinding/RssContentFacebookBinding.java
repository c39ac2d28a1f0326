/*
 * Binds R.layout.rss_content_facebook. inflate builds the tree and passes its root to bind, which
 * returns an object holding the LinearLayout root and the one ProgressBar found beneath it.
 * facebookAds is not looked up: it is the root itself, so facebookAds and getRoot return the same
 * view.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class RssContentFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout facebookAds;

  @NonNull
  public final ProgressBar facebookAdsProgressBar;

  private RssContentFacebookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout facebookAds, @NonNull ProgressBar facebookAdsProgressBar) {
    this.rootView = rootView;
    this.facebookAds = facebookAds;
    this.facebookAdsProgressBar = facebookAdsProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssContentFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssContentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the inflated layout rather than the parent. A non-null
    // parent still gives it layout params, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rss_content_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssContentFacebookBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException here, never the missing-view exception.
      LinearLayout facebookAds = (LinearLayout) rootView;

      id = R.id.facebook_ads_progress_bar;
      ProgressBar facebookAdsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (facebookAdsProgressBar == null) {
        break missingId;
      }

      return new RssContentFacebookBinding((LinearLayout) rootView, facebookAds,
          facebookAdsProgressBar);
    }
    // Only reachable with id set to facebook_ads_progress_bar, since that is the single lookup
    // that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
