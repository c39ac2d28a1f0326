/*
 * Binds a web-view layout whose RelativeLayout root holds nested RelativeLayouts, a LinearLayout
 * and a VideoEnabledWebView. bind locates five children by id and reuses the root as mainLayout.
 * As a result, mainLayout and getRoot return the same view while the other fields name distinct
 * children. The inflate overloads also route through bind, so every instance is built with the
 * same checks.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.VideoEnabledWebView;

public final class NewWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * nonVideoLayout and videoLayout resolve the camelCase ids nonVideoLayout and videoLayout,
   * unlike the snake_case ids used for the other children.
   */
  @NonNull
  public final LinearLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final VideoEnabledWebView webView;

  private NewWebViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout innerLayout,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout nonVideoLayout,
      @NonNull RelativeLayout videoLayout, @NonNull RelativeLayout webLayout,
      @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.mainLayout = mainLayout;
    this.nonVideoLayout = nonVideoLayout;
    this.videoLayout = videoLayout;
    this.webLayout = webLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the explicit add that follows
    // dereferences parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inner_layout;
      RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its descendants, so it
      // is cast directly. This happens between lookups and does not change id.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nonVideoLayout;
      LinearLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.web_layout;
      RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // web_view is checked last; if every other child is present but this one is not, the
      // exception names web_view.
      id = R.id.web_view;
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NewWebViewBinding((RelativeLayout) rootView, innerLayout, mainLayout,
          nonVideoLayout, videoLayout, webLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
