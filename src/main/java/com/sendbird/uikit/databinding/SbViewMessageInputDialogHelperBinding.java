/*
 * Binds the sb_view_message_input_dialog_helper layout: a ConstraintLayout root with two
 * FrameLayout children, contentView and pillarView. Both inflate overloads end in bind. bind finds
 * contentView first and then pillarView, and builds the binding only when both exist. Otherwise it
 * throws NullPointerException naming the first id that could not be found.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewMessageInputDialogHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout pillarView;

  private SbViewMessageInputDialogHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull FrameLayout pillarView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.pillarView = pillarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewMessageInputDialogHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewMessageInputDialogHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and returns
    // the root itself. Attaching by hand below assumes parent is non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sb_view_message_input_dialog_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewMessageInputDialogHelperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id behind. If contentView
      // is missing, pillarView is never looked up.
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.pillarView;
      FrameLayout pillarView = ViewBindings.findChildViewById(rootView, id);
      if (pillarView == null) {
        break missingId;
      }

      // contentView and pillarView have the same type, so only the argument order keeps them in
      // the right fields.
      return new SbViewMessageInputDialogHelperBinding((ConstraintLayout) rootView, contentView,
          pillarView);
    }
    // Runs only after a break. The numeric id becomes a resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
