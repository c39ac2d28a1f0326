/*
 * Binds the success dialog layout: a RelativeLayout root with two header containers, a close
 * button, a header image and a message text. Inflate builds the tree from
 * R.layout.layout_success_custom_dialog and passes it to bind. bind requires all five children, in
 * the order dialog_header, dialog_header_layout, layout_custom_close_button,
 * layout_custom_header_image, message, and throws naming the first one absent.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutSuccessCustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dialogHeader and dialogHeaderLayout are both RelativeLayouts found by separate ids. Neither is
   * the root, which is held apart in rootView.
   */
  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final RelativeLayout dialogHeaderLayout;

  @NonNull
  public final Button layoutCustomCloseButton;

  @NonNull
  public final ImageView layoutCustomHeaderImage;

  @NonNull
  public final TextView message;

  /**
   * The first three view arguments are two RelativeLayouts and a Button. Passing the two
   * RelativeLayouts in swapped order would compile, so keep this order in step with the call in
   * bind.
   */
  private LayoutSuccessCustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogHeader, @NonNull RelativeLayout dialogHeaderLayout,
      @NonNull Button layoutCustomCloseButton, @NonNull ImageView layoutCustomHeaderImage,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.dialogHeaderLayout = dialogHeaderLayout;
    this.layoutCustomCloseButton = layoutCustomCloseButton;
    this.layoutCustomHeaderImage = layoutCustomHeaderImage;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned, not parent, because the inflater is never told to attach. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_success_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessCustomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. It is read after the block only when a lookup came back
    // null.
    missingId: {
      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_header_layout;
      RelativeLayout dialogHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_custom_close_button;
      // A view with this id that is not a Button throws ClassCastException on assignment, before
      // the null check.
      Button layoutCustomCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomCloseButton == null) {
        break missingId;
      }

      id = R.id.layout_custom_header_image;
      ImageView layoutCustomHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomHeaderImage == null) {
        break missingId;
      }

      // message is the last required view. Reaching the return means all five were present.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog layout's root is not a
      // RelativeLayout.
      return new LayoutSuccessCustomDialogBinding((RelativeLayout) rootView, dialogHeader,
          dialogHeaderLayout, layoutCustomCloseButton, layoutCustomHeaderImage, message);
    }
    // With only layout_custom_close_button missing, id holds that value here, and the exception
    // text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
