/*
 * Binds a layout whose top element is itself a ParentMessageInfoView, so there is nothing to look
 * up. inflate creates the view and calls bind, which null-checks the root, casts it, and stores it
 * as both fields.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView;

public final class SbViewParentMessageInfoHolderBinding implements ViewBinding {
  @NonNull
  private final ParentMessageInfoView rootView;

  /**
   * Same object as rootView and the value that getRoot returns.
   */
  @NonNull
  public final ParentMessageInfoView parentMessageInfoView;

  private SbViewParentMessageInfoHolderBinding(@NonNull ParentMessageInfoView rootView,
      @NonNull ParentMessageInfoView parentMessageInfoView) {
    this.rootView = rootView;
    this.parentMessageInfoView = parentMessageInfoView;
  }

  @Override
  @NonNull
  public ParentMessageInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewParentMessageInfoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewParentMessageInfoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_parent_message_info_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewParentMessageInfoHolderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast with no id lookup; a root of any other type fails with ClassCastException.
    ParentMessageInfoView parentMessageInfoView = (ParentMessageInfoView) rootView;

    return new SbViewParentMessageInfoHolderBinding((ParentMessageInfoView) rootView,
        parentMessageInfoView);
  }
}
