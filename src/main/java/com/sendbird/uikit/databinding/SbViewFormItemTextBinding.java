/*
 * Binds sb_view_form_item_text, whose root view is itself a FormItemTextView, so the binding holds
 * that one view under two names and does no child lookups.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormItemTextView;

public final class SbViewFormItemTextBinding implements ViewBinding {
  @NonNull
  private final FormItemTextView rootView;

  @NonNull
  public final FormItemTextView formItemView;

  private SbViewFormItemTextBinding(@NonNull FormItemTextView rootView,
      @NonNull FormItemTextView formItemView) {
    this.rootView = rootView;
    this.formItemView = formItemView;
  }

  @Override
  @NonNull
  public FormItemTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFormItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated view instead of the parent; a
    // true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sb_view_form_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormItemTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view passed in is not a FormItemTextView; after
    // it, formItemView and rootView are the same object.
    FormItemTextView formItemView = (FormItemTextView) rootView;

    return new SbViewFormItemTextBinding((FormItemTextView) rootView, formItemView);
  }
}
