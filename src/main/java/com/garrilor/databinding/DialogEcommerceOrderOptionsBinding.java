/*
 * Gathers the views of the dialog_ecommerce_order_options layout into a single object of typed
 * final fields. The inflate overloads create the tree from that layout and delegate to bind, which
 * can also wrap a tree inflated elsewhere. bind searches for twelve required descendants in the
 * order the fields are declared. It stops at the first one that is absent and throws with its
 * resource name, so a binding exists only when every view was found. The root itself is not looked
 * up; it is cast to ConstraintLayout and returned by getRoot.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class DialogEcommerceOrderOptionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; every other view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, distinct from rootView, even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout containerView;

  /**
   * From here on, each field is filled by exactly one lookup in bind and carries the same non-null
   * guarantee. The image views and text views are stored independently, with no link between them
   * in this class.
   */
  @NonNull
  public final ImageView datePublishmentDateDescendingDoneImageView;

  @NonNull
  public final GarrilorTextView datePublishmentDateDescendingTextView;

  @NonNull
  public final CardView iconBackgroundCardView;

  @NonNull
  public final CardView iconBackgroundColoredCardView;

  @NonNull
  public final ImageView orderCountDescendingDoneImageView;

  @NonNull
  public final GarrilorTextView orderCountDescendingOrderTextView;

  @NonNull
  public final GarrilorTextView orderDialogTitleTextView;

  @NonNull
  public final ImageView priceAscendingDoneImageView;

  @NonNull
  public final GarrilorTextView priceAscendingOrderTextView;

  @NonNull
  public final ImageView priceDescendingDoneImageView;

  @NonNull
  public final GarrilorTextView priceDescendingOrderTextView;

  /**
   * Private so that the only way to obtain an instance is bind, after all twelve lookups have
   * succeeded.
   */
  private DialogEcommerceOrderOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView,
      @NonNull ImageView datePublishmentDateDescendingDoneImageView,
      @NonNull GarrilorTextView datePublishmentDateDescendingTextView,
      @NonNull CardView iconBackgroundCardView, @NonNull CardView iconBackgroundColoredCardView,
      @NonNull ImageView orderCountDescendingDoneImageView,
      @NonNull GarrilorTextView orderCountDescendingOrderTextView,
      @NonNull GarrilorTextView orderDialogTitleTextView,
      @NonNull ImageView priceAscendingDoneImageView,
      @NonNull GarrilorTextView priceAscendingOrderTextView,
      @NonNull ImageView priceDescendingDoneImageView,
      @NonNull GarrilorTextView priceDescendingOrderTextView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.datePublishmentDateDescendingDoneImageView = datePublishmentDateDescendingDoneImageView;
    this.datePublishmentDateDescendingTextView = datePublishmentDateDescendingTextView;
    this.iconBackgroundCardView = iconBackgroundCardView;
    this.iconBackgroundColoredCardView = iconBackgroundColoredCardView;
    this.orderCountDescendingDoneImageView = orderCountDescendingDoneImageView;
    this.orderCountDescendingOrderTextView = orderCountDescendingOrderTextView;
    this.orderDialogTitleTextView = orderDialogTitleTextView;
    this.priceAscendingDoneImageView = priceAscendingDoneImageView;
    this.priceAscendingOrderTextView = priceAscendingOrderTextView;
    this.priceDescendingDoneImageView = priceDescendingDoneImageView;
    this.priceDescendingOrderTextView = priceDescendingOrderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEcommerceOrderOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEcommerceOrderOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ecommerce_order_options, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEcommerceOrderOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out leaves it at the first missing view.
    // The lookups after that view never run.
    missingId: {
      // findChildViewById walks rootView's children in order and returns the first match. If an ID
      // were repeated, the first match in child order is the one bound.
      id = R.id.container_view;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.date_publishment_date_descending_done_image_view;
      ImageView datePublishmentDateDescendingDoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (datePublishmentDateDescendingDoneImageView == null) {
        break missingId;
      }

      id = R.id.date_publishment_date_descending_text_view;
      GarrilorTextView datePublishmentDateDescendingTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePublishmentDateDescendingTextView == null) {
        break missingId;
      }

      id = R.id.icon_background_card_view;
      CardView iconBackgroundCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconBackgroundCardView == null) {
        break missingId;
      }

      id = R.id.icon_background_colored_card_view;
      CardView iconBackgroundColoredCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconBackgroundColoredCardView == null) {
        break missingId;
      }

      id = R.id.order_count_descending_done_image_view;
      ImageView orderCountDescendingDoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderCountDescendingDoneImageView == null) {
        break missingId;
      }

      id = R.id.order_count_descending_order_text_view;
      GarrilorTextView orderCountDescendingOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderCountDescendingOrderTextView == null) {
        break missingId;
      }

      id = R.id.order_dialog_title_text_view;
      GarrilorTextView orderDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.price_ascending_done_image_view;
      ImageView priceAscendingDoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceAscendingDoneImageView == null) {
        break missingId;
      }

      id = R.id.price_ascending_order_text_view;
      GarrilorTextView priceAscendingOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAscendingOrderTextView == null) {
        break missingId;
      }

      id = R.id.price_descending_done_image_view;
      ImageView priceDescendingDoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceDescendingDoneImageView == null) {
        break missingId;
      }

      id = R.id.price_descending_order_text_view;
      GarrilorTextView priceDescendingOrderTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceDescendingOrderTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The root cast happens here, so a
      // non-ConstraintLayout root throws ClassCastException instead of the missing-view error.
      return new DialogEcommerceOrderOptionsBinding((ConstraintLayout) rootView, containerView,
          datePublishmentDateDescendingDoneImageView, datePublishmentDateDescendingTextView,
          iconBackgroundCardView, iconBackgroundColoredCardView, orderCountDescendingDoneImageView,
          orderCountDescendingOrderTextView, orderDialogTitleTextView, priceAscendingDoneImageView,
          priceAscendingOrderTextView, priceDescendingDoneImageView,
          priceDescendingOrderTextView);
    }
    // For example, if price_ascending_done_image_view were absent, the eight lookups before it
    // succeed and id is left at R.id.price_ascending_done_image_view. The three after it never
    // run, and the message names that entry as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
