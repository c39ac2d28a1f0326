/*
 * Binds the text-area layout, whose root is a MaterialEditText used both as the root and as the
 * text-area field. The inflate overloads build it from the layout resource and call bind, which
 * only checks for null and casts.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miralio.core.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class LayoutFormTextAreaBinding implements ViewBinding {
  @NonNull
  private final MaterialEditText rootView;

  /**
   * The same reference as rootView.
   */
  @NonNull
  public final MaterialEditText formItemTextArea;

  private LayoutFormTextAreaBinding(@NonNull MaterialEditText rootView,
      @NonNull MaterialEditText formItemTextArea) {
    this.rootView = rootView;
    this.formItemTextArea = formItemTextArea;
  }

  @Override
  @NonNull
  public MaterialEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; the conditional addView does the attaching
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_form_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormTextAreaBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself; other root types fail at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialEditText formItemTextArea = (MaterialEditText) rootView;

    return new LayoutFormTextAreaBinding((MaterialEditText) rootView, formItemTextArea);
  }
}
