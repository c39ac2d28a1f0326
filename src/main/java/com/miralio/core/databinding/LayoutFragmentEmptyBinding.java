/*
 * Binds a LinearLayout wrapper holding a FrameLayout container. inflate builds the tree from the
 * layout resource and calls bind, which takes the wrapper from the root and looks up the container
 * by ID, throwing with frame_container's name if it is absent.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutFragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout fragmentWrapper;

  @NonNull
  public final FrameLayout frameContainer;

  private LayoutFragmentEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentWrapper, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.fragmentWrapper = fragmentWrapper;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before the container is searched for.
      LinearLayout fragmentWrapper = (LinearLayout) rootView;

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      return new LayoutFragmentEmptyBinding((LinearLayout) rootView, fragmentWrapper,
          frameContainer);
    }
    // Only frame_container is looked up, so this message can only name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
