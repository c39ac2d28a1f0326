/*
 * Binds the empty-state layout: a ConstraintLayout root holding three ImageViews and two
 * MiralioTextViews, exposed as public final fields once bind has located them. Both inflate
 * overloads inflate the layout and delegate to bind, so every binding passes the same
 * all-or-nothing check. Either all five children are found, or a NullPointerException names the
 * first one missing. Nothing here sets text or images; callers fill the exposed views after
 * binding.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.coreui.views.legacy.MiralioTextView;

public final class MiralioEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyBackgroundImageView;

  @NonNull
  public final MiralioTextView emptyDescriptionTextView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final MiralioTextView emptyTitleTextView;

  @NonNull
  public final ImageView noContentImage;

  private MiralioEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyBackgroundImageView,
      @NonNull MiralioTextView emptyDescriptionTextView, @NonNull ImageView emptyImageView,
      @NonNull MiralioTextView emptyTitleTextView, @NonNull ImageView noContentImage) {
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
  public static MiralioEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the root is not attached; when attachToParent is
    // true the caller must pass a non-null parent, because it is dereferenced.
    View root = inflater.inflate(R.layout.miralio_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. Because id always holds the id
    // just tried, the error points at that view and not at later ones that may also be absent.
    missingId: {
      id = R.id.empty_background_image_view;
      ImageView emptyBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.empty_description_text_view;
      MiralioTextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.empty_image_view;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_title_text_view;
      MiralioTextView emptyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTextView == null) {
        break missingId;
      }

      id = R.id.no_content_image;
      ImageView noContentImage = ViewBindings.findChildViewById(rootView, id);
      if (noContentImage == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, only after all five children were found.
      return new MiralioEmptyViewBinding((ConstraintLayout) rootView, emptyBackgroundImageView,
          emptyDescriptionTextView, emptyImageView, emptyTitleTextView, noContentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
