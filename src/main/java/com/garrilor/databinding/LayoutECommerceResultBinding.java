/*
 * Binds the result screen layout and exposes its card, inner layouts, two buttons, failure title
 * and description views, and success and failure empty views as final fields. Inflating follows
 * the same path as binding: the layout is inflated detached, optionally added to the parent, and
 * then bind looks up ten children by id and builds the holder. The root is exposed twice, through
 * getRoot and through the public constraintLayout field, and both refer to the same
 * ConstraintLayout. A missing child aborts with a NullPointerException whose message names the
 * first absent id.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorEmptyView;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutECommerceResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final GarrilorButton continueShoppingButton;

  @NonNull
  public final GarrilorTextView extraDescriptionTextView;

  @NonNull
  public final GarrilorTextView failedDescription;

  @NonNull
  public final LinearLayout failedDescriptionLayout;

  @NonNull
  public final GarrilorEmptyView failedLayout;

  @NonNull
  public final GarrilorTextView failedTitle;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final GarrilorButton resultButton;

  @NonNull
  public final GarrilorEmptyView successLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the layout.
   */
  private LayoutECommerceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull GarrilorButton continueShoppingButton,
      @NonNull GarrilorTextView extraDescriptionTextView,
      @NonNull GarrilorTextView failedDescription,
      @NonNull LinearLayout failedDescriptionLayout, @NonNull GarrilorEmptyView failedLayout,
      @NonNull GarrilorTextView failedTitle, @NonNull ConstraintLayout innerLayout,
      @NonNull GarrilorButton resultButton, @NonNull GarrilorEmptyView successLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.continueShoppingButton = continueShoppingButton;
    this.extraDescriptionTextView = extraDescriptionTextView;
    this.failedDescription = failedDescription;
    this.failedDescriptionLayout = failedDescriptionLayout;
    this.failedLayout = failedLayout;
    this.failedTitle = failedTitle;
    this.innerLayout = innerLayout;
    this.resultButton = resultButton;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommerceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved and attaches nothing, so the
    // caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutECommerceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root that bind expects, with
    // parent only supplying layout parameters. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_e_commerce_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutECommerceResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id left in "id" for the error message.
    int id;
    // Lookups run in alphabetical id order. When several children are missing, only the first in
    // this order is reported, and supplying it may then expose the next one.
    missingId: {
      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root cast happens here, after only card_view has been found, so a root that is not a
      // ConstraintLayout throws ClassCastException before the remaining lookups run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.continue_shopping_button;
      GarrilorButton continueShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingButton == null) {
        break missingId;
      }

      id = R.id.extra_description_text_view;
      GarrilorTextView extraDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.failed_description;
      GarrilorTextView failedDescription = ViewBindings.findChildViewById(rootView, id);
      if (failedDescription == null) {
        break missingId;
      }

      id = R.id.failed_description_layout;
      LinearLayout failedDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      GarrilorEmptyView failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.failed_title;
      GarrilorTextView failedTitle = ViewBindings.findChildViewById(rootView, id);
      if (failedTitle == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.result_button;
      GarrilorButton resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.success_layout;
      GarrilorEmptyView successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      return new LayoutECommerceResultBinding((ConstraintLayout) rootView, cardView,
          constraintLayout, continueShoppingButton, extraDescriptionTextView, failedDescription,
          failedDescriptionLayout, failedLayout, failedTitle, innerLayout, resultButton,
          successLayout);
    }
    // For example, if failed_title is missing but every earlier child exists, id still holds
    // R.id.failed_title, and the message ends with the full resource name in the form
    // package:id/failed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
