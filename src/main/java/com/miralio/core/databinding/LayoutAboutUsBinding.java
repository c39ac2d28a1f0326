/*
 * Binds layout_about_us, a RelativeLayout root holding thirteen views found by ID (TextViews,
 * ImageViews, a GridLayout, a CardView and a ConstraintLayout), plus the root itself exposed again
 * as mainLayout. bind resolves the IDs in field-name order inside a labeled block, breaking at the
 * first missing ID and turning it into an exception message; only when all are found is the
 * instance created. Every field is final and set once, so a binding always points at one fixed
 * inflated tree. inflate builds the tree and ends in bind.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final ImageView googleImage;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView linkedinImage;

  /**
   * Same object as the root; kept as a separate public field so callers can reach the root under
   * this name.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final CardView topCardView;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final ImageView twitterImage;

  @NonNull
  public final ImageView webImage;

  /**
   * Arguments arrive from bind already checked non-null; many share a type, so the parameter order
   * must match the call at the end of bind, since swapping two ImageViews would still compile.
   */
  private LayoutAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView emailImage,
      @NonNull ImageView facebookImage, @NonNull ImageView googleImage,
      @NonNull GridLayout gridLayout, @NonNull TextView headerTextView,
      @NonNull ImageView linkedinImage, @NonNull RelativeLayout mainLayout,
      @NonNull ConstraintLayout overlayLayout, @NonNull CardView topCardView,
      @NonNull ImageView topImageView, @NonNull ImageView twitterImage,
      @NonNull ImageView webImage) {
    this.rootView = rootView;
    this.aboutTextView = aboutTextView;
    this.descriptionTextView = descriptionTextView;
    this.emailImage = emailImage;
    this.facebookImage = facebookImage;
    this.googleImage = googleImage;
    this.gridLayout = gridLayout;
    this.headerTextView = headerTextView;
    this.linkedinImage = linkedinImage;
    this.mainLayout = mainLayout;
    this.overlayLayout = overlayLayout;
    this.topCardView = topCardView;
    this.topImageView = topImageView;
    this.twitterImage = twitterImage;
    this.webImage = webImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutUsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it on the failing view; with every
    // view present up to web_image but web_image missing, id ends as R.id.web_image.
    int id;
    missingId: {
      id = R.id.about_text_view;
      TextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.email_image;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.facebook_image;
      ImageView facebookImage = ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.google_image;
      ImageView googleImage = ViewBindings.findChildViewById(rootView, id);
      if (googleImage == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.linkedin_image;
      ImageView linkedinImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedinImage == null) {
        break missingId;
      }

      // The root is both the container searched and the mainLayout field, so it is cast instead of
      // looked up and can never cause a missing-ID break; it sits here because the steps follow
      // field-name order.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.overlay_layout;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.top_card_view;
      CardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      id = R.id.top_image_view;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.twitter_image;
      ImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.id.web_image;
      ImageView webImage = ViewBindings.findChildViewById(rootView, id);
      if (webImage == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and mainLayout hold the same reference.
      return new LayoutAboutUsBinding((RelativeLayout) rootView, aboutTextView, descriptionTextView,
          emailImage, facebookImage, googleImage, gridLayout, headerTextView, linkedinImage,
          mainLayout, overlayLayout, topCardView, topImageView, twitterImage, webImage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into text of the form
    // package:id/entry, so a missing web_image gives a message ending in id/web_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
