/*
 * Gives typed access to the activity_category_list layout: its root LinearLayout and the
 * FrameLayout with id category_list_frame_layout. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up the child and either builds the binding or throws a
 * NullPointerException that names the missing id.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

/**
 * A view binding for the activity_category_list layout.
 */
public final class ActivityCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout categoryListFrameLayout;

  /**
   * This constructor is private, so bind is the only caller, and bind passes the frame only after
   * a non-null lookup; neither field can hold null.
   */
  private ActivityCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout categoryListFrameLayout) {
    this.rootView = rootView;
    this.categoryListFrameLayout = categoryListFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_list_frame_layout;
      FrameLayout categoryListFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryListFrameLayout == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another class fails here
      // with ClassCastException instead of the missing-id error.
      return new ActivityCategoryListBinding((LinearLayout) rootView, categoryListFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
