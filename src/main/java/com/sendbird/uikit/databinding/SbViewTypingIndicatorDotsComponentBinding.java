/*
 * Wraps the typing-indicator dots layout: a ConstraintLayout root with three AppCompatImageView
 * dots named center, left and right. Both inflate overloads create the layout and call bind. bind
 * resolves the dots in the order center, left, right and throws a NullPointerException naming the
 * first id it fails to find. A returned binding therefore always holds all three dots.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewTypingIndicatorDotsComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are declared center, left, right, matching the lookup order in bind rather than the
   * left-to-right reading order.
   */
  @NonNull
  public final AppCompatImageView ivCenterTypingDot;

  @NonNull
  public final AppCompatImageView ivLeftTypingDot;

  @NonNull
  public final AppCompatImageView ivRightTypingDot;

  private SbViewTypingIndicatorDotsComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCenterTypingDot, @NonNull AppCompatImageView ivLeftTypingDot,
      @NonNull AppCompatImageView ivRightTypingDot) {
    this.rootView = rootView;
    this.ivCenterTypingDot = ivCenterTypingDot;
    this.ivLeftTypingDot = ivLeftTypingDot;
    this.ivRightTypingDot = ivRightTypingDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingIndicatorDotsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes get no layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewTypingIndicatorDotsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below so that the value passed to bind is this layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.sb_view_typing_indicator_dots_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingIndicatorDotsComponentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivCenterTypingDot;
      // Center is looked up first, so a layout missing both the center and left dots reports only
      // the center id.
      AppCompatImageView ivCenterTypingDot = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTypingDot == null) {
        break missingId;
      }

      // Reached only when the center dot exists; if both left and right are missing, the error
      // names left.
      id = R.id.ivLeftTypingDot;
      AppCompatImageView ivLeftTypingDot = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTypingDot == null) {
        break missingId;
      }

      id = R.id.ivRightTypingDot;
      AppCompatImageView ivRightTypingDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTypingDot == null) {
        break missingId;
      }

      // All three dots are non-null by this point; the root cast can still throw
      // ClassCastException for a non-ConstraintLayout root.
      return new SbViewTypingIndicatorDotsComponentBinding((ConstraintLayout) rootView,
          ivCenterTypingDot, ivLeftTypingDot, ivRightTypingDot);
    }
    // id is whichever of the three dot ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
