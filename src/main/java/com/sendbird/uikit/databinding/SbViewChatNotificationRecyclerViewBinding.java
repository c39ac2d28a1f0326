/*
 * Binds the chat notification list layout under a ConstraintLayout root. The layout has a
 * PagerRecyclerView for messages, a RadioGroup of categories inside a HorizontalScrollView, and a
 * tooltip text inside a rounded box. inflate creates the tree and hands it to bind. bind needs all
 * five ids to resolve before it builds the holder, so each final public field stays non-null for
 * the life of the binding.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class SbViewChatNotificationRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup categoryMenuBox;

  @NonNull
  public final PagerRecyclerView rvMessageList;

  @NonNull
  public final HorizontalScrollView svCategoryBox;

  @NonNull
  public final TextView tooltip;

  @NonNull
  public final RoundCornerLayout vgTooltipBox;

  private SbViewChatNotificationRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup categoryMenuBox, @NonNull PagerRecyclerView rvMessageList,
      @NonNull HorizontalScrollView svCategoryBox, @NonNull TextView tooltip,
      @NonNull RoundCornerLayout vgTooltipBox) {
    this.rootView = rootView;
    this.categoryMenuBox = categoryMenuBox;
    this.rvMessageList = rvMessageList;
    this.svCategoryBox = svCategoryBox;
    this.tooltip = tooltip;
    this.vgTooltipBox = vgTooltipBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChatNotificationRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChatNotificationRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_chat_notification_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChatNotificationRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. Since categoryMenuBox is checked first, a layout that is
    // missing every id reports categoryMenuBox.
    missingId: {
      id = R.id.categoryMenuBox;
      RadioGroup categoryMenuBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuBox == null) {
        break missingId;
      }

      id = R.id.rvMessageList;
      // findChildViewById takes its return type from the variable. A view that has this id but an
      // unrelated class therefore fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      PagerRecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.svCategoryBox;
      HorizontalScrollView svCategoryBox = ViewBindings.findChildViewById(rootView, id);
      if (svCategoryBox == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.vgTooltipBox;
      RoundCornerLayout vgTooltipBox = ViewBindings.findChildViewById(rootView, id);
      if (vgTooltipBox == null) {
        break missingId;
      }

      return new SbViewChatNotificationRecyclerViewBinding((ConstraintLayout) rootView,
          categoryMenuBox, rvMessageList, svCategoryBox, tooltip, vgTooltipBox);
    }
    // Resources.getResourceName turns the stored int id into a readable name for the message. This
    // line is reached only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
