/*
 * Binds the adapter_order_section layout: a LinearLayout root with TextViews for date,
 * orderNumber, status and total, plus a RecyclerView. bind resolves the five ids in alphabetical
 * field order and stores them in final fields, giving callers one object that holds every child
 * they need to fill.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class AdapterOrderSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView orderNumber;

  /**
   * Sits under the same root as the text fields; its adapter and layout manager are set by
   * callers, not here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView total;

  private AdapterOrderSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView orderNumber, @NonNull RecyclerView recyclerView, @NonNull TextView status, @NonNull TextView total) {
    this.rootView = rootView;
    this.date = date;
    this.orderNumber = orderNumber;
    this.recyclerView = recyclerView;
    this.status = status;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits a caller that will place the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup rather than after, so when a break leaves the block it
    // already holds the id that failed; the declared order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new AdapterOrderSectionBinding((LinearLayout) rootView, date, orderNumber, recyclerView, status, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
