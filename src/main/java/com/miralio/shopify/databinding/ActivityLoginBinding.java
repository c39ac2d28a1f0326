/*
 * Wraps the login screen layout so callers get typed references to its nine named views instead of
 * looking each up by id. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated tree to bind. Both paths end in bind, which resolves every view and
 * then builds the instance. The root must be a LinearLayout and each named view must exist beneath
 * it, or bind throws before any object exists.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is set once by the constructor. None is ever null, because bind
   * constructs only after all nine lookups succeed.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ImageView shopLogo;

  /**
   * Private, so bind is the only way to obtain an instance; the arguments arrive in the order bind
   * looks them up.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView contactUs, @NonNull TextView createAccount, @NonNull EditText email, @NonNull TextView forgotPassword, @NonNull TextView login, @NonNull EditText password, @NonNull TextView privacyPolicy, @NonNull ImageView shopLogo) {
    this.rootView = rootView;
    this.close = close;
    this.contactUs = contactUs;
    this.createAccount = createAccount;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.password = password;
    this.privacyPolicy = privacyPolicy;
    this.shopLogo = shopLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent and no layout
    // params taken from a container. The caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root gets layout
    // params generated by that parent. Attaching happens separately below, so bind works on the
    // same root in both cases.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id about to be searched in id before the lookup, so after a break id
    // names the view that was not found. Lookups run in a fixed order, close through shopLogo, and
    // stop at the first miss.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.createAccount;
      TextView createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, close, contactUs, createAccount, email, forgotPassword, login, password, privacyPolicy, shopLogo);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // if close, contactUs and createAccount are found but email is not, id still holds R.id.email
    // and the message ends with id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
