/*
 * Gives typed access to the layout activity_contact_us. inflate builds the layout and passes its
 * root to bind. bind finds the nine required children by id and builds the binding, or throws
 * naming the first id it cannot find. Every public field is therefore non-null once an instance
 * exists, and getRoot returns the LinearLayout root.
 */
package com.miralio.shopify.databinding;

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

import com.miralio.shopify.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child whose id has the same name.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final LinearLayout contactNumberLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final ImageView shopLogo;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull LinearLayout addressLayout, @NonNull ImageView backImage, @NonNull TextView companyName, @NonNull TextView contactNumber, @NonNull LinearLayout contactNumberLayout, @NonNull TextView email, @NonNull LinearLayout emailLayout, @NonNull ImageView shopLogo) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.backImage = backImage;
    this.companyName = companyName;
    this.contactNumber = contactNumber;
    this.contactNumberLayout = contactNumberLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.shopLogo = shopLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent only supplying layout params; attaching, if
    // asked, is done by hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block is left early by the first failed lookup, with id holding that view's id;
    // success returns inside it, so the code after it runs only on failure.
    missingId: {
      id = R.id.address;
      // Lookups run in field order, so if both address and email are missing, only address is
      // reported.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactNumberLayout;
      LinearLayout contactNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      return new ActivityContactUsBinding((LinearLayout) rootView, address, addressLayout, backImage, companyName, contactNumber, contactNumberLayout, email, emailLayout, shopLogo);
    }
    // getResourceName gives the full package:id/name form, for example one ending in ":id/email".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with that name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
