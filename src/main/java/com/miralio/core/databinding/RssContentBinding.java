/*
 * Wraps the view tree of R.layout.rss_content in an object that holds typed, final references to
 * the RelativeLayout root and eleven named views, so callers never look them up again. Either
 * inflate overload inflates the layout and hands its root to bind. bind can also take a tree
 * inflated elsewhere: it resolves each required id in a fixed order and builds the binding only
 * when all of them are found. Every field then points into the same tree that getRoot returns.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.CustomHorizontalScrollView;
import com.miralio.core.views.VideoEnabledWebViewWithTouch;

public final class RssContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView rssContentImage;

  @NonNull
  public final LinearLayout rssContentInnerLayout;

  @NonNull
  public final LinearLayout rssContentLayout;

  @NonNull
  public final Button rssContentMoreButton;

  /**
   * Not a child but the root itself, so changing its visibility or layout changes the whole tree
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rssContentOverlay;

  @NonNull
  public final CustomHorizontalScrollView rssContentScrollView;

  @NonNull
  public final VideoEnabledWebViewWithTouch rssContentText;

  @NonNull
  public final TextView rssContentTime;

  @NonNull
  public final TextView rssContentTitle;

  @NonNull
  public final LinearLayout rssImageLayout;

  /**
   * Private, so only bind creates instances, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private RssContentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull ImageView rssContentImage, @NonNull LinearLayout rssContentInnerLayout,
      @NonNull LinearLayout rssContentLayout, @NonNull Button rssContentMoreButton,
      @NonNull RelativeLayout rssContentOverlay,
      @NonNull CustomHorizontalScrollView rssContentScrollView,
      @NonNull VideoEnabledWebViewWithTouch rssContentText, @NonNull TextView rssContentTime,
      @NonNull TextView rssContentTitle, @NonNull LinearLayout rssImageLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.rssContentImage = rssContentImage;
    this.rssContentInnerLayout = rssContentInnerLayout;
    this.rssContentLayout = rssContentLayout;
    this.rssContentMoreButton = rssContentMoreButton;
    this.rssContentOverlay = rssContentOverlay;
    this.rssContentScrollView = rssContentScrollView;
    this.rssContentText = rssContentText;
    this.rssContentTime = rssContentTime;
    this.rssContentTitle = rssContentTitle;
    this.rssImageLayout = rssImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated view, because LayoutInflater.inflate
    // returns the parent when it attaches, and bind needs the layout's own root. The parent still
    // supplies layout params. When attachToParent is true, parent must be non-null, or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rss_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches only the views below rootView. Its generic result is cast to
      // the variable's type, so a view of another class under this id throws ClassCastException
      // instead of taking the break.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rss_content_image;
      ImageView rssContentImage = ViewBindings.findChildViewById(rootView, id);
      if (rssContentImage == null) {
        break missingId;
      }

      id = R.id.rss_content_inner_layout;
      LinearLayout rssContentInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssContentInnerLayout == null) {
        break missingId;
      }

      id = R.id.rss_content_layout;
      LinearLayout rssContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssContentLayout == null) {
        break missingId;
      }

      id = R.id.rss_content_more_button;
      Button rssContentMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (rssContentMoreButton == null) {
        break missingId;
      }

      // The root is taken by a cast, with no lookup, and the cast throws ClassCastException if the
      // root is not a RelativeLayout. Because the cast comes after five lookups, a missing
      // ad_container, for example, is reported before a wrong root type.
      RelativeLayout rssContentOverlay = (RelativeLayout) rootView;

      id = R.id.rss_content_scroll_view;
      CustomHorizontalScrollView rssContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rssContentScrollView == null) {
        break missingId;
      }

      id = R.id.rss_content_text;
      VideoEnabledWebViewWithTouch rssContentText = ViewBindings.findChildViewById(rootView, id);
      if (rssContentText == null) {
        break missingId;
      }

      id = R.id.rss_content_time;
      TextView rssContentTime = ViewBindings.findChildViewById(rootView, id);
      if (rssContentTime == null) {
        break missingId;
      }

      id = R.id.rss_content_title;
      TextView rssContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssContentTitle == null) {
        break missingId;
      }

      id = R.id.rss_image_layout;
      LinearLayout rssImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssImageLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups have found their views; the root is cast again here for
      // the private rootView field.
      return new RssContentBinding((RelativeLayout) rootView, adContainer, rssContentImage,
          rssContentInnerLayout, rssContentLayout, rssContentMoreButton, rssContentOverlay,
          rssContentScrollView, rssContentText, rssContentTime, rssContentTitle, rssImageLayout);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. getResourceName
    // turns it into the full package:id/name text, for example ending in id/rss_content_time when
    // that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block; the
    // message ends with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
