/*
 * Binds the toolbar layout, whose root is itself the AppBarLayout: inflate creates the tree, and
 * bind casts the root and looks up the title text and the toolbar by id. A missing child aborts
 * with an exception naming its id, so a finished instance holds only non-null views.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorToolbar;

/** Do not modify this generated file. To change the layout, adjust {@code res/layout/garrilor_toolbar_layout.xml} and re-generate {@code com/garrilor/databinding/GarrilorToolbarLayoutBinding.java}. */
public final class GarrilorToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final GarrilorToolbar toolbarTop;

  private GarrilorToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView toolbarTitle,
      @NonNull GarrilorToolbar toolbarTop) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarrilorToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarrilorToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only borrows its layout params; attaching happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.garrilor_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarrilorToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // No lookup and no id here, because the root is the app bar; a root of another type throws
      // ClassCastException instead of the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      GarrilorToolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      return new GarrilorToolbarLayoutBinding((AppBarLayout) rootView, appBarLayout, toolbarTitle,
          toolbarTop);
    }
    // id still holds the lookup that came back null, e.g. toolbar_top when only the toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
