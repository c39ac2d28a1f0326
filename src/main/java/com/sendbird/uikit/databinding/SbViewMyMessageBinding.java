/*
 * Binds the sb_view_my_message layout, whose root is itself a MyMessageView exposed as
 * baseMyMessage. Both inflate overloads end in bind. bind null-checks the root and casts it, so
 * getRoot and baseMyMessage return the same view.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMessageView;

public final class SbViewMyMessageBinding implements ViewBinding {
  @NonNull
  private final MyMessageView rootView;

  @NonNull
  public final MyMessageView baseMyMessage;

  private SbViewMyMessageBinding(@NonNull MyMessageView rootView,
      @NonNull MyMessageView baseMyMessage) {
    this.rootView = rootView;
    this.baseMyMessage = baseMyMessage;
  }

  @Override
  @NonNull
  public MyMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout params and
    // returns the root itself. For attachToParent true, a non-null parent is required.
    View root = inflater.inflate(R.layout.sb_view_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewMyMessageBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a MyMessageView.
    MyMessageView baseMyMessage = (MyMessageView) rootView;
    return new SbViewMyMessageBinding((MyMessageView) rootView, baseMyMessage);
  }
}
