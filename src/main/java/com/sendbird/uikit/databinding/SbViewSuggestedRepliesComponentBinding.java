/*
 * Wraps the suggested-replies component layout: a ConstraintLayout root holding one RecyclerView.
 * inflate creates the layout, optionally attaches it to a parent, and hands it to bind. bind
 * requires the RecyclerView child and otherwise throws a NullPointerException naming its id, so a
 * returned binding always has both references set.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewSuggestedRepliesComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSuggestedReplies;

  private SbViewSuggestedRepliesComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSuggestedReplies) {
    this.rootView = rootView;
    this.rvSuggestedReplies = rvSuggestedReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedRepliesComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes get no layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSuggestedRepliesComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false builds layout params for that parent yet still
    // returns the new root, which bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.sb_view_suggested_replies_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedRepliesComponentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.rvSuggestedReplies;
      // Only a descendant of rootView with this id is found, and it is assumed to be a
      // RecyclerView; a different widget with the same id would fail with ClassCastException at
      // this assignment.
      RecyclerView rvSuggestedReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedReplies == null) {
        break missingId;
      }

      return new SbViewSuggestedRepliesComponentBinding((ConstraintLayout) rootView,
          rvSuggestedReplies);
    }
    // With a single required child, the only name this path can ever report is rvSuggestedReplies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
