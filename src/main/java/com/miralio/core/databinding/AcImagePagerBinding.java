/*
 * Wraps the inflated ac_image_pager layout so callers get typed references to its RelativeLayout
 * root and four child views. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order. bind builds the binding only when all four are found, and otherwise throws
 * naming the first absent id.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.coreui.views.HackyViewPager;
import com.miralio.core.coreui.views.legacy.MiralioToolbar;
import com.miralio.core.views.PullBackLayout;

public final class AcImagePagerBinding implements ViewBinding {
  /**
   * Private, and getRoot returns it as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final PullBackLayout puller;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MiralioToolbar toolbarTop;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AcImagePagerBinding(@NonNull RelativeLayout rootView, @NonNull HackyViewPager pager,
      @NonNull PullBackLayout puller, @NonNull TextView toolbarTitle,
      @NonNull MiralioToolbar toolbarTop) {
    this.rootView = rootView;
    this.pager = pager;
    this.puller = puller;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching happens on the next line, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ac_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcImagePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup. For example, if pager is
    // found but puller is not, the message names R.id.puller and the toolbar ids are never
    // searched.
    missingId: {
      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.puller;
      PullBackLayout puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      MiralioToolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AcImagePagerBinding((RelativeLayout) rootView, pager, puller, toolbarTitle,
          toolbarTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
