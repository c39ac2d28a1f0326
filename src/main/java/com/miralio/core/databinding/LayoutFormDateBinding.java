/*
 * Binds a layout whose whole tree is one MaterialEditText, so the root and the formItemDate field
 * are the same view. bind performs no child lookup; it only checks for null and casts.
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

public final class LayoutFormDateBinding implements ViewBinding {
  @NonNull
  private final MaterialEditText rootView;

  @NonNull
  public final MaterialEditText formItemDate;

  private LayoutFormDateBinding(@NonNull MaterialEditText rootView,
      @NonNull MaterialEditText formItemDate) {
    this.rootView = rootView;
    this.formItemDate = formItemDate;
  }

  @Override
  @NonNull
  public MaterialEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_form_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormDateBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check alone guards the input. A null root throws with
    // the message rootView instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    MaterialEditText formItemDate = (MaterialEditText) rootView;

    return new LayoutFormDateBinding((MaterialEditText) rootView, formItemDate);
  }
}
