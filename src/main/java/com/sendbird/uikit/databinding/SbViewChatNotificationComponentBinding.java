/*
 * Binds the chat notification component layout: a ConstraintLayout root holding a rounded content
 * panel, a profile image and two text views. bind looks up the four children by id and throws a
 * NullPointerException naming the first one that is absent. The inflate overloads create the tree
 * and then hand its root to bind.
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
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class SbViewChatNotificationComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerLayout contentPanel;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSentAt;

  private SbViewChatNotificationComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerLayout contentPanel, @NonNull ImageView ivProfileView,
      @NonNull TextView tvLabel, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivProfileView = ivProfileView;
    this.tvLabel = tvLabel;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChatNotificationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChatNotificationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches this point with a null parent and false, so that path never calls
    // addView.
    View root = inflater.inflate(R.layout.sb_view_chat_notification_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChatNotificationComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before every lookup, so at a break it holds exactly the id whose lookup
    // returned null. The four checks run in field order, starting with contentPanel.
    missingId: {
      id = R.id.contentPanel;
      RoundCornerLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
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

      // The root is cast to ConstraintLayout only after all children have been found. A layout
      // with the right children but a different root type therefore fails with ClassCastException,
      // not with the missing-view message.
      return new SbViewChatNotificationComponentBinding((ConstraintLayout) rootView, contentPanel,
          ivProfileView, tvLabel, tvSentAt);
    }
    // If tvSentAt is absent, id equals R.id.tvSentAt here and the message ends in a name like
    // package:id/tvSentAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
