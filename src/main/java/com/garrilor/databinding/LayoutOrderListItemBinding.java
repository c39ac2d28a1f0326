/*
 * Binds the order list item layout. inflate builds the view tree from the layout resource, and
 * bind collects the date, number, number title, paid, time and status views by id, then stores
 * them with the root in final fields. mainLayout is the root ConstraintLayout itself, so it and
 * getRoot return the same object. Binding fails on the first id not found, with a
 * NullPointerException naming it.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutOrderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final GarrilorTextView orderDate;

  @NonNull
  public final GarrilorTextView orderNumber;

  @NonNull
  public final GarrilorTextView orderNumberTitle;

  @NonNull
  public final GarrilorTextView orderPaid;

  @NonNull
  public final GarrilorTextView orderTime;

  @NonNull
  public final ConstraintLayout statusBackgroundView;

  @NonNull
  public final GarrilorTextView statusTextView;

  private LayoutOrderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull GarrilorTextView orderDate,
      @NonNull GarrilorTextView orderNumber, @NonNull GarrilorTextView orderNumberTitle,
      @NonNull GarrilorTextView orderPaid, @NonNull GarrilorTextView orderTime,
      @NonNull ConstraintLayout statusBackgroundView, @NonNull GarrilorTextView statusTextView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.orderNumberTitle = orderNumberTitle;
    this.orderPaid = orderPaid;
    this.orderTime = orderTime;
    this.statusBackgroundView = statusBackgroundView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no parent-derived layout params are made for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; attaching is done by addView below
    // when requested, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root before any id is set; this cast has no null check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so every break leaves id naming the view that was not
      // found.
      id = R.id.order_date;
      GarrilorTextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_number;
      GarrilorTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_title;
      GarrilorTextView orderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.order_paid;
      GarrilorTextView orderPaid = ViewBindings.findChildViewById(rootView, id);
      if (orderPaid == null) {
        break missingId;
      }

      id = R.id.order_time;
      GarrilorTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // statusBackgroundView is a ConstraintLayout child found by id, unlike mainLayout, which is
      // the root.
      id = R.id.status_background_view;
      ConstraintLayout statusBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (statusBackgroundView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      GarrilorTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new LayoutOrderListItemBinding((ConstraintLayout) rootView, mainLayout, orderDate,
          orderNumber, orderNumberTitle, orderPaid, orderTime, statusBackgroundView, statusTextView);
    }
    // getResourceName turns the failed id into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
