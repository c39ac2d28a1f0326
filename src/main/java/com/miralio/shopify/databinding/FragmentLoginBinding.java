/*
 * Binds the fragment_login layout: two EditText fields, email and password, a login TextView and
 * an optional close ImageView under a LinearLayout root. Unlike the required views, close may be
 * absent from the inflated layout, so bind stores null for it instead of throwing, and callers
 * must check it before use.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable because bind accepts a layout without this id; any use needs a null check first.
   */
  @Nullable
  public final ImageView close;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText password;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @Nullable ImageView close, @NonNull EditText email, @NonNull TextView login, @NonNull EditText password) {
    this.rootView = rootView;
    this.close = close;
    this.email = email;
    this.login = login;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // There is no id assignment and no break, so a missing close view leaves close null and
      // binding goes on; close can never be the id named in the exception.
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      // close is passed as found, possibly null, while email, login and password have all passed
      // their checks.
      return new FragmentLoginBinding((LinearLayout) rootView, close, email, login, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
