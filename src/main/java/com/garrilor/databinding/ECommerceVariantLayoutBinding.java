/*
 * Binds the variant layout, whose root is a ConstraintLayout containing one required LinearLayout
 * that bind finds by id and exposes as variantMainView. The inflate overloads create the tree from
 * the variant layout resource and defer to bind, and getRoot returns the root that bind received.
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

public final class ECommerceVariantLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout variantMainView;

  private ECommerceVariantLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout variantMainView) {
    this.rootView = rootView;
    this.variantMainView = variantMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECommerceVariantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECommerceVariantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; attaching is done by the check below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.e_commerce_variant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECommerceVariantLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.variant_main_view;
      LinearLayout variantMainView = ViewBindings.findChildViewById(rootView, id);
      if (variantMainView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new ECommerceVariantLayoutBinding((ConstraintLayout) rootView, variantMainView);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
