/*
 * Binds R.layout.twitter_list, a LinearLayout root, to an object holding a nested
 * ToolbarLayoutBinding and three views found beneath the root. inflate creates the tree and passes
 * its root to bind. bind finds the toolbar_layout view and binds it with
 * ToolbarLayoutBinding.bind, then looks up the remaining ids in order, throwing with the first id
 * it cannot find. All references point into the one tree that getRoot returns.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class TwitterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: reach the title and toolbar through its fields, and the
   * included AppBarLayout through its getRoot.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final RelativeLayout twitterLayout;

  @NonNull
  public final RecyclerView twitterList;

  @NonNull
  public final RelativeLayout twitterRelativeOverlay;

  private TwitterListBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull RelativeLayout twitterLayout,
      @NonNull RecyclerView twitterList, @NonNull RelativeLayout twitterRelativeOverlay) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.twitterLayout = twitterLayout;
    this.twitterList = twitterList;
    this.twitterRelativeOverlay = twitterRelativeOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root reaches bind; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.twitter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // Found as a plain View because its typed fields come from ToolbarLayoutBinding.bind below,
      // which also casts it to AppBarLayout.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A missing toolbar_title or toolbar_top
      // inside the included tree therefore throws from there, with that id, before twitter_layout
      // is ever checked.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.twitter_layout;
      RelativeLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.twitter_list;
      RecyclerView twitterList = ViewBindings.findChildViewById(rootView, id);
      if (twitterList == null) {
        break missingId;
      }

      id = R.id.twitter_relative_overlay;
      RelativeLayout twitterRelativeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (twitterRelativeOverlay == null) {
        break missingId;
      }

      // Reached only when the nested binding and all three lookups succeed; the root is cast last,
      // so missing views are reported before a wrong root type.
      return new TwitterListBinding((LinearLayout) rootView, binding_toolbarLayout, twitterLayout,
          twitterList, twitterRelativeOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
