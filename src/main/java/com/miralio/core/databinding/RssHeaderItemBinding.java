/*
 * Binds R.layout.rss_header_item, whose RelativeLayout root holds an ImageView and a TextView.
 * inflate creates the tree and passes its root to bind, which checks both children and builds the
 * object. mainLayout is the root itself rather than a child, so it and getRoot return one view.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class RssHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root by a cast, so this is the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView rssListImage;

  @NonNull
  public final TextView rssListTitle;

  private RssHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView rssListImage,
      @NonNull TextView rssListTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rssListImage = rssListImage;
    this.rssListTitle = rssListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root reaches bind; the parent still sets its layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rss_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssHeaderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type throws ClassCastException
      // before any child is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.rss_list_image;
      ImageView rssListImage = ViewBindings.findChildViewById(rootView, id);
      if (rssListImage == null) {
        break missingId;
      }

      id = R.id.rss_list_title;
      // Looked up after the image, so a tree lacking both views reports rss_list_image.
      TextView rssListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssListTitle == null) {
        break missingId;
      }

      return new RssHeaderItemBinding((RelativeLayout) rootView, mainLayout, rssListImage,
          rssListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
