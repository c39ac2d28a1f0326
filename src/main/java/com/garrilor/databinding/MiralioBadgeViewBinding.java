/*
 * Binds R.layout.miralio_badge_view, whose RelativeLayout root holds a single GarrilorTextView
 * badge label. inflate hands the new tree to bind, which requires R.id.badge_text, throws naming
 * that ID if it is absent, and otherwise returns a binding whose root and mainLayout are the same
 * view.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class MiralioBadgeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GarrilorTextView badgeText;

  /**
   * Same view as rootView; bind sets both from one cast of the root rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private MiralioBadgeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull GarrilorTextView badgeText, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiralioBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the new root is returned rather than parent; attaching is
    // left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.miralio_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioBadgeViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // With a single lookup, a break here always reports R.id.badge_text.
    missingId: {
      id = R.id.badge_text;
      GarrilorTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout; this happens only
      // after badge_text was found.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new MiralioBadgeViewBinding((RelativeLayout) rootView, badgeText, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
