/*
 * Wraps the views of the activity_user_order layout in one object, so callers reach them through
 * typed final fields instead of repeated lookups. Both inflate overloads create the view tree and
 * hand it to bind, which also accepts a tree inflated elsewhere. bind looks up seven required
 * descendants in a fixed order and builds the binding only if every one is found; otherwise it
 * throws. Every field is set once in the constructor, so a binding never holds a partial set of
 * views.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorEmptyView;
import com.garrilor.views.legacy.GarrilorSwipeRefreshLayout;
import com.garrilor.views.legacy.GarrilorToolbar;

public final class ActivityUserOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the ViewBinding accessor, rather than as a public
   * field like the child views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final GarrilorEmptyView emptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CardView previewLayout;

  @NonNull
  public final GarrilorButton startShoppingButton;

  @NonNull
  public final GarrilorSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final GarrilorToolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityUserOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull GarrilorEmptyView emptyView,
      @NonNull RecyclerView list, @NonNull CardView previewLayout,
      @NonNull GarrilorButton startShoppingButton,
      @NonNull GarrilorSwipeRefreshLayout swipeRefreshLayout,
      @NonNull GarrilorToolbar toolbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
    this.list = list;
    this.previewLayout = previewLayout;
    this.startShoppingButton = startShoppingButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use it for the root's layout params
    // without attaching. Attaching separately below keeps the returned view the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_user_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found, and later views are not searched.
    // findChildViewById looks only below rootView, never at rootView itself.
    missingId: {
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      GarrilorEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      CardView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.start_shopping_button;
      GarrilorButton startShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (startShoppingButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      GarrilorSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all children are found. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-ID error.
      return new ActivityUserOrderBinding((ConstraintLayout) rootView, emptyLayout, emptyView, list,
          previewLayout, startShoppingButton, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry. For
    // example, if list is absent, id still equals R.id.list and the message ends with id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
