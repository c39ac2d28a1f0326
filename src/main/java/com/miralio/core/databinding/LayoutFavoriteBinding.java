/*
 * Binds a layout with a recycler list, an empty-state group holding an image and text, and an
 * overlay layout, all inside a relative layout root. inflate builds the tree and hands it to bind,
 * which resolves each named child and returns a holder whose fields all point into that one tree.
 * The main layout field is the root itself, so it and getRoot return the same object.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView favoriteEmptyImage;

  @NonNull
  public final TextView favoriteEmptyText;

  @NonNull
  public final RelativeLayout favoriteMainLayout;

  @NonNull
  public final RelativeLayout favoriteOverlayLayout;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  private LayoutFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull ImageView favoriteEmptyImage,
      @NonNull TextView favoriteEmptyText, @NonNull RelativeLayout favoriteMainLayout,
      @NonNull RelativeLayout favoriteOverlayLayout,
      @NonNull RecyclerView favoriteRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.favoriteEmptyImage = favoriteEmptyImage;
    this.favoriteEmptyText = favoriteEmptyText;
    this.favoriteMainLayout = favoriteMainLayout;
    this.favoriteOverlayLayout = favoriteOverlayLayout;
    this.favoriteRecyclerView = favoriteRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching is decided here. Passing true to it would make it
    // return the parent rather than the inflated root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run empty view, empty image, empty text, overlay, then recycler view. The first null
    // exits the block with id set to that child.
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorite_empty_image;
      ImageView favoriteEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyImage == null) {
        break missingId;
      }

      id = R.id.favorite_empty_text;
      TextView favoriteEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyText == null) {
        break missingId;
      }

      // No lookup is needed for the main layout because it is the root itself. id is not changed
      // here, so a break from the overlay or recycler check still names those children correctly.
      RelativeLayout favoriteMainLayout = (RelativeLayout) rootView;

      id = R.id.favorite_overlay_layout;
      RelativeLayout favoriteOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOverlayLayout == null) {
        break missingId;
      }

      id = R.id.favorite_recycler_view;
      RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      return new LayoutFavoriteBinding((RelativeLayout) rootView, emptyView, favoriteEmptyImage,
          favoriteEmptyText, favoriteMainLayout, favoriteOverlayLayout, favoriteRecyclerView);
    }
    // Reached only through a break. It resolves the recorded id to its resource name and throws,
    // so a half-built binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
