/*
 * Binds the feedback layout, in which a ConstraintLayout root holds two FrameLayout containers and
 * two AppCompatImageView icons for good and bad feedback. bind checks the four ids in a fixed
 * order and throws a NullPointerException naming the first one that is missing. Otherwise it
 * returns a holder whose fields all point into the given root.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badFeedbackLayout;

  @NonNull
  public final FrameLayout goodFeedbackLayout;

  @NonNull
  public final AppCompatImageView ivBadFeedback;

  @NonNull
  public final AppCompatImageView ivGoodFeedback;

  private SbViewFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badFeedbackLayout, @NonNull FrameLayout goodFeedbackLayout,
      @NonNull AppCompatImageView ivBadFeedback, @NonNull AppCompatImageView ivGoodFeedback) {
    this.rootView = rootView;
    this.badFeedbackLayout = badFeedbackLayout;
    this.goodFeedbackLayout = goodFeedbackLayout;
    this.ivBadFeedback = ivBadFeedback;
    this.ivGoodFeedback = ivGoodFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout params but is not attached by the
    // inflater, so root is the layout's own ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.sb_view_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null jumps past the constructor with id set to that view. For
    // example, a missing goodFeedbackLayout stops the search before either icon is looked up.
    missingId: {
      id = R.id.badFeedbackLayout;
      FrameLayout badFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (badFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.goodFeedbackLayout;
      FrameLayout goodFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.ivBadFeedback;
      // The icons are searched for from the root, just like the containers, so they are found at
      // any depth below it, including inside the FrameLayouts.
      AppCompatImageView ivBadFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivBadFeedback == null) {
        break missingId;
      }

      id = R.id.ivGoodFeedback;
      AppCompatImageView ivGoodFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodFeedback == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only on the success path, and a root of any other type
      // throws ClassCastException.
      return new SbViewFeedbackBinding((ConstraintLayout) rootView, badFeedbackLayout,
          goodFeedbackLayout, ivBadFeedback, ivGoodFeedback);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
