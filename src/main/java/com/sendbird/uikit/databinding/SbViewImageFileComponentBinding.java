/*
 * Binds the sb_view_image_file_component layout: a ConstraintLayout root holding a RoundCornerView
 * thumbnail and two ImageViews, one for an icon and one for an overlay. Both inflate overloads end
 * in bind. bind looks up the three children in a fixed order and builds the binding only if all
 * three are found. Otherwise it reports the first one that is missing by its resource name.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class SbViewImageFileComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailIcon;

  @NonNull
  public final ImageView ivThumbnailOverlay;

  /**
   * Holds the same object as rootView. The root is exposed a second time under its own id name,
   * without a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private SbViewImageFileComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerView ivThumbnail, @NonNull ImageView ivThumbnailIcon,
      @NonNull ImageView ivThumbnailOverlay, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailIcon = ivThumbnailIcon;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewImageFileComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewImageFileComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while still returning the
    // new view, not the parent. The manual addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_image_file_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewImageFileComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the first missing id in this
      // order. For example, if ivThumbnail is found but ivThumbnailIcon is not, the error names
      // ivThumbnailIcon even if the overlay is missing too.
      id = R.id.ivThumbnail;
      RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailIcon;
      ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnailOverlay;
      ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      // The cast touches no id, so a root of the wrong type fails with ClassCastException rather
      // than the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SbViewImageFileComponentBinding((ConstraintLayout) rootView, ivThumbnail,
          ivThumbnailIcon, ivThumbnailOverlay, root);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
