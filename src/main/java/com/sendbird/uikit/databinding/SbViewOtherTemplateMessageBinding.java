/*
 * Wraps the template-message layout for other users, whose top element is itself an
 * OtherTemplateMessageView. Because of that, getRoot and otherMessageView return the same object
 * and bind needs no child lookups.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherTemplateMessageView;

public final class SbViewOtherTemplateMessageBinding implements ViewBinding {
  @NonNull
  private final OtherTemplateMessageView rootView;

  @NonNull
  public final OtherTemplateMessageView otherMessageView;

  private SbViewOtherTemplateMessageBinding(@NonNull OtherTemplateMessageView rootView,
      @NonNull OtherTemplateMessageView otherMessageView) {
    this.rootView = rootView;
    this.otherMessageView = otherMessageView;
  }

  @Override
  @NonNull
  public OtherTemplateMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherTemplateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static SbViewOtherTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_other_template_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOtherTemplateMessageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass into the fields
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is any other type.
    OtherTemplateMessageView otherMessageView = (OtherTemplateMessageView) rootView;

    return new SbViewOtherTemplateMessageBinding((OtherTemplateMessageView) rootView, otherMessageView);
  }
}
