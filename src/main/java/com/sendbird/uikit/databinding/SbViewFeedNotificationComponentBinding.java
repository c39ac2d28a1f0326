/*
 * Binds the feed notification component layout: a ConstraintLayout root with a rounded content
 * panel, a Barrier, an unread indicator image and two text views. Both inflate overloads end in
 * bind, and bind can also take a root inflated elsewhere. It resolves the five children by id in a
 * fixed order and throws as soon as one is missing, so a returned binding always has every field
 * set.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class SbViewFeedNotificationComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerLayout contentPanel;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible child. It still has an id in the
   * layout, so bind requires it like the other views.
   */
  @NonNull
  public final Barrier contentTopBarrier;

  @NonNull
  public final ImageView ivUnreadIndicator;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSentAt;

  private SbViewFeedNotificationComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull ImageView ivUnreadIndicator, @NonNull TextView tvLabel, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.ivUnreadIndicator = ivUnreadIndicator;
    this.tvLabel = tvLabel;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFeedNotificationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFeedNotificationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_feed_notification_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFeedNotificationComponentBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id wins. If both contentTopBarrier and tvLabel are missing, the block
    // breaks at contentTopBarrier and only that name appears in the message.
    missingId: {
      id = R.id.contentPanel;
      RoundCornerLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentTopBarrier;
      // Barrier extends View, so the same generic lookup used for the other children resolves it.
      Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentTopBarrier == null) {
        break missingId;
      }

      id = R.id.ivUnreadIndicator;
      ImageView ivUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadIndicator == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // even when all five children were found.
      return new SbViewFeedNotificationComponentBinding((ConstraintLayout) rootView, contentPanel,
          contentTopBarrier, ivUnreadIndicator, tvLabel, tvSentAt);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
