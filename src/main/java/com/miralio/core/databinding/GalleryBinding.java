/*
 * Binds the gallery layout: a LinearLayout root with a TwoWayView, a RelativeLayout, and an
 * included toolbar whose own views are reached through a nested ToolbarLayoutBinding. bind looks
 * the three IDs up in order, stops at the first missing one and reports it by resource name;
 * otherwise it wraps the toolbar view and builds the instance. inflate produces the tree and
 * finishes through bind.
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
import com.miralio.core.views.twowayview.TwoWayView;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwoWayView galleryGridView;

  @NonNull
  public final RelativeLayout galleryLayout;

  /**
   * Holds a binding rather than a view because toolbar_layout is bound as a separate layout whose
   * root is the view found under R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private GalleryBinding(@NonNull LinearLayout rootView, @NonNull TwoWayView galleryGridView,
      @NonNull RelativeLayout galleryLayout, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.galleryGridView = galleryGridView;
    this.galleryLayout = galleryLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_grid_view;
      TwoWayView galleryGridView = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridView == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      RelativeLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because only its presence is checked here; the typed access is
      // left to ToolbarLayoutBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new GalleryBinding((LinearLayout) rootView, galleryGridView, galleryLayout,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
