/*
 * Binds the selection filter layout, whose only looked-up children are an apply button and a list.
 * inflate builds the tree, optionally adds it to a parent, then defers to bind, which checks both
 * ids in turn and builds the binding only when both resolve.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;

public final class FragmentFilterSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorButton applyButton;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  private FragmentFilterSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorButton applyButton, @NonNull RecyclerView selectionRecyclerView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.selectionRecyclerView = selectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes from the XML are not applied, since
    // LayoutInflater has no container to generate params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterSelectionBinding bind(@NonNull View rootView) {
    int id;
    // If apply_button is missing the second lookup never runs, so the message names apply_button
    // even when selection_recycler_view is absent too.
    missingId: {
      id = R.id.apply_button;
      GarrilorButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.selection_recycler_view;
      RecyclerView selectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectionRecyclerView == null) {
        break missingId;
      }

      return new FragmentFilterSelectionBinding((ConstraintLayout) rootView, applyButton,
          selectionRecyclerView);
    }
    // getResourceName resolves the int id stored before the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
