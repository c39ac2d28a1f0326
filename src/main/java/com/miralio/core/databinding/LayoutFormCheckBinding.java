/*
 * Binds a single form row made of a relative layout root holding one material switch. With only
 * one child there is no labeled block. bind looks the switch up directly and throws at once if it
 * is absent, naming form_item_check_box in the message.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.miralio.core.R;

public final class LayoutFormCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial formItemCheckBox;

  private LayoutFormCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial formItemCheckBox) {
    this.rootView = rootView;
    this.formItemCheckBox = formItemCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_form_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormCheckBinding bind(@NonNull View rootView) {
    int id = R.id.form_item_check_box;
    SwitchMaterial formItemCheckBox = ViewBindings.findChildViewById(rootView, id);
    if (formItemCheckBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a RelativeLayout; the switch field is already known
    // to be non-null here.
    return new LayoutFormCheckBinding((RelativeLayout) rootView, formItemCheckBox);
  }
}
