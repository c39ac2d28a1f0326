/*
 * Binds the preview_splash layout, a RelativeLayout root holding an image and a SpinKitView
 * loading indicator. inflate builds the tree and hands it to bind. bind looks up the two children
 * and builds the holder only when both exist. The root itself is exposed a second time as splash,
 * so splash and getRoot return the same object.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.miralio.core.R;

public final class PreviewSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dynamicSplash;

  @NonNull
  public final SpinKitView progressBar;

  /**
   * Always the same object as rootView, taken from the root cast rather than looked up.
   */
  @NonNull
  public final RelativeLayout splash;

  private PreviewSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dynamicSplash, @NonNull SpinKitView progressBar,
      @NonNull RelativeLayout splash) {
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
  public static PreviewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not created from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation via addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.preview_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run image first, then spinner. A break leaves id on the first view not found, and
    // that ID's resource name is reported.
    missingId: {
      id = R.id.dynamic_splash;
      ImageView dynamicSplash = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSplash == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root's own view cannot be found by findChildViewById, which looks only at descendants,
      // so it is cast. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout splash = (RelativeLayout) rootView;

      return new PreviewSplashBinding((RelativeLayout) rootView, dynamicSplash, progressBar, splash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
