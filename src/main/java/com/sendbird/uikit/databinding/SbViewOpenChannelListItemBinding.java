/*
 * Gives typed access to the views of the open channel list item layout, whose root is a
 * ConstraintLayout. Both inflate overloads hand the inflated root to bind. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. Every field is set once in the private constructor and is ready to use as soon as
 * bind returns.
 */
package com.sendbird.uikit.databinding;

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

import com.sendbird.uikit.R;

public final class SbViewOpenChannelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoverIcon;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivFrozenIcon;

  @NonNull
  public final ImageView ivParticipantsIcon;

  /**
   * Points at the same ConstraintLayout as rootView, because bind passes the one cast root object
   * for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvTitle;

  private SbViewOpenChannelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoverIcon, @NonNull ImageView ivCoverImage,
      @NonNull ImageView ivDivider, @NonNull ImageView ivFrozenIcon,
      @NonNull ImageView ivParticipantsIcon, @NonNull ConstraintLayout root,
      @NonNull TextView tvParticipants, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCoverIcon = ivCoverIcon;
    this.ivCoverImage = ivCoverImage;
    this.ivDivider = ivDivider;
    this.ivFrozenIcon = ivFrozenIcon;
    this.ivParticipantsIcon = ivParticipantsIcon;
    this.root = root;
    this.tvParticipants = tvParticipants;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOpenChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewOpenChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root rather than the parent, which
    // is what bind needs; a non-null parent can still supply the root's layout params.
    View root = inflater.inflate(R.layout.sb_view_open_channel_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOpenChannelListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. A break therefore leaves id naming the
    // first view not found: if ivCoverIcon resolves but ivCoverImage does not, the message names
    // ivCoverImage and later ids are never checked.
    missingId: {
      id = R.id.ivCoverIcon;
      ImageView ivCoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverIcon == null) {
        break missingId;
      }

      id = R.id.ivCoverImage;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivFrozenIcon;
      ImageView ivFrozenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFrozenIcon == null) {
        break missingId;
      }

      id = R.id.ivParticipantsIcon;
      ImageView ivParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantsIcon == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when tvParticipants or tvTitle is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvParticipants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SbViewOpenChannelListItemBinding((ConstraintLayout) rootView, ivCoverIcon,
          ivCoverImage, ivDivider, ivFrozenIcon, ivParticipantsIcon, root, tvParticipants, tvTitle);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
