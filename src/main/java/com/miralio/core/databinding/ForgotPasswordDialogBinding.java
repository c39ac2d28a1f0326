/*
 * Binds the forgot_password_dialog layout: the root LinearLayout, exposed again as dialogLayout,
 * and the email EditText inside it. inflate creates the tree and hands it to bind, which resolves
 * and checks the child before building the instance.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class ForgotPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final EditText forgotPasswordEmail;

  private ForgotPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLayout, @NonNull EditText forgotPasswordEmail) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.forgotPasswordEmail = forgotPasswordEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; the view is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.forgot_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogBinding bind(@NonNull View rootView) {
    // The root doubles as dialogLayout, so it is cast rather than looked up; a root of another
    // type fails here with ClassCastException.
    LinearLayout dialogLayout = (LinearLayout) rootView;

    int id = R.id.forgot_password_email;
    EditText forgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
    // Fails fast when the layout lacks the field, appending the text from getResourceName, of the
    // form package:id/forgot_password_email.
    if (forgotPasswordEmail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ForgotPasswordDialogBinding((LinearLayout) rootView, dialogLayout,
        forgotPasswordEmail);
  }
}
