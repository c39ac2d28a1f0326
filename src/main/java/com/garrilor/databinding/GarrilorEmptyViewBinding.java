/*
 * Wraps the empty-state layout: inflate builds the view tree from the layout resource and hands
 * its root to bind, which finds five required child views by id and keeps them with the
 * ConstraintLayout root in final fields. Callers either inflate a fresh tree or bind a root that
 * is already inflated. Either way, a missing child stops construction with an exception naming
 * that child's id, so a built instance holds only non-null views.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

/** Do not modify this generated file. To change the layout, adjust {@code res/layout/garrilor_empty_view.xml} and re-generate {@code com/garrilor/databinding/GarrilorEmptyViewBinding.java}. */
public final class GarrilorEmptyViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child view field below comes from a lookup under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyBackgroundImageView;

  @NonNull
  public final GarrilorTextView emptyDescriptionTextView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final GarrilorTextView emptyTitleTextView;

  @NonNull
  public final ImageView noContentImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private GarrilorEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyBackgroundImageView,
      @NonNull GarrilorTextView emptyDescriptionTextView, @NonNull ImageView emptyImageView,
      @NonNull GarrilorTextView emptyTitleTextView, @NonNull ImageView noContentImage) {
    this.rootView = rootView;
    this.emptyBackgroundImageView = emptyBackgroundImageView;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
    this.emptyImageView = emptyImageView;
    this.emptyTitleTextView = emptyTitleTextView;
    this.noContentImage = noContentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarrilorEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarrilorEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.garrilor_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarrilorEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.empty_background_image_view;
      ImageView emptyBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.empty_description_text_view;
      GarrilorTextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.empty_image_view;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_title_text_view;
      GarrilorTextView emptyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTextView == null) {
        break missingId;
      }

      id = R.id.no_content_image;
      ImageView noContentImage = ViewBindings.findChildViewById(rootView, id);
      if (noContentImage == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new GarrilorEmptyViewBinding((ConstraintLayout) rootView, emptyBackgroundImageView,
          emptyDescriptionTextView, emptyImageView, emptyTitleTextView, noContentImage);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, a missing
    // empty_image_view puts its full resource name, in package:id/entry form, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
