/*
 * Binds the showcase view layout. inflate builds the tree from the layout resource, and bind looks
 * up the see-all row, its text and arrow icon, the recycler view and the title by id, then stores
 * them with the root in final fields. The root ConstraintLayout is exposed twice, through getRoot
 * and through showcaseConstraintLayout, since that field names the root view itself rather than a
 * child. A missing child id ends binding with a NullPointerException naming that id.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutMiralioShowcaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout categorySeeAllLinearLayout;

  @NonNull
  public final GarrilorTextView categorySeeAllTextView;

  @NonNull
  public final ImageView rightArrowIcon;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout showcaseConstraintLayout;

  @NonNull
  public final RecyclerView showcaseRecyclerView;

  @NonNull
  public final GarrilorTextView showcaseTitleTextView;

  private LayoutMiralioShowcaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout categorySeeAllLinearLayout,
      @NonNull GarrilorTextView categorySeeAllTextView, @NonNull ImageView rightArrowIcon,
      @NonNull ConstraintLayout showcaseConstraintLayout, @NonNull RecyclerView showcaseRecyclerView,
      @NonNull GarrilorTextView showcaseTitleTextView) {
    this.rootView = rootView;
    this.categorySeeAllLinearLayout = categorySeeAllLinearLayout;
    this.categorySeeAllTextView = categorySeeAllTextView;
    this.rightArrowIcon = rightArrowIcon;
    this.showcaseConstraintLayout = showcaseConstraintLayout;
    this.showcaseRecyclerView = showcaseRecyclerView;
    this.showcaseTitleTextView = showcaseTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiralioShowcaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiralioShowcaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the addView below controls attaching; passing parent still lets
    // the layout params match its type.
    View root = inflater.inflate(R.layout.layout_miralio_showcase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiralioShowcaseViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On any break, id still holds the id of the lookup that failed, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.category_see_all_linear_layout;
      LinearLayout categorySeeAllLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySeeAllLinearLayout == null) {
        break missingId;
      }

      id = R.id.category_see_all_text_view;
      GarrilorTextView categorySeeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorySeeAllTextView == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      ImageView rightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      // No lookup is needed, because this view is the root, which the cast also assumes is a
      // ConstraintLayout.
      ConstraintLayout showcaseConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.showcase_recycler_view;
      RecyclerView showcaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showcaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.showcase_title_text_view;
      GarrilorTextView showcaseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (showcaseTitleTextView == null) {
        break missingId;
      }

      return new LayoutMiralioShowcaseViewBinding((ConstraintLayout) rootView,
          categorySeeAllLinearLayout, categorySeeAllTextView, rightArrowIcon,
          showcaseConstraintLayout, showcaseRecyclerView, showcaseTitleTextView);
    }
    // Reached only by a break, so the throw below is the sole exit apart from the return inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
