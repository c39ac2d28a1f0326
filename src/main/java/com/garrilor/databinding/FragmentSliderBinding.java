/*
 * Binds a layout whose root is a FrameLayout holding a card and an image view. The shared inflate
 * path ends in bind, which finds both children by id, throws a NullPointerException naming the
 * first absent one, and otherwise wraps the root and the two children.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

public final class FragmentSliderBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the neighbouring bindings, and
   * getRoot passes that type on to callers.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final ImageView roundedImageView;

  private FragmentSliderBinding(@NonNull FrameLayout rootView,
      @NonNull CardView containerCardView, @NonNull ImageView roundedImageView) {
    this.rootView = rootView;
    this.containerCardView = containerCardView;
    this.roundedImageView = roundedImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slider, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_card_view;
      CardView containerCardView = ViewBindings.findChildViewById(rootView, id);
      if (containerCardView == null) {
        break missingId;
      }

      id = R.id.rounded_image_view;
      ImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      // This cast is the only check on the root's type; a tree with another root class throws
      // ClassCastException here, after both lookups have passed.
      return new FragmentSliderBinding((FrameLayout) rootView, containerCardView, roundedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
