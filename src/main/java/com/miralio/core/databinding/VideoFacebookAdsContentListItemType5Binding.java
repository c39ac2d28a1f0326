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

/**
 * Holds direct references to one list item's views. Every field except the root comes from an id
 * lookup in bind, so no field is null once an instance exists.
 */
public final class VideoFacebookAdsContentListItemType5Binding implements ViewBinding {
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

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  private VideoFacebookAdsContentListItemType5Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull Button btnAction,
      @NonNull RelativeLayout emptyImageView, @NonNull ImageView ivImage,
      @NonNull ImageView ivLogo, @NonNull LinearLayout mainLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvHeader) {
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

  /**
   * Inflate video facebook ads content list item type 5 binding.
   *
   * @param layoutInflater the layout inflater
   * @return the video facebook ads content list item type 5 binding
   */
  @NonNull
  public static VideoFacebookAdsContentListItemType5Binding inflate(
      @NonNull LayoutInflater layoutInflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against and
    // are dropped.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate video facebook ads content list item type 5 binding.
   *
   * @param layoutInflater the layout inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the video facebook ads content list item type 5 binding
   */
  @NonNull
  public static VideoFacebookAdsContentListItemType5Binding inflate(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attaching is done below
    // when asked.
    View root = layoutInflater.inflate(R.layout.video_facebook_ads_content_list_item_type_5, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind video facebook ads content list item type 5 binding.
   *
   * @param rootView the root view
   * @return the video facebook ads content list item type 5 binding
   */
  @NonNull
  public static VideoFacebookAdsContentListItemType5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found. Views after it are not searched.
    missingId: {
      id = R.id.ad_choices_container;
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

      // The root is cast unchecked; a layout whose root is not a RelativeLayout fails here with
      // ClassCastException.
      return new VideoFacebookAdsContentListItemType5Binding((RelativeLayout) rootView,
          adChoicesContainer, btnAction, emptyImageView, ivImage, ivLogo, mainLayout, tvDescription,
          tvHeader);
    }
    // Converts the numeric id into its package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
