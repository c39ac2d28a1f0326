/*
 * Binds the dialog_shorting layout, a LinearLayout root with four TextViews named byHighSelling,
 * byLowerSelling, byMostSelling and byName, and an ImageView named closeArrow. The binding only
 * holds references; what the views do when tapped is set up by the code that inflates it. bind
 * resolves the five ids in field order and builds the object only when all of them exist.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class DialogShortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView byHighSelling;

  @NonNull
  public final TextView byLowerSelling;

  @NonNull
  public final TextView byMostSelling;

  @NonNull
  public final TextView byName;

  @NonNull
  public final ImageView closeArrow;

  /**
   * Private so that instances come only from bind, whose null checks back the NonNull marks on
   * every field.
   */
  private DialogShortingBinding(@NonNull LinearLayout rootView, @NonNull TextView byHighSelling, @NonNull TextView byLowerSelling, @NonNull TextView byMostSelling, @NonNull TextView byName, @NonNull ImageView closeArrow) {
    this.rootView = rootView;
    this.byHighSelling = byHighSelling;
    this.byLowerSelling = byLowerSelling;
    this.byMostSelling = byMostSelling;
    this.byName = byName;
    this.closeArrow = closeArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.byHighSelling;
      TextView byHighSelling = ViewBindings.findChildViewById(rootView, id);
      if (byHighSelling == null) {
        break missingId;
      }

      id = R.id.byLowerSelling;
      TextView byLowerSelling = ViewBindings.findChildViewById(rootView, id);
      if (byLowerSelling == null) {
        break missingId;
      }

      id = R.id.byMostSelling;
      TextView byMostSelling = ViewBindings.findChildViewById(rootView, id);
      if (byMostSelling == null) {
        break missingId;
      }

      id = R.id.byName;
      TextView byName = ViewBindings.findChildViewById(rootView, id);
      if (byName == null) {
        break missingId;
      }

      id = R.id.closeArrow;
      ImageView closeArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeArrow == null) {
        break missingId;
      }

      // At this point all five lookups have returned non-null views; the root cast requires the
      // layout's top element to be a LinearLayout.
      return new DialogShortingBinding((LinearLayout) rootView, byHighSelling, byLowerSelling, byMostSelling, byName, closeArrow);
    }
    // For the message, getResourceName turns id into its full resource name, which ends in
    // id/closeArrow when only that ImageView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
