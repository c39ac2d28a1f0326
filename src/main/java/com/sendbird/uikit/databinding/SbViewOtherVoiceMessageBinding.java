/*
 * Wraps the voice-message layout for other users, whose top element is itself an
 * OtherVoiceMessageView. getRoot and otherVoiceMessageView therefore return the same object, and
 * bind only checks the root and casts it.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherVoiceMessageView;

public final class SbViewOtherVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final OtherVoiceMessageView rootView;

  @NonNull
  public final OtherVoiceMessageView otherVoiceMessageView;

  private SbViewOtherVoiceMessageBinding(@NonNull OtherVoiceMessageView rootView,
      @NonNull OtherVoiceMessageView otherVoiceMessageView) {
    this.rootView = rootView;
    this.otherVoiceMessageView = otherVoiceMessageView;
  }

  @Override
  @NonNull
  public OtherVoiceMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static SbViewOtherVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_other_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOtherVoiceMessageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps a null root out of the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not an OtherVoiceMessageView.
    OtherVoiceMessageView otherVoiceMessageView = (OtherVoiceMessageView) rootView;

    return new SbViewOtherVoiceMessageBinding((OtherVoiceMessageView) rootView,
        otherVoiceMessageView);
  }
}
