/*
 * Wraps the other-message layout, whose root is itself an OtherMessageView. bind looks up no
 * children: it casts the root and keeps the same object as both rootView and baseOtherMessage.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherMessageView;

public final class SbViewOtherMessageBinding implements ViewBinding {
  @NonNull
  private final OtherMessageView rootView;

  @NonNull
  public final OtherMessageView baseOtherMessage;

  private SbViewOtherMessageBinding(@NonNull OtherMessageView rootView,
      @NonNull OtherMessageView baseOtherMessage) {
    this.rootView = rootView;
    this.baseOtherMessage = baseOtherMessage;
  }

  @Override
  @NonNull
  public OtherMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewOtherMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the OtherMessageView itself rather
    // than the parent; attaching happens only through addView.
    View root = inflater.inflate(R.layout.sb_view_other_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOtherMessageBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException. A view of any other type fails at
    // the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OtherMessageView baseOtherMessage = (OtherMessageView) rootView;

    return new SbViewOtherMessageBinding((OtherMessageView) rootView, baseOtherMessage);
  }
}
