/*
 * Gives typed access to a layout that consists of a single FeedNotificationView. That view is both
 * the root of the binding and its only named field, and bind casts the root directly instead of
 * searching for children.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FeedNotificationView;

public final class SbViewFeedNotificationBinding implements ViewBinding {
  @NonNull
  private final FeedNotificationView rootView;

  @NonNull
  public final FeedNotificationView feedNotification;

  private SbViewFeedNotificationBinding(@NonNull FeedNotificationView rootView,
      @NonNull FeedNotificationView feedNotification) {
    this.rootView = rootView;
    this.feedNotification = feedNotification;
  }

  @Override
  @NonNull
  public FeedNotificationView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the layout's own root as the return value, which bind
    // needs to cast. attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.sb_view_feed_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFeedNotificationBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this guard is what stops a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FeedNotificationView fails here with ClassCastException.
    FeedNotificationView feedNotification = (FeedNotificationView) rootView;

    return new SbViewFeedNotificationBinding((FeedNotificationView) rootView, feedNotification);
  }
}
