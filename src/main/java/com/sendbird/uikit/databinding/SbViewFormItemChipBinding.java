/*
 * Wraps a layout made of one FormItemChipView and exposes it both as the root and as the
 * formItemView field. bind only checks for null and casts, with no child lookup.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormItemChipView;

public final class SbViewFormItemChipBinding implements ViewBinding {
  @NonNull
  private final FormItemChipView rootView;

  @NonNull
  public final FormItemChipView formItemView;

  private SbViewFormItemChipBinding(@NonNull FormItemChipView rootView,
      @NonNull FormItemChipView formItemView) {
    this.rootView = rootView;
    this.formItemView = formItemView;
  }

  @Override
  @NonNull
  public FormItemChipView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFormItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) arrives here with a null parent, so the root's layout attributes are not
    // applied and nothing is attached.
    View root = inflater.inflate(R.layout.sb_view_form_item_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormItemChipBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and give a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type throws ClassCastException at this cast.
    FormItemChipView formItemView = (FormItemChipView) rootView;

    return new SbViewFormItemChipBinding((FormItemChipView) rootView, formItemView);
  }
}
