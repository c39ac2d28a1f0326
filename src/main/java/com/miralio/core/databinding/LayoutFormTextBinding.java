/*
 * Binds the text form row: a LinearLayout root around one MaterialEditText. Unlike the text-area
 * and time bindings, the edit text here is a child found by ID rather than the root itself, so
 * bind can fail with a missing-view NullPointerException naming form_item_text.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class LayoutFormTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText formItemText;

  private LayoutFormTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText formItemText) {
    this.rootView = rootView;
    this.formItemText = formItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below performs any attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_form_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the error path can turn it into a resource name.
      id = R.id.form_item_text;
      MaterialEditText formItemText = ViewBindings.findChildViewById(rootView, id);
      if (formItemText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new LayoutFormTextBinding((LinearLayout) rootView, formItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
