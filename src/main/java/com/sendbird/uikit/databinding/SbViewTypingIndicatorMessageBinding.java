/*
 * Wraps a layout whose root is itself a TypingIndicatorMessageView and exposes that view both as
 * the root and as the typingIndicatorMessageView field. The inflate overloads create the view and
 * hand it to bind, which only null-checks and casts it.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.TypingIndicatorMessageView;

public final class SbViewTypingIndicatorMessageBinding implements ViewBinding {
  @NonNull
  private final TypingIndicatorMessageView rootView;

  @NonNull
  public final TypingIndicatorMessageView typingIndicatorMessageView;

  private SbViewTypingIndicatorMessageBinding(@NonNull TypingIndicatorMessageView rootView,
      @NonNull TypingIndicatorMessageView typingIndicatorMessageView) {
    this.rootView = rootView;
    this.typingIndicatorMessageView = typingIndicatorMessageView;
  }

  @Override
  @NonNull
  public TypingIndicatorMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingIndicatorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewTypingIndicatorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, since it would then return the parent and bind's cast
    // would throw ClassCastException.
    View root = inflater.inflate(R.layout.sb_view_typing_indicator_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingIndicatorMessageBinding bind(@NonNull View rootView) {
    // No id lookups happen here, so this null test and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, not a child, so both references point at the same view.
    TypingIndicatorMessageView typingIndicatorMessageView = (TypingIndicatorMessageView) rootView;

    return new SbViewTypingIndicatorMessageBinding((TypingIndicatorMessageView) rootView,
        typingIndicatorMessageView);
  }
}
