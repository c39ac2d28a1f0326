/*
 * Holds the views of the preview-not-supported layout: a ConstraintLayout root, two ImageViews and
 * a TextView. Both inflate overloads read the layout resource and pass the tree to bind. bind
 * looks up the three children by id in order and either returns a filled binding or throws a
 * NullPointerException that names the missing id.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutPreviewNotSupportedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageViewBackground;

  @NonNull
  public final ImageView emptyImageViewIcon;

  @NonNull
  public final TextView notSupportedInfo;

  private LayoutPreviewNotSupportedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageViewBackground, @NonNull ImageView emptyImageViewIcon,
      @NonNull TextView notSupportedInfo) {
    this.rootView = rootView;
    this.emptyImageViewBackground = emptyImageViewBackground;
    this.emptyImageViewIcon = emptyImageViewIcon;
    this.notSupportedInfo = notSupportedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater does not attach on its own. The explicit
    // addView below does it instead, and only when asked.
    View root = inflater.inflate(R.layout.layout_preview_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewNotSupportedBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run background, icon, then info text. Each assigns id first, so after a break, id
    // names the view that was not found, and any later views stay unchecked.
    missingId: {
      id = R.id.empty_image_view_background;
      ImageView emptyImageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageViewBackground == null) {
        break missingId;
      }

      id = R.id.empty_image_view_icon;
      ImageView emptyImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageViewIcon == null) {
        break missingId;
      }

      id = R.id.not_supported_info;
      TextView notSupportedInfo = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedInfo == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root cast requires the layout's top element to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new LayoutPreviewNotSupportedBinding((ConstraintLayout) rootView,
          emptyImageViewBackground, emptyImageViewIcon, notSupportedInfo);
    }
    // Converts the numeric id into a readable resource name for the message. A missing info text,
    // for example, gives a message ending in id/not_supported_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
