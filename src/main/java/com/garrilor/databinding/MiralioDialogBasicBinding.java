/*
 * Binds the views of the miralio_dialog_basic layout, a RelativeLayout root holding a header, an
 * icon, a title, a description and one button, to typed public fields. inflate builds the tree
 * from the layout resource and delegates to bind; bind can also wrap a view the caller already
 * inflated. bind resolves all seven child ids in a fixed order and constructs the binding only
 * when each one is found. The first id it cannot find ends the search with a NullPointerException
 * that names it.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorTextView;

public final class MiralioDialogBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GarrilorButton button;

  @NonNull
  public final GarrilorTextView descriptionTextView;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final RelativeLayout dialogHeaderLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final GarrilorTextView titleTextView;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private MiralioDialogBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull GarrilorButton button, @NonNull GarrilorTextView descriptionTextView,
      @NonNull RelativeLayout dialogHeader, @NonNull RelativeLayout dialogHeaderLayout,
      @NonNull ImageView iconImageView, @NonNull RelativeLayout iconLayout,
      @NonNull GarrilorTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.dialogHeader = dialogHeader;
    this.dialogHeaderLayout = dialogHeaderLayout;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiralioDialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller receives a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioDialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root as the inflated layout and not
    // the parent. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.miralio_dialog_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioDialogBasicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any step skips the constructor and falls through to the error path, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.button;
      // The result of findChildViewById is cast to the declared type at assignment. A view with
      // this id but of another class therefore fails with a ClassCastException before it reaches
      // the null check.
      GarrilorButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      GarrilorTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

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

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      GarrilorTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of any other class fails only after all
      // seven lookups have succeeded.
      return new MiralioDialogBasicBinding((RelativeLayout) rootView, button, descriptionTextView,
          dialogHeader, dialogHeaderLayout, iconImageView, iconLayout, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, when only
    // title_text_view is missing, the message ends in id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
