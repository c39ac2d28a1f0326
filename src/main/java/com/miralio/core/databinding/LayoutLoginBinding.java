/*
 * Gives typed access to the login layout's views, so callers use fields instead of looking views
 * up one by one. Both inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind finds each required child by id in a fixed order and hands them all to the private
 * constructor. If any child is missing, bind throws a NullPointerException naming that id, so a
 * binding object exists only when every field is filled. The root view also fills the loginOverlay
 * field, so those two references point at one RelativeLayout.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.miralio.core.R;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blankMiddleSpace;

  @NonNull
  public final RelativeLayout blankTopSpace;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final LinearLayout inputLayoutPassword;

  @NonNull
  public final RelativeLayout labelButton;

  @NonNull
  public final RelativeLayout labelEmail;

  @NonNull
  public final RelativeLayout labelForgot;

  @NonNull
  public final RelativeLayout labelPassword;

  @NonNull
  public final ImageView loginBanner;

  @NonNull
  public final CircularProgressButton loginButton;

  @NonNull
  public final RelativeLayout loginForm;

  @NonNull
  public final PercentRelativeLayout loginLayout;

  /**
   * No id lookup fills this field. bind casts the root view into it, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout loginOverlay;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final TextView signUpText;

  /**
   * The constructor only stores references. The non-null guarantee comes from bind, the only
   * caller in this class, which checks every view before reaching here.
   */
  private LayoutLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blankMiddleSpace, @NonNull RelativeLayout blankTopSpace,
      @NonNull EditText email, @NonNull TextView forgotPasswordText,
      @NonNull LinearLayout inputLayoutPassword, @NonNull RelativeLayout labelButton,
      @NonNull RelativeLayout labelEmail, @NonNull RelativeLayout labelForgot,
      @NonNull RelativeLayout labelPassword, @NonNull ImageView loginBanner,
      @NonNull CircularProgressButton loginButton, @NonNull RelativeLayout loginForm,
      @NonNull PercentRelativeLayout loginLayout, @NonNull RelativeLayout loginOverlay,
      @NonNull EditText password, @NonNull ImageView passwordToggle, @NonNull TextView signUpText) {
    this.rootView = rootView;
    this.blankMiddleSpace = blankMiddleSpace;
    this.blankTopSpace = blankTopSpace;
    this.email = email;
    this.forgotPasswordText = forgotPasswordText;
    this.inputLayoutPassword = inputLayoutPassword;
    this.labelButton = labelButton;
    this.labelEmail = labelEmail;
    this.labelForgot = labelForgot;
    this.labelPassword = labelPassword;
    this.loginBanner = loginBanner;
    this.loginButton = loginButton;
    this.loginForm = loginForm;
    this.loginLayout = loginLayout;
    this.loginOverlay = loginOverlay;
    this.password = password;
    this.passwordToggle = passwordToggle;
    this.signUpText = signUpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout parameters from
    // it while the attach step happens below. Setting attachToParent to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even when the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup first writes its id into id, so breaking out of this block leaves id naming the
    // first view not found, and no later view is looked up. For example, if email is missing, id
    // holds R.id.email and the remaining lookups are skipped.
    missingId: {
      id = R.id.blank_middle_space;
      RelativeLayout blankMiddleSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankMiddleSpace == null) {
        break missingId;
      }

      id = R.id.blank_top_space;
      RelativeLayout blankTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankTopSpace == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      LinearLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.label_button;
      RelativeLayout labelButton = ViewBindings.findChildViewById(rootView, id);
      if (labelButton == null) {
        break missingId;
      }

      id = R.id.label_email;
      RelativeLayout labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_forgot;
      RelativeLayout labelForgot = ViewBindings.findChildViewById(rootView, id);
      if (labelForgot == null) {
        break missingId;
      }

      id = R.id.label_password;
      RelativeLayout labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.login_banner;
      ImageView loginBanner = ViewBindings.findChildViewById(rootView, id);
      if (loginBanner == null) {
        break missingId;
      }

      id = R.id.login_button;
      CircularProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_form;
      RelativeLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_layout;
      PercentRelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      // The overlay is not looked up. The root itself is cast to RelativeLayout, which throws
      // ClassCastException if the layout's root is another type.
      RelativeLayout loginOverlay = (RelativeLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.sign_up_text;
      TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      // This point is reached only when every lookup has succeeded. The root is cast again for the
      // rootView argument, so rootView and loginOverlay end up as the same object.
      return new LayoutLoginBinding((RelativeLayout) rootView, blankMiddleSpace, blankTopSpace,
          email, forgotPasswordText, inputLayoutPassword, labelButton, labelEmail, labelForgot,
          labelPassword, loginBanner, loginButton, loginForm, loginLayout, loginOverlay, password,
          passwordToggle, signUpText);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry. For a
    // missing email field, the message ends in id/email. It throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
