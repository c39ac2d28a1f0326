/*
 * Binds the views of the miralio_dialog_list layout to typed public fields. The layout has a
 * ConstraintLayout root with a header, an icon, a title, a description, a nested content layout, a
 * RecyclerView and a confirm button. Both inflate overloads inflate the resource and hand its root
 * to bind. bind looks up all nine child ids in a fixed order and builds the binding only when each
 * one is found. Otherwise it throws a NullPointerException naming the first id it could not find,
 * so a returned binding never holds a null view.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorTextView;

public final class MiralioDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorButton confirmButton;

  /**
   * Unlike the root, this ConstraintLayout is found by its own id below the root, so it is a
   * separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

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

  /**
   * The RecyclerView is bound here as found; no adapter or layout manager is set on it in this
   * code.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final GarrilorTextView titleTextView;

  /**
   * Private constructor; bind is the only caller, so every argument has already passed its null
   * check.
   */
  private MiralioDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorButton confirmButton, @NonNull ConstraintLayout contentLayout,
      @NonNull GarrilorTextView descriptionTextView, @NonNull RelativeLayout dialogHeader,
      @NonNull RelativeLayout dialogHeaderLayout, @NonNull ImageView iconImageView,
      @NonNull RelativeLayout iconLayout, @NonNull RecyclerView list,
      @NonNull GarrilorTextView titleTextView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.descriptionTextView = descriptionTextView;
    this.dialogHeader = dialogHeader;
    this.dialogHeaderLayout = dialogHeaderLayout;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.list = list;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiralioDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root that the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the inflated layout instead of
    // the parent. addView then attaches it only when requested, and the parent, if any, still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.miralio_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioDialogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the error path below. Because id is assigned before each
    // search, it always holds the id that was not found.
    missingId: {
      id = R.id.confirm_button;
      // findChildViewById returns a view of the inferred type, cast at assignment. A view with
      // this id but of another class fails with a ClassCastException here rather than being
      // reported as missing.
      GarrilorButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // If both list and title_text_view were absent, this lookup breaks first, so the message
      // names list.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      GarrilorTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; a different root type fails
      // only after all nine lookups have passed.
      return new MiralioDialogListBinding((ConstraintLayout) rootView, confirmButton,
          contentLayout, descriptionTextView, dialogHeader, dialogHeaderLayout, iconImageView,
          iconLayout, list, titleTextView);
    }
    // getResourceName maps the stored id to its package:type/name string, so the message ends in
    // something like id/content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
