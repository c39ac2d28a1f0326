/*
 * View binding for the sb_activity layout. inflate loads the layout and hands its root to bind,
 * which looks up the one required child container. If that child is absent, bind throws an
 * exception that names the missing ID by its resource name.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sbActivityContainer;

  @NonNull
  public final FrameLayout sbFragmentContainer;

  private SbActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sbActivityContainer, @NonNull FrameLayout sbFragmentContainer) {
    this.rootView = rootView;
    this.sbActivityContainer = sbActivityContainer;
    this.sbFragmentContainer = sbFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // attaching stays optional. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.sb_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbActivityBinding bind(@NonNull View rootView) {
    // The root itself is exposed as sbActivityContainer, so the layout's root must be a
    // FrameLayout or this cast throws.
    FrameLayout sbActivityContainer = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was
    // searched for, and the code after the block reports it.
    missingId: {
      id = R.id.sb_fragment_container;
      FrameLayout sbFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbFragmentContainer == null) {
        break missingId;
      }

      return new SbActivityBinding((FrameLayout) rootView, sbActivityContainer,
          sbFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
