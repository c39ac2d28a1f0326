/*
 * Wraps a layout whose root is itself a ChatNotificationView, so the binding has no children to
 * search and its one field and its root are the same object.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ChatNotificationView;

public final class SbViewChatNotificationBinding implements ViewBinding {
  @NonNull
  private final ChatNotificationView rootView;

  @NonNull
  public final ChatNotificationView chatNotification;

  private SbViewChatNotificationBinding(@NonNull ChatNotificationView rootView,
      @NonNull ChatNotificationView chatNotification) {
    this.rootView = rootView;
    this.chatNotification = chatNotification;
  }

  @Override
  @NonNull
  public ChatNotificationView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params suited to
    // that parent, and the view is attached only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.sb_view_chat_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChatNotificationBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    ChatNotificationView chatNotification = (ChatNotificationView) rootView;

    return new SbViewChatNotificationBinding((ChatNotificationView) rootView, chatNotification);
  }
}
