/*
 * Binds one card: a CardView root containing an image and a title. inflate produces the card and
 * bind resolves the two children. The root is reused as the main layout field, so getRoot and
 * favoriteItemMainLayout refer to the same card.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView favoriteItemImage;

  /**
   * Same object as rootView; both are assigned from the one view passed to bind.
   */
  @NonNull
  public final CardView favoriteItemMainLayout;

  @NonNull
  public final TextView favoriteItemTitle;

  private LayoutFavoriteItemBinding(@NonNull CardView rootView,
      @NonNull ImageView favoriteItemImage, @NonNull CardView favoriteItemMainLayout,
      @NonNull TextView favoriteItemTitle) {
    this.rootView = rootView;
    this.favoriteItemImage = favoriteItemImage;
    this.favoriteItemMainLayout = favoriteItemMainLayout;
    this.favoriteItemTitle = favoriteItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For example, passing a RecyclerView parent with attachToParent false gives the card that
    // parent's layout params while leaving it detached, which is the form a recycler adapter
    // needs.
    View root = inflater.inflate(R.layout.layout_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.favorite_item_image;
      ImageView favoriteItemImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemImage == null) {
        break missingId;
      }

      // Taken straight from the root by cast, not by id, so an id on the card itself is never
      // checked. id still holds favorite_item_image until the title lookup.
      CardView favoriteItemMainLayout = (CardView) rootView;

      id = R.id.favorite_item_title;
      TextView favoriteItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemTitle == null) {
        break missingId;
      }

      return new LayoutFavoriteItemBinding((CardView) rootView, favoriteItemImage,
          favoriteItemMainLayout, favoriteItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
