/*
 * Binds one category-list item: a LinearLayout background, a FrameLayout, an image and a title,
 * all under a RelativeLayout root. The inflate methods inflate the layout and pass the root to
 * bind. bind finds the four children by id in order and throws on the first one missing. Unlike
 * most bindings here, the root is a RelativeLayout, so getRoot returns that type.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class AdapterCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances are built only after bind has found all four children.
   */
  private AdapterCategoryListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout background, @NonNull FrameLayout frameLayout, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.frameLayout = frameLayout;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only; attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If background and frameLayout are found but image is not, id holds R.id.image at the break
    // and title is not looked up.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new AdapterCategoryListBinding((RelativeLayout) rootView, background, frameLayout, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
