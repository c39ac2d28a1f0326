/*
 * Wraps the full-image content ad list item: a RelativeLayout root holding an ad choices
 * container, an action button, an empty-image RelativeLayout, image and logo views, a LinearLayout
 * main layout and header and description text views. inflate creates the layout and hands its root
 * to bind. bind resolves the eight children in a fixed order and builds the binding only if each
 * is found; the first missing one aborts it with an exception naming its id.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class VideoFacebookAdsContentListItemFullImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final RelativeLayout emptyImageView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as LinearLayout, so the view with id main_layout in this layout must be a LinearLayout
   * or one of its subclasses.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  private VideoFacebookAdsContentListItemFullImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull Button btnAction,
      @NonNull RelativeLayout emptyImageView, @NonNull ImageView ivImage, @NonNull ImageView ivLogo,
      @NonNull LinearLayout mainLayout, @NonNull TextView tvDescription,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.btnAction = btnAction;
    this.emptyImageView = emptyImageView;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.mainLayout = mainLayout;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFacebookAdsContentListItemFullImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFacebookAdsContentListItemFullImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so a non-null parent only sets layout params; addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_facebook_ads_content_list_item_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFacebookAdsContentListItemFullImageBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in the order ad choices container, btnAction, empty_image_view,
    // ivImage, ivLogo, main_layout, tvDescription, tvHeader, and the first null result breaks out
    // with id set to that entry. With everything but tvHeader present, the error names tvHeader.
    missingId: {
      id = R.id.ad_choices_container;
      // Each assignment casts the generic result to the declared type, so a matching id on a view
      // of another class throws ClassCastException rather than being treated as missing.
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.empty_image_view;
      RelativeLayout emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // A view with this id that is not a LinearLayout throws ClassCastException here.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; casting the root means a non-RelativeLayout
      // root still fails at this point.
      return new VideoFacebookAdsContentListItemFullImageBinding((RelativeLayout) rootView,
          adChoicesContainer, btnAction, emptyImageView, ivImage, ivLogo, mainLayout, tvDescription,
          tvHeader);
    }
    // The message carries the resource name of the first id that was not found, not the full list
    // of absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
