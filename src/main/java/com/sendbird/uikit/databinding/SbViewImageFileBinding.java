/*
 * Wraps the sb_view_image_file layout, whose root is itself an ImageFileView, so binding needs no
 * child lookups. Both inflate overloads end in bind, which casts the root and stores the same
 * object twice: once as the private root returned by getRoot and once as the public imageFileView
 * field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ImageFileView;

public final class SbViewImageFileBinding implements ViewBinding {
  @NonNull
  private final ImageFileView rootView;

  @NonNull
  public final ImageFileView imageFileView;

  private SbViewImageFileBinding(@NonNull ImageFileView rootView,
      @NonNull ImageFileView imageFileView) {
    this.rootView = rootView;
    this.imageFileView = imageFileView;
  }

  @Override
  @NonNull
  public ImageFileView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewImageFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewImageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the parent can supply layout params while the
    // call still returns the inflated view rather than the parent. Attaching is then done by hand,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_image_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewImageFileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not an ImageFileView, this cast throws ClassCastException.
    ImageFileView imageFileView = (ImageFileView) rootView;
    return new SbViewImageFileBinding((ImageFileView) rootView, imageFileView);
  }
}
