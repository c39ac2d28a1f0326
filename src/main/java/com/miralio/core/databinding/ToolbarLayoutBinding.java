/*
 * Binds R.layout.toolbar_layout, an AppBarLayout root holding a TextView and a MiralioToolbar,
 * into an object with final references to all three. inflate creates the tree and passes its root
 * to bind. bind also runs on a subtree from another layout: TwitterListBinding calls it on the
 * view it finds under toolbar_layout, so any failure here surfaces through that caller.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.miralio.core.R;
import com.miralio.core.coreui.views.legacy.MiralioToolbar;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Filled from the root by a cast, so this is the same object as rootView and getRoot.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MiralioToolbar toolbarTop;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView toolbarTitle, @NonNull MiralioToolbar toolbarTop) {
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
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the inflated AppBarLayout, not the parent;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not an AppBarLayout throws ClassCastException
      // before any child is checked. When TwitterListBinding calls this, that exception passes out
      // of its bind unchanged.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      // Checked after toolbar_title, so a tree lacking both views reports toolbar_title.
      MiralioToolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((AppBarLayout) rootView, appBarLayout, toolbarTitle,
          toolbarTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
