/*
 * Inflates the dialog_description layout, a CoordinatorLayout whose views include a bottom-sheet
 * container, a description text, a down-arrow container and a title container, and exposes them as
 * fields. inflate passes the new root to bind, which resolves the four children by id. Unlike
 * those lookups, bind takes mainLayout straight from the root itself, so rootView and mainLayout
 * always refer to the same object.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class DialogDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final RelativeLayout downArrow;

  /**
   * Same instance as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  private DialogDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull TextView descriptionTxt,
      @NonNull RelativeLayout downArrow, @NonNull CoordinatorLayout mainLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.descriptionTxt = descriptionTxt;
    this.downArrow = downArrow;
    this.mainLayout = mainLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached dialog layout whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomSheetLayout;
      RelativeLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.downArrow;
      RelativeLayout downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is used as mainLayout, so this step cannot cause
      // the missing-view exception. A root that is not a CoordinatorLayout throws
      // ClassCastException instead.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object that mainLayout
      // already holds.
      return new DialogDescriptionBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          descriptionTxt, downArrow, mainLayout, titleLayout);
    }
    // If titleLayout is the first missing view, id was reassigned after the mainLayout step, so
    // the message still names titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
