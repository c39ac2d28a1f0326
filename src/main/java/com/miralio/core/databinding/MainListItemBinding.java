/*
 * Binds one main list row: a ConstraintLayout root with an icon ImageView and a title TextView.
 * Inflate builds the row from R.layout.main_list_item and passes it to bind. bind looks up
 * slide_icon, then slide_title, and returns a binding only if both exist; otherwise it throws
 * naming the first one missing.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class MainListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slideIcon;

  @NonNull
  public final TextView slideTitle;

  private MainListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slideIcon,
      @NonNull TextView slideTitle) {
    this.rootView = rootView;
    this.slideIcon = slideIcon;
    this.slideTitle = slideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root for that container without attaching it. Attaching
    // happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run icon first, then title. id keeps the one being tried so that a break reports
    // it.
    missingId: {
      id = R.id.slide_icon;
      ImageView slideIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideIcon == null) {
        break missingId;
      }

      id = R.id.slide_title;
      // Reached only if slide_icon was found. When both are missing, the error names slide_icon,
      // not slide_title.
      TextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new MainListItemBinding((ConstraintLayout) rootView, slideIcon, slideTitle);
    }
    // The message is "Missing required view with ID: " followed by the failed id's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
