/*
 * Binds the state header layout: a LinearLayout root holding an elevation view, a left image
 * button, a right text button and a title. inflate creates the tree and calls bind. bind finds the
 * four children by id and casts the root, then stores them in the constructor. A missing child
 * makes bind throw a NullPointerException naming the id.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewStateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ImageButton leftButton;

  /**
   * A TextView, not a button widget, so it must be set up by callers through TextView methods.
   */
  @NonNull
  public final TextView rightButton;

  /**
   * Same object as rootView: bind casts the root view instead of looking up an id, so this field
   * and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private SbViewStateHeaderBinding(@NonNull LinearLayout rootView, @NonNull View elevationView,
      @NonNull ImageButton leftButton, @NonNull TextView rightButton, @NonNull LinearLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.elevationView = elevationView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewStateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToRoot false and added manually when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static SbViewStateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_state_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewStateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, then breaks out on null, so the code after the block knows
    // which child was missing.
    missingId: {
      id = R.id.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast sits between the rightButton and title lookups, so a non-LinearLayout root throws
      // ClassCastException before title is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SbViewStateHeaderBinding((LinearLayout) rootView, elevationView, leftButton,
          rightButton, root, title);
    }
    // Example: if the layout lacks leftButton, id is R.id.leftButton, and the exception ends with
    // a name in the form package:id/leftButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
