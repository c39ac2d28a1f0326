/*
 * Wraps sb_view_header, a LinearLayout root with seven required children, including two image
 * buttons, a ChannelCoverView and a nested LinearLayout. inflate builds the views and calls bind.
 * bind finds each child by id, exposes the root both through getRoot and through the root field,
 * and throws a NullPointerException naming the first id it cannot find. The binding holds
 * references only and sets no content or listeners.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class SbViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ChannelCoverView profileView;

  @NonNull
  public final ImageButton rightButton;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titlePanel;

  private SbViewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull View elevationView, @NonNull ImageButton leftButton,
      @NonNull ChannelCoverView profileView, @NonNull ImageButton rightButton,
      @NonNull LinearLayout root, @NonNull TextView title, @NonNull LinearLayout titlePanel) {
    this.rootView = rootView;
    this.description = description;
    this.elevationView = elevationView;
    this.leftButton = leftButton;
    this.profileView = profileView;
    this.rightButton = rightButton;
    this.root = root;
    this.title = title;
    this.titlePanel = titlePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so the returned view is the header's
    // LinearLayout that bind casts. Attaching afterwards with addView requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.sb_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The search order is description, elevationView, leftButton, profileView, rightButton, title,
    // titlePanel, and id is set before each search, so a layout missing both leftButton and title
    // is reported as missing leftButton.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.elevationView;
      // elevationView is fetched as a plain View, so any view type with this id satisfies the
      // lookup.
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.profileView;
      ChannelCoverView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first five
      // children are found and before title and titlePanel are searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      return new SbViewHeaderBinding((LinearLayout) rootView, description, elevationView, leftButton,
          profileView, rightButton, root, title, titlePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
