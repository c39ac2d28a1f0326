/*
 * Binds a badge layout: a RelativeLayout root with one TextView for the badge text. Inflate builds
 * the tree from R.layout.m_badge_view and passes it to bind. bind checks the one required child
 * and exposes the root twice, as getRoot() and as mainLayout.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class MBadgeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeText;

  /**
   * Refers to the same object as rootView. bind assigns the root here rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private MBadgeViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeText,
      @NonNull RelativeLayout mainLayout) {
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
  public static MBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so root is always the badge itself. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.m_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MBadgeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.badge_text;
      // The only lookup. If badge_text is absent, id still holds it when the block is left.
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Needs no id check, since the root is always present. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The same cast root fills both the rootView and mainLayout arguments.
      return new MBadgeViewBinding((RelativeLayout) rootView, badgeText, mainLayout);
    }
    // Reached only when badge_text was not found. The message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
