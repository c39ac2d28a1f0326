/*
 * Wraps a layout that is a single text view: root and descriptionText are the same object, so bind
 * does no id lookup at all.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final GarrilorTextView rootView;

  /**
   * Alias of rootView kept as a named field, so setting its text changes the root.
   */
  @NonNull
  public final GarrilorTextView descriptionText;

  private ItemSpinnerBinding(@NonNull GarrilorTextView rootView,
      @NonNull GarrilorTextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public GarrilorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this check is the only guard, and it reports a null argument
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    GarrilorTextView descriptionText = (GarrilorTextView) rootView;

    return new ItemSpinnerBinding((GarrilorTextView) rootView, descriptionText);
  }
}
