/*
 * Binds sb_view_form_item_textarea, a layout whose root is a FormItemTextAreaView. The root
 * doubles as the single bound field, so bind only checks for null and casts.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormItemTextAreaView;

public final class SbViewFormItemTextareaBinding implements ViewBinding {
  @NonNull
  private final FormItemTextAreaView rootView;

  @NonNull
  public final FormItemTextAreaView formItemView;

  private SbViewFormItemTextareaBinding(@NonNull FormItemTextAreaView rootView,
      @NonNull FormItemTextAreaView formItemView) {
    this.rootView = rootView;
    this.formItemView = formItemView;
  }

  @Override
  @NonNull
  public FormItemTextAreaView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormItemTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFormItemTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the root itself, which bind needs,
    // while still applying the parent's layout params. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sb_view_form_item_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormItemTextareaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails this cast with ClassCastException; on success, formItemView
    // and the root returned by getRoot are one object.
    FormItemTextAreaView formItemView = (FormItemTextAreaView) rootView;

    return new SbViewFormItemTextareaBinding((FormItemTextAreaView) rootView, formItemView);
  }
}
