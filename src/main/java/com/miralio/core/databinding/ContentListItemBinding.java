/*
 * Binds one content_list_item row rooted at a RelativeLayout: an arrow image, a
 * ShapeableImageView, a title, another image, a nested RelativeLayout and a divider. inflate
 * builds the row and bind resolves the children in order, reusing the root as contentMainLayout.
 * Passing attachToParent false leaves attaching to the caller, as a RecyclerView adapter requires.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.miralio.core.R;

public final class ContentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ShapeableImageView contentImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView contentListImage;

  @NonNull
  public final TextView contentListTitle;

  /**
   * Same object as rootView, assigned in bind without a search.
   */
  @NonNull
  public final RelativeLayout contentMainLayout;

  /**
   * Typed only as View, so any view class under divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private ContentListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ShapeableImageView contentImage, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView contentListImage, @NonNull TextView contentListTitle,
      @NonNull RelativeLayout contentMainLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentListImage = contentListImage;
    this.contentListTitle = contentListTitle;
    this.contentMainLayout = contentMainLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent and no attach, the
   * inflater still uses the parent to build the row's layout params.
   */
  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content_image;
      // findChildViewById is generic, so the type here comes from the assignment. A view of
      // another class under content_image fails with ClassCastException instead of reaching the
      // missing-ID path.
      ShapeableImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_list_image;
      ImageView contentListImage = ViewBindings.findChildViewById(rootView, id);
      if (contentListImage == null) {
        break missingId;
      }

      id = R.id.content_list_title;
      TextView contentListTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentListTitle == null) {
        break missingId;
      }

      // This assignment sits between lookups but cannot break, so it never changes which ID a
      // later break reports.
      RelativeLayout contentMainLayout = (RelativeLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ContentListItemBinding((RelativeLayout) rootView, arrowImage, contentImage,
          contentLayout, contentListImage, contentListTitle, contentMainLayout, dividerView);
    }
    // getResourceName turns the failing id into a readable name in package:id/divider_view form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
