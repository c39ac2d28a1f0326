/*
 * Binds the email form row: a title, the email text and its icon, with the root LinearLayout
 * doubling as the main layout. inflate builds the tree from the layout resource and hands it to
 * bind, which resolves the children by ID and throws if one is absent.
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

public final class LayoutFormEmailBinding implements ViewBinding {
  /**
   * Same object as formItemEmailMainLayout; kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formItemEmail;

  @NonNull
  public final ImageView formItemEmailIcon;

  @NonNull
  public final LinearLayout formItemEmailMainLayout;

  @NonNull
  public final TextView formItemTitle;

  private LayoutFormEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView formItemEmail,
      @NonNull ImageView formItemEmailIcon, @NonNull LinearLayout formItemEmailMainLayout,
      @NonNull TextView formItemTitle) {
    this.rootView = rootView;
    this.formItemEmail = formItemEmail;
    this.formItemEmailIcon = formItemEmailIcon;
    this.formItemEmailMainLayout = formItemEmailMainLayout;
    this.formItemTitle = formItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the view the parent's layout
    // parameters while attachment is decided here; a null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_form_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the break leaves the ID of the view that was not
    // found for the error message below.
    missingId: {
      id = R.id.form_item_email;
      TextView formItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (formItemEmail == null) {
        break missingId;
      }

      id = R.id.form_item_email_icon;
      ImageView formItemEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (formItemEmailIcon == null) {
        break missingId;
      }

      // The main layout is the root view itself, so it needs no lookup and cannot be missing; the
      // cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout formItemEmailMainLayout = (LinearLayout) rootView;

      id = R.id.form_item_title;
      TextView formItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (formItemTitle == null) {
        break missingId;
      }

      return new LayoutFormEmailBinding((LinearLayout) rootView, formItemEmail, formItemEmailIcon,
          formItemEmailMainLayout, formItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
