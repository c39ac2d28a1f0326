/*
 * Holds the five SingleMenuItemView entries of the channel settings menu layout, each looked up by
 * id beneath a LinearLayout root. The inflate overloads create the view tree and pass its root to
 * bind, which is also the entry point for a root inflated elsewhere. The holder is built only
 * after every entry has been found, so callers can use the fields without null checks.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.SingleMenuItemView;

public final class SbViewChannelSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleMenuItemView leave;

  @NonNull
  public final SingleMenuItemView members;

  @NonNull
  public final SingleMenuItemView messageSearch;

  @NonNull
  public final SingleMenuItemView moderations;

  @NonNull
  public final SingleMenuItemView notification;

  private SbViewChannelSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SingleMenuItemView leave, @NonNull SingleMenuItemView members,
      @NonNull SingleMenuItemView messageSearch, @NonNull SingleMenuItemView moderations,
      @NonNull SingleMenuItemView notification) {
    this.rootView = rootView;
    this.leave = leave;
    this.members = members;
    this.messageSearch = messageSearch;
    this.moderations = moderations;
    this.notification = notification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChannelSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChannelSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater.
    // Passing true to the inflater would make it return the parent, but bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.sb_view_channel_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChannelSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of the block before the constructor runs. Because the checks go
    // leave, members, messageSearch, moderations, notification, a layout that lacks both members
    // and notification reports members.
    missingId: {
      id = R.id.leave;
      SingleMenuItemView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.members;
      SingleMenuItemView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.messageSearch;
      SingleMenuItemView messageSearch = ViewBindings.findChildViewById(rootView, id);
      if (messageSearch == null) {
        break missingId;
      }

      id = R.id.moderations;
      SingleMenuItemView moderations = ViewBindings.findChildViewById(rootView, id);
      if (moderations == null) {
        break missingId;
      }

      id = R.id.notification;
      SingleMenuItemView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type raises
      // ClassCastException here, after all five lookups have succeeded.
      return new SbViewChannelSettingsMenuBinding((LinearLayout) rootView, leave, members,
          messageSearch, moderations, notification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
