/*
 * Binds the profile screen, under a LinearLayout root. It exposes editable fields for first name,
 * last name, email and mobile number, a country code text, back, profile and camera images, and
 * texts for updating and logging out. Either inflate overload ends in bind, which finds the ten
 * views in a fixed order and constructs the binding only when every one is present. A missing view
 * stops binding with a NullPointerException naming it; a root of another type stops it with
 * ClassCastException.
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

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private root, handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final TextView countryCode;

  /**
   * The four EditText fields expose the text inputs directly. Like the other fields, each is
   * non-null on any binding that bind returned.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView logout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView update;

  /**
   * Private constructor, reached only from bind once all ten views are known.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull ImageView cameraImage, @NonNull TextView countryCode, @NonNull EditText email, @NonNull EditText firstName, @NonNull EditText lastName, @NonNull TextView logout, @NonNull EditText mobileNumber, @NonNull ImageView profileImage, @NonNull TextView update) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cameraImage = cameraImage;
    this.countryCode = countryCode;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.logout = logout;
    this.mobileNumber = mobileNumber;
    this.profileImage = profileImage;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params or receive the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so bind gets the root itself in both branches. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is recorded before its lookup, so a break leaves id on the view not found. Lookups
    // go from backImage first to update last, so a layout lacking both cameraImage and update
    // reports cameraImage.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new ActivityProfileBinding((LinearLayout) rootView, backImage, cameraImage, countryCode, email, firstName, lastName, logout, mobileNumber, profileImage, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example one ending in
    // id/cameraImage in the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
