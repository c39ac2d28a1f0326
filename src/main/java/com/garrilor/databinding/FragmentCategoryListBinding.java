/*
 * Binds a FrameLayout-rooted category list layout and exposes its RecyclerView and a
 * GarrilorTextView, both of which bind finds by id. The inflate overloads build the tree from the
 * category list layout and defer to bind. bind either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryListRecyclerView;

  @NonNull
  public final GarrilorTextView mainCategoryTextView;

  private FragmentCategoryListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryListRecyclerView,
      @NonNull GarrilorTextView mainCategoryTextView) {
    this.rootView = rootView;
    this.categoryListRecyclerView = categoryListRecyclerView;
    this.mainCategoryTextView = mainCategoryTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. A true attachToParent with a null parent makes the
    // addView call below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in order. If the recycler view is absent, the error names
    // category_list_recycler_view and the text view is never checked; the text view can be
    // reported only after the recycler view was found.
    missingId: {
      id = R.id.category_list_recycler_view;
      RecyclerView categoryListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_category_text_view;
      GarrilorTextView mainCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentCategoryListBinding((FrameLayout) rootView, categoryListRecyclerView,
          mainCategoryTextView);
    }
    // The message carries the resource name of whichever lookup failed, taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
