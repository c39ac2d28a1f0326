/*
 * Binds the sb_view_multiple_files_message_component layout: a ConstraintLayout root that must
 * contain a RecyclerView with the id multiple_files_message_recycler_view. Both inflate overloads
 * end in bind. bind looks up that one child, casts the root, and returns a binding that holds the
 * root under two fields. If the child is absent, it throws NullPointerException with the id's
 * resource name.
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

public final class SbViewMultipleFilesMessageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView multipleFilesMessageRecyclerView;

  /**
   * This is the same object as rootView, exposed publicly without a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private SbViewMultipleFilesMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView multipleFilesMessageRecyclerView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.multipleFilesMessageRecyclerView = multipleFilesMessageRecyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewMultipleFilesMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewMultipleFilesMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the root while applying the parent's layout
    // params. The manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_multiple_files_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewMultipleFilesMessageComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The field name is in camel case, but the lookup uses the layout's underscored id.
      id = R.id.multiple_files_message_recycler_view;
      RecyclerView multipleFilesMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multipleFilesMessageRecyclerView == null) {
        break missingId;
      }

      // The cast changes no id, so a root of the wrong type throws ClassCastException instead of
      // the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SbViewMultipleFilesMessageComponentBinding((ConstraintLayout) rootView,
          multipleFilesMessageRecyclerView, root);
    }
    // Reached only when the recycler view lookup breaks out. getResourceName supplies the name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
