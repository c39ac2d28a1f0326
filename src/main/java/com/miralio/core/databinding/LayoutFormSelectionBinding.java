/*
 * Binds the selection field layout, whose root is itself a MaterialEditText. Both inflate
 * overloads create it from the layout resource and hand it to bind, which needs no child lookup.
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

public final class LayoutFormSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialEditText rootView;

  /**
   * The same object as rootView, so getRoot and this field both return the root edit text.
   */
  @NonNull
  public final MaterialEditText formItemSelection;

  private LayoutFormSelectionBinding(@NonNull MaterialEditText rootView,
      @NonNull MaterialEditText formItemSelection) {
    this.rootView = rootView;
    this.formItemSelection = formItemSelection;
  }

  @Override
  @NonNull
  public MaterialEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_form_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormSelectionBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, a null root is the only case reported here, thrown as
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    MaterialEditText formItemSelection = (MaterialEditText) rootView;

    return new LayoutFormSelectionBinding((MaterialEditText) rootView, formItemSelection);
  }
}
