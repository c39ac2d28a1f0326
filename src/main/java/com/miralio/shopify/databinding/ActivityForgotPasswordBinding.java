/*
 * Binds the layout activity_forgot_password. inflate builds it and hands the root to bind. bind
 * finds the four required children by id in a fixed order and either returns a binding holding
 * them or throws with the resource name of the first one missing. getRoot returns the LinearLayout
 * root.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final ImageView shopLogo;

  /**
   * Only bind calls this, after all four lookups succeeded, so no field is ever null.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull EditText email, @NonNull TextView resetPassword, @NonNull ImageView shopLogo) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.email = email;
    this.resetPassword = resetPassword;
    this.shopLogo = shopLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving this block early means a lookup failed and id names the missing view; a full pass
    // returns inside it.
    missingId: {
      id = R.id.backImage;
      // Checked in a fixed order: backImage, email, resetPassword, shopLogo; with several missing,
      // the earliest is reported.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, backImage, email, resetPassword, shopLogo);
    }
    // Turns the int id into its resource name so the message names the view, for example one
    // ending in ":id/shopLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
