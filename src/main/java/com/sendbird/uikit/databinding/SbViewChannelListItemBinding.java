/*
 * View binding for the sb_view_channel_list_item layout. inflate loads the layout and passes its
 * root to bind, which resolves each required child by ID, in a fixed order, into public final
 * fields. The first ID not found stops the lookup and is reported by resource name in a
 * NullPointerException, so a binding object exists only with every view present. getRoot and the
 * root field both give the same ConstraintLayout.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class SbViewChannelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier; it is looked up like any other child, so the layout must contain
   * it too.
   */
  @NonNull
  public final Barrier brBottom;

  @NonNull
  public final ImageView ivBroadcastIcon;

  @NonNull
  public final ImageView ivFrozenIcon;

  @NonNull
  public final ImageView ivLastMessageStatus;

  /**
   * Typed as ChannelCoverView rather than ImageView, so the view with this ID in the layout must
   * be that class. The result of findChildViewById is cast when it is assigned.
   */
  @NonNull
  public final ChannelCoverView ivMediaSelector;

  @NonNull
  public final ImageView ivPushEnabledIcon;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvUnreadMentionCount;

  @NonNull
  public final TextView tvUpdatedAt;

  @NonNull
  public final FrameLayout vgCoverView;

  private SbViewChannelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brBottom, @NonNull ImageView ivBroadcastIcon,
      @NonNull ImageView ivFrozenIcon, @NonNull ImageView ivLastMessageStatus,
      @NonNull ChannelCoverView ivMediaSelector, @NonNull ImageView ivPushEnabledIcon,
      @NonNull ConstraintLayout root, @NonNull TextView tvLastMessage,
      @NonNull TextView tvMemberCount, @NonNull TextView tvTitle, @NonNull TextView tvUnreadCount,
      @NonNull TextView tvUnreadMentionCount, @NonNull TextView tvUpdatedAt,
      @NonNull FrameLayout vgCoverView) {
    this.rootView = rootView;
    this.brBottom = brBottom;
    this.ivBroadcastIcon = ivBroadcastIcon;
    this.ivFrozenIcon = ivFrozenIcon;
    this.ivLastMessageStatus = ivLastMessageStatus;
    this.ivMediaSelector = ivMediaSelector;
    this.ivPushEnabledIcon = ivPushEnabledIcon;
    this.root = root;
    this.tvLastMessage = tvLastMessage;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUnreadMentionCount = tvUnreadMentionCount;
    this.tvUpdatedAt = tvUpdatedAt;
    this.vgCoverView = vgCoverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It is attached afterwards only when asked,
    // so attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.sb_view_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChannelListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break from the labeled block, it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.brBottom;
      Barrier brBottom = ViewBindings.findChildViewById(rootView, id);
      if (brBottom == null) {
        break missingId;
      }

      id = R.id.ivBroadcastIcon;
      ImageView ivBroadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastIcon == null) {
        break missingId;
      }

      id = R.id.ivFrozenIcon;
      ImageView ivFrozenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFrozenIcon == null) {
        break missingId;
      }

      id = R.id.ivLastMessageStatus;
      ImageView ivLastMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMessageStatus == null) {
        break missingId;
      }

      id = R.id.ivMediaSelector;
      // If the view under this ID is not a ChannelCoverView, the assignment throws
      // ClassCastException instead of breaking to the missing-ID report.
      ChannelCoverView ivMediaSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSelector == null) {
        break missingId;
      }

      id = R.id.ivPushEnabledIcon;
      ImageView ivPushEnabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPushEnabledIcon == null) {
        break missingId;
      }

      // The root needs no lookup, since it is the inflated view itself. It must be a
      // ConstraintLayout for this cast to succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tvUnreadMentionCount;
      TextView tvUnreadMentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMentionCount == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      id = R.id.vgCoverView;
      FrameLayout vgCoverView = ViewBindings.findChildViewById(rootView, id);
      if (vgCoverView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The argument order must match the
      // constructor's parameters, because several share a type and a swap would still compile.
      return new SbViewChannelListItemBinding((ConstraintLayout) rootView, brBottom,
          ivBroadcastIcon, ivFrozenIcon, ivLastMessageStatus, ivMediaSelector, ivPushEnabledIcon,
          root, tvLastMessage, tvMemberCount, tvTitle, tvUnreadCount, tvUnreadMentionCount,
          tvUpdatedAt, vgCoverView);
    }
    // Example: if tvTitle is absent, id holds R.id.tvTitle here and the message ends with its full
    // resource name. The views earlier in the order were found, and the later ones were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
