/*
 * Gives typed access to the apply button, the list and the search field of the multi-choice filter
 * layout. Both inflate overloads lead into bind, which resolves the three children by id and
 * throws if any one is absent, so a returned binding always has every field set.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;

public final class FragmentFilterMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorButton applyButton;

  @NonNull
  public final RecyclerView multiChoiceRecyclerView;

  @NonNull
  public final EditText searchEditText;

  private FragmentFilterMultiChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorButton applyButton, @NonNull RecyclerView multiChoiceRecyclerView,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.multiChoiceRecyclerView = multiChoiceRecyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is left to the next step, so the
    // inflated root, not the parent, is returned; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterMultiChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run apply_button, then multi_choice_recycler_view, then search_edit_text; a break
    // leaves id on the one that failed, so only the first missing view is reported.
    missingId: {
      id = R.id.apply_button;
      GarrilorButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.multi_choice_recycler_view;
      RecyclerView multiChoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException even after every child was found.
      return new FragmentFilterMultiChoiceBinding((ConstraintLayout) rootView, applyButton,
          multiChoiceRecyclerView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
