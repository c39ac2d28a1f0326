/*
 * Binds the image-picker form item: a title, a square image preview, a remove icon and the
 * RelativeLayout around them, under a LinearLayout root. inflate creates the tree from the layout
 * resource and passes it to bind, which finds all four children by ID in that order and throws
 * naming the first one that is absent.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.SquareImageView;

public final class LayoutFormImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView formImage;

  /**
   * Unlike the main layouts of the email, label and phone rows, this one is a child found by ID,
   * not the root, so its absence makes bind fail.
   */
  @NonNull
  public final RelativeLayout formImageMainLayout;

  @NonNull
  public final ImageView formImageRemove;

  @NonNull
  public final TextView formItemTitle;

  private LayoutFormImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView formImage, @NonNull RelativeLayout formImageMainLayout,
      @NonNull ImageView formImageRemove, @NonNull TextView formItemTitle) {
    this.rootView = rootView;
    this.formImage = formImage;
    this.formImageMainLayout = formImageMainLayout;
    this.formImageRemove = formImageRemove;
    this.formItemTitle = formItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated layout parameters fit it; the view joins the
    // parent through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_form_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormImagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_image;
      SquareImageView formImage = ViewBindings.findChildViewById(rootView, id);
      if (formImage == null) {
        break missingId;
      }

      // A missing form_image_main_layout leaves id at that value, so the exception reads "Missing
      // required view with ID: " followed by its resource name.
      id = R.id.form_image_main_layout;
      RelativeLayout formImageMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (formImageMainLayout == null) {
        break missingId;
      }

      id = R.id.form_image_remove;
      ImageView formImageRemove = ViewBindings.findChildViewById(rootView, id);
      if (formImageRemove == null) {
        break missingId;
      }

      id = R.id.form_item_title;
      TextView formItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (formItemTitle == null) {
        break missingId;
      }

      return new LayoutFormImagePickerBinding((LinearLayout) rootView, formImage,
          formImageMainLayout, formImageRemove, formItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
