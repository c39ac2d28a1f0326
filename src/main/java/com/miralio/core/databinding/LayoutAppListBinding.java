/*
 * Binds layout_app_list, a LinearLayout root holding an ImageView, a RecyclerView, three
 * TextViews, a RelativeLayout and a ConstraintLayout, all found by ID. bind finds the seven
 * children in field-name order and throws naming the first missing one; inflate builds the tree,
 * attaches it if asked, then delegates to bind. Every field is final and set once in the private
 * constructor, so a binding always refers to one fixed inflated tree.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appEmptyImage;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView noteEmptyText;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Called only from bind with checked values; three parameters are TextViews, so the argument
   * order in bind must follow this list exactly or fields get crossed without a compile error.
   */
  private LayoutAppListBinding(@NonNull LinearLayout rootView, @NonNull ImageView appEmptyImage,
      @NonNull RecyclerView appList, @NonNull TextView categoryTextView,
      @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
      @NonNull TextView noteEmptyText, @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.appEmptyImage = appEmptyImage;
    this.appList = appList;
    this.categoryTextView = categoryTextView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.noteEmptyText = noteEmptyText;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; addView runs only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppListBinding bind(@NonNull View rootView) {
    // id tracks the ID of the current lookup; when app_empty_image and app_list exist but
    // category_text_view does not, the break leaves id as R.id.category_text_view and later
    // lookups are skipped.
    int id;
    missingId: {
      id = R.id.app_empty_image;
      ImageView appEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (appEmptyImage == null) {
        break missingId;
      }

      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.category_text_view;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.note_empty_text;
      TextView noteEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (noteEmptyText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new LayoutAppListBinding((LinearLayout) rootView, appEmptyImage, appList,
          categoryTextView, emptyText, emptyView, noteEmptyText, searchLayout);
    }
    // Converts the failing numeric ID into its package:id/entry name for the message, e.g. one
    // ending in id/category_text_view in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
