/*
 * Binds the label form row: title, label text, label icon, and the root LinearLayout, which is
 * also exposed as the main layout. inflate produces the tree from the layout resource; bind
 * resolves the three children by ID and throws NullPointerException naming the first absent one.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutFormLabelBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the same instance as formItemLabelMainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formItemLabel;

  @NonNull
  public final ImageView formItemLabelIcon;

  @NonNull
  public final LinearLayout formItemLabelMainLayout;

  @NonNull
  public final TextView formItemTitle;

  private LayoutFormLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView formItemLabel,
      @NonNull ImageView formItemLabelIcon, @NonNull LinearLayout formItemLabelMainLayout,
      @NonNull TextView formItemTitle) {
    this.rootView = rootView;
    this.formItemLabel = formItemLabel;
    this.formItemLabelIcon = formItemLabelIcon;
    this.formItemLabelMainLayout = formItemLabelMainLayout;
    this.formItemTitle = formItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; when attachToParent is true the view is added below
    // instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_form_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormLabelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips construction and falls through to the error path
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.form_item_label;
      TextView formItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (formItemLabel == null) {
        break missingId;
      }

      id = R.id.form_item_label_icon;
      ImageView formItemLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (formItemLabelIcon == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this reference never causes a failure; a
      // root of another type throws ClassCastException.
      LinearLayout formItemLabelMainLayout = (LinearLayout) rootView;

      id = R.id.form_item_title;
      TextView formItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (formItemTitle == null) {
        break missingId;
      }

      return new LayoutFormLabelBinding((LinearLayout) rootView, formItemLabel, formItemLabelIcon,
          formItemLabelMainLayout, formItemTitle);
    }
    // Example: if only form_item_title is missing, the first two lookups succeed, id ends as
    // R.id.form_item_title, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
