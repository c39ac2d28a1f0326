/*
 * Wraps the badge layout, whose root view is itself a FloatingActionButton, behind the ViewBinding
 * interface. Both inflate overloads build the view and pass it to bind. bind casts that single
 * view and stores it twice, as the private root and as the public fabButtonBadge field, so getRoot
 * and fabButtonBadge always return the same object.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miralio.core.R;

public final class MiralioBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton fabButtonBadge;

  private MiralioBadgeLayoutBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton fabButtonBadge) {
    this.rootView = rootView;
    this.fabButtonBadge = fabButtonBadge;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MiralioBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while the add stays under the check below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.miralio_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioBadgeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to look up; a view of another type fails this cast with
    // ClassCastException.
    FloatingActionButton fabButtonBadge = (FloatingActionButton) rootView;

    return new MiralioBadgeLayoutBinding((FloatingActionButton) rootView, fabButtonBadge);
  }
}
