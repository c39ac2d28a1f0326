/*
 * Binds the layout_address_popup_item tree: an address title, three description text views and an
 * inner content layout inside a root ConstraintLayout. inflate builds the tree and passes its root
 * to bind, which fetches each child by id in turn; the first absent one ends the search with a
 * NullPointerException that names it. A returned binding therefore has every field non-null, and
 * addressMainLayout is the root under a second name.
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

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class LayoutAddressPopupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressContentInnerLayout;

  @NonNull
  public final GarrilorTextView addressDescriptionFirst;

  @NonNull
  public final GarrilorTextView addressDescriptionSecond;

  @NonNull
  public final GarrilorTextView addressDescriptionThird;

  @NonNull
  public final ConstraintLayout addressMainLayout;

  @NonNull
  public final GarrilorTextView addressTitle;

  /**
   * Argument order must match the call in bind; several parameters share a type, so swapping two
   * would still compile.
   */
  private LayoutAddressPopupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressContentInnerLayout,
      @NonNull GarrilorTextView addressDescriptionFirst,
      @NonNull GarrilorTextView addressDescriptionSecond,
      @NonNull GarrilorTextView addressDescriptionThird,
      @NonNull ConstraintLayout addressMainLayout, @NonNull GarrilorTextView addressTitle) {
    this.rootView = rootView;
    this.addressContentInnerLayout = addressContentInnerLayout;
    this.addressDescriptionFirst = addressDescriptionFirst;
    this.addressDescriptionSecond = addressDescriptionSecond;
    this.addressDescriptionThird = addressDescriptionThird;
    this.addressMainLayout = addressMainLayout;
    this.addressTitle = addressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true the view is then added
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_address_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressPopupItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order; if, say, the second description is missing, the first two
      // succeed, id is left at address_description_second, and that name appears in the message.
      id = R.id.address_content_inner_layout;
      ConstraintLayout addressContentInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressContentInnerLayout == null) {
        break missingId;
      }

      id = R.id.address_description_first;
      GarrilorTextView addressDescriptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionFirst == null) {
        break missingId;
      }

      id = R.id.address_description_second;
      GarrilorTextView addressDescriptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionSecond == null) {
        break missingId;
      }

      id = R.id.address_description_third;
      GarrilorTextView addressDescriptionThird = ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionThird == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so this step adds no missing-view case and leaves
      // id unchanged.
      ConstraintLayout addressMainLayout = (ConstraintLayout) rootView;

      // The title is checked last, after the root alias.
      id = R.id.address_title;
      GarrilorTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      return new LayoutAddressPopupItemBinding((ConstraintLayout) rootView,
          addressContentInnerLayout, addressDescriptionFirst, addressDescriptionSecond,
          addressDescriptionThird, addressMainLayout, addressTitle);
    }
    // getResourceName yields the package, type and entry name of the id, which the message appends
    // to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
