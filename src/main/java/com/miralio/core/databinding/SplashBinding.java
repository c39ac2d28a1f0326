/*
 * Binds R.layout.splash to an object holding its RelativeLayout root, an ImageView and an
 * MProgressView found beneath it. inflate builds the tree and passes its root to bind. bind finds
 * dynamic_splash and then progress_bar, throwing on the first one absent, and takes splash from
 * the root by a cast, so splash and getRoot return the same view.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.coreui.views.MProgressView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dynamicSplash;

  @NonNull
  public final MProgressView progressBar;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout splash;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dynamicSplash,
      @NonNull MProgressView progressBar, @NonNull RelativeLayout splash) {
    this.rootView = rootView;
    this.dynamicSplash = dynamicSplash;
    this.progressBar = progressBar;
    this.splash = splash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root reaches bind; the parent only supplies layout
    // params here, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.dynamic_splash;
      ImageView dynamicSplash = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSplash == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic result is cast to MProgressView, so a view of another class under progress_bar
      // throws ClassCastException rather than taking the break.
      MProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout splash = (RelativeLayout) rootView;

      return new SplashBinding((RelativeLayout) rootView, dynamicSplash, progressBar, splash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
