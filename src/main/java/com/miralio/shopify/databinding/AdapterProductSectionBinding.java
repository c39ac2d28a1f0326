/*
 * Inflates the adapter_product_section layout and binds its views under a RelativeLayout root: a
 * title, a title container, a view-all container, a next image and a RecyclerView. The inflate
 * overloads create the view and pass it to bind, which looks up all five children by id in order.
 * Only then does bind call the private constructor, which stores them unchanged. A layout lacking
 * any of the ids makes bind throw rather than return a partly filled binding.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class AdapterProductSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout viewAll;

  private AdapterProductSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nextImage, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.nextImage = nextImage;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating a detached view; adding getRoot to a parent is then up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_product_section, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent.
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewAll;
      LinearLayout viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Each field is the exact view found in the hierarchy, so changes made through the binding
      // show on screen.
      return new AdapterProductSectionBinding((RelativeLayout) rootView, nextImage, recyclerView,
          title, titleLayout, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
