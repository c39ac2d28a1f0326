/*
 * Binds the web-view layout: a back image, a home label, a title, a toolbar container, and a
 * WebView inside a pull-to-refresh container, all under a LinearLayout root. The inflate methods
 * inflate the layout and hand the root to bind. bind resolves six child ids in a fixed order and
 * builds the object only if each is present. If one is absent, it throws NullPointerException
 * naming that id. The public final fields give direct access to these views for the life of the
 * binding.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView goToHome;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull TextView goToHome, @NonNull TextView mainTitle, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull LinearLayout toolBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.goToHome = goToHome;
    this.mainTitle = mainTitle;
    this.swipeToRefresh = swipeToRefresh;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; any layout parameters come from the layout
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView instead of by the inflater, and requires a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is backImage, goToHome, mainTitle, swipeToRefresh, toolBar, webView. A break
    // leaves id at the first one missing; for example, with toolBar absent, webView is never
    // searched and the message names toolBar.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.goToHome;
      TextView goToHome = ViewBindings.findChildViewById(rootView, id);
      if (goToHome == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // toolBar is a LinearLayout child found by id, not the root itself.
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, backImage, goToHome, mainTitle, swipeToRefresh, toolBar, webView);
    }
    // Only reached through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
