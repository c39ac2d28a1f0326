/*
 * Binds the time field layout, whose single MaterialEditText is the root view itself. inflate
 * creates it from the layout resource and calls bind, which checks for null and casts without any
 * ID lookup.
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

public final class LayoutFormTimeBinding implements ViewBinding {
  @NonNull
  private final MaterialEditText rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final MaterialEditText formItemTime;

  private LayoutFormTimeBinding(@NonNull MaterialEditText rootView,
      @NonNull MaterialEditText formItemTime) {
    this.rootView = rootView;
    this.formItemTime = formItemTime;
  }

  @Override
  @NonNull
  public MaterialEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_form_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormTimeBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView"; a root of another type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialEditText formItemTime = (MaterialEditText) rootView;

    return new LayoutFormTimeBinding((MaterialEditText) rootView, formItemTime);
  }
}
