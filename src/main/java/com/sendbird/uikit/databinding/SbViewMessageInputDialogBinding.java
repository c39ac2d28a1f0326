/*
 * Binds the sb_view_message_input_dialog layout, whose root is itself a FrameLayout exposed as
 * messageInputPanel. Both inflate overloads end in bind. bind only null-checks and casts the root,
 * so the private root and the public field are the same object.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;

public final class SbViewMessageInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout messageInputPanel;

  private SbViewMessageInputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout messageInputPanel) {
    this.rootView = rootView;
    this.messageInputPanel = messageInputPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewMessageInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewMessageInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root is returned while parent layout params are
    // applied. Attaching happens manually below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_message_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewMessageInputDialogBinding bind(@NonNull View rootView) {
    // No child lookup takes place here, so an explicit null check is the only guard before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    FrameLayout messageInputPanel = (FrameLayout) rootView;
    return new SbViewMessageInputDialogBinding((FrameLayout) rootView, messageInputPanel);
  }
}
