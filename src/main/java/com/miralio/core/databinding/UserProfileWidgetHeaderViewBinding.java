/*
 * Wraps the user profile header layout, whose root must be a HeaderView, and exposes its two text
 * children as public fields. Callers either use inflate, which builds the layout and then binds
 * it, or call bind directly on a view that already exists. bind looks up each child and only
 * reaches the private constructor once all are found, so every field is non-null.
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

import com.miralio.core.R;
import com.miralio.user.view.HeaderView;

public final class UserProfileWidgetHeaderViewBinding implements ViewBinding {
  @NonNull
  private final HeaderView rootView;

  @NonNull
  public final TextView lastSeen;

  @NonNull
  public final TextView name;

  private UserProfileWidgetHeaderViewBinding(@NonNull HeaderView rootView,
      @NonNull TextView lastSeen, @NonNull TextView name) {
    this.rootView = rootView;
    this.lastSeen = lastSeen;
    this.name = name;
  }

  @Override
  @NonNull
  public HeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileWidgetHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileWidgetHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets a non-null parent supply layout params
    // for the root; the root is added by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_profile_widget_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileWidgetHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it just
    // tried. The error below therefore names the first missing view in lookup order: if last_seen
    // is found but name is absent, id is R.id.name at the break.
    missingId: {
      id = R.id.last_seen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lastSeen == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root itself is cast, so binding a view that is not a HeaderView throws
      // ClassCastException even when both children are present.
      return new UserProfileWidgetHeaderViewBinding((HeaderView) rootView, lastSeen, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // more readable than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
