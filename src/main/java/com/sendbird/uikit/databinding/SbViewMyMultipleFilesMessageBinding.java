/*
 * Binds the sb_view_my_multiple_files_message layout, whose root is itself a
 * MyMultipleFilesMessageView. Both inflate overloads end in bind. bind null-checks and casts the
 * root, then stores it both as the private root and as the public myMultipleFilesMessageView
 * field, so the two always refer to the same view.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMultipleFilesMessageView;

public final class SbViewMyMultipleFilesMessageBinding implements ViewBinding {
  @NonNull
  private final MyMultipleFilesMessageView rootView;

  @NonNull
  public final MyMultipleFilesMessageView myMultipleFilesMessageView;

  private SbViewMyMultipleFilesMessageBinding(@NonNull MyMultipleFilesMessageView rootView,
      @NonNull MyMultipleFilesMessageView myMultipleFilesMessageView) {
    this.rootView = rootView;
    this.myMultipleFilesMessageView = myMultipleFilesMessageView;
  }

  @Override
  @NonNull
  public MyMultipleFilesMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewMyMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewMyMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root is returned with the parent's layout params. The
    // manual attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_my_multiple_files_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewMyMultipleFilesMessageBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check alone turns a null root into a NullPointerException
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException before the binding is
    // created.
    MyMultipleFilesMessageView myMultipleFilesMessageView = (MyMultipleFilesMessageView) rootView;
    return new SbViewMyMultipleFilesMessageBinding((MyMultipleFilesMessageView) rootView, myMultipleFilesMessageView);
  }
}
