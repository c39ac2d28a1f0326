/*
 * Binds the phone form row: title, phone text and phone icon, with the LinearLayout root exposed
 * both as root and as main layout. The inflate overloads build the tree and call bind, which looks
 * up the children by ID and throws if any is missing, so a returned binding has every field set.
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

public final class LayoutFormPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view found by form_item_phone, the first ID checked in bind.
   */
  @NonNull
  public final TextView formItemPhone;

  @NonNull
  public final ImageView formItemPhoneIcon;

  @NonNull
  public final LinearLayout formItemPhoneMainLayout;

  @NonNull
  public final TextView formItemTitle;

  private LayoutFormPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView formItemPhone,
      @NonNull ImageView formItemPhoneIcon, @NonNull LinearLayout formItemPhoneMainLayout,
      @NonNull TextView formItemTitle) {
    this.rootView = rootView;
    this.formItemPhone = formItemPhone;
    this.formItemPhoneIcon = formItemPhoneIcon;
    this.formItemPhoneMainLayout = formItemPhoneMainLayout;
    this.formItemTitle = formItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives fitting layout parameters without attaching; the
    // conditional addView that follows attaches exactly once and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_form_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run phone text, then icon, then title; the first null breaks out with id set to that
    // ID.
    missingId: {
      id = R.id.form_item_phone;
      TextView formItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (formItemPhone == null) {
        break missingId;
      }

      id = R.id.form_item_phone_icon;
      ImageView formItemPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (formItemPhoneIcon == null) {
        break missingId;
      }

      // The root is reused as the main layout; no lookup means no failure here, only a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout formItemPhoneMainLayout = (LinearLayout) rootView;

      id = R.id.form_item_title;
      TextView formItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (formItemTitle == null) {
        break missingId;
      }

      return new LayoutFormPhoneBinding((LinearLayout) rootView, formItemPhone, formItemPhoneIcon,
          formItemPhoneMainLayout, formItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
