/*
 * Binds the search-product layout: a back image, a search field, a list with pull-to-refresh, and
 * a no-data text inside its own LinearLayout container. The two inflate methods inflate the layout
 * and then call bind. bind checks six child ids in turn and creates the instance only if all of
 * them are found. On a missing id it throws NullPointerException with that view's resource name.
 * Fields are final and set once, so one instance stays tied to one inflated view tree.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class ActivitySearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final LinearLayout noDataFoundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ActivitySearchProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull TextView noDataFound, @NonNull LinearLayout noDataFoundLayout, @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.noDataFound = noDataFound;
    this.noDataFoundLayout = noDataFoundLayout;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches manually only on request; a null parent is accepted only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so the code after the block can report it. For example,
    // with the first three views present and recyclerView absent, id holds R.id.recyclerView at
    // the break.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.noDataFound;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.noDataFoundLayout;
      // noDataFoundLayout is a separate LinearLayout child found by id, distinct from the root
      // that is cast below.
      LinearLayout noDataFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws; the six children have already been
      // confirmed non-null.
      return new ActivitySearchProductBinding((LinearLayout) rootView, backImage, noDataFound, noDataFoundLayout, recyclerView, searchEditText, swipeToRefresh);
    }
    // Reached only through a break, so id is always the first absent view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
