/*
 * Binds a list row whose RelativeLayout root holds a LottieAnimationView, an inner RelativeLayout,
 * a title TextView and a divider View. Every instance comes from bind, whether it is called
 * directly on an existing view or reached through inflate. bind resolves the four children by id
 * and throws if any of them is absent. The fields are final, so a binding stays tied to the one
 * row it was made for.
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

import com.airbnb.lottie.LottieAnimationView;
import com.miralio.core.R;

public final class Mp3ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView arrowImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentListTitle;

  /**
   * divider is typed as plain View, so any widget carrying that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private Mp3ListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView arrowImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView contentListTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.contentListTitle = contentListTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp3ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the add below dereferences it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.mp3_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp3ListItemBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress. A missing arrow_image therefore reports arrow_image,
    // while a row lacking only divider passes the first three checks and reports divider.
    int id;
    missingId: {
      id = R.id.arrow_image;
      LottieAnimationView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_list_title;
      TextView contentListTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentListTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new Mp3ListItemBinding((RelativeLayout) rootView, arrowImage, contentLayout,
          contentListTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
