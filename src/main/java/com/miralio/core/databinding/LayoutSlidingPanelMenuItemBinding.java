/*
 * Binds one sliding-panel menu row: a RelativeLayout root holding a plain ImageView and a
 * CircleImageView. Inflate builds the row from R.layout.layout_sliding_panel_menu_item and passes
 * it to bind. bind looks up icon, then image, and throws on the first one missing.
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

import com.miralio.core.R;
import com.miralio.core.views.CircleImageView;

public final class LayoutSlidingPanelMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the project's CircleImageView, so a plain ImageView with this id fails bind with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView image;

  private LayoutSlidingPanelMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull CircleImageView image) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingPanelMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingPanelMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below, so the returned
    // root is always the row itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sliding_panel_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingPanelMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      // Checked only after icon was found. If both are missing, the error names icon.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both children are non-null here. The cast requires the row's root to be a RelativeLayout.
      return new LayoutSlidingPanelMenuItemBinding((RelativeLayout) rootView, icon, image);
    }
    // id still holds whichever lookup failed, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
