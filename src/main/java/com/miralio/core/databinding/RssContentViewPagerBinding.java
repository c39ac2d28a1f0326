/*
 * Binds R.layout.rss_content_view_pager to an object holding its LinearLayout root, a
 * RelativeLayout and a ViewPager found beneath it. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up both ids in order and throws on the first one that is
 * absent; the returned fields stay valid for as long as the tree they point into.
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
import androidx.viewpager.widget.ViewPager;

import com.miralio.core.R;

public final class RssContentViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rssContentRelLayout;

  @NonNull
  public final ViewPager viewPager;

  private RssContentViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rssContentRelLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rssContentRelLayout = rssContentRelLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssContentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssContentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, reaches bind; when attachToParent
    // is true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rss_content_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssContentViewPagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.rss_content_rel_layout;
      RelativeLayout rssContentRelLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssContentRelLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Checked after rss_content_rel_layout, so a tree missing both views reports only
      // rss_content_rel_layout.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // non-LinearLayout root raises ClassCastException.
      return new RssContentViewPagerBinding((LinearLayout) rootView, rssContentRelLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
