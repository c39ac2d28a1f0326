/*
 * Wraps the other-user multiple files message layout, whose root is itself an
 * OtherMultipleFilesMessageView. Either inflate overload passes that root to bind. bind checks it
 * for null, casts it, and stores the one object both as rootView, which getRoot returns, and as
 * otherMultipleFilesMessageView.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherMultipleFilesMessageView;

public final class SbViewOtherMultipleFilesMessageBinding implements ViewBinding {
  @NonNull
  private final OtherMultipleFilesMessageView rootView;

  @NonNull
  public final OtherMultipleFilesMessageView otherMultipleFilesMessageView;

  private SbViewOtherMultipleFilesMessageBinding(@NonNull OtherMultipleFilesMessageView rootView,
      @NonNull OtherMultipleFilesMessageView otherMultipleFilesMessageView) {
    this.rootView = rootView;
    this.otherMultipleFilesMessageView = otherMultipleFilesMessageView;
  }

  @Override
  @NonNull
  public OtherMultipleFilesMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewOtherMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; a non-null parent only
    // supplies layout params unless attachToParent asks addView to attach.
    View root = inflater.inflate(R.layout.sb_view_other_multiple_files_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOtherMultipleFilesMessageBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null can arrive at run time; it fails here with a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, because no child lookup happens
    // that could report a missing id instead.
    OtherMultipleFilesMessageView otherMultipleFilesMessageView = (OtherMultipleFilesMessageView) rootView;

    return new SbViewOtherMultipleFilesMessageBinding((OtherMultipleFilesMessageView) rootView, otherMultipleFilesMessageView);
  }
}
