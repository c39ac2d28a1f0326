/*
 * Wraps an inflated item_variant_field layout, a FrameLayout root holding one GarrilorTextView, so
 * callers reach that text view as a field instead of looking it up by id. Both inflate overloads
 * build the view tree and hand it to bind, which resolves the child and either returns the binding
 * or throws with the name of the absent id.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

/**
 * Instances come only from bind, so each one holds a root and a child view already checked to be
 * present.
 */
public final class ItemVariantFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GarrilorTextView variantTextView;

  private ItemVariantFieldBinding(@NonNull FrameLayout rootView,
      @NonNull GarrilorTextView variantTextView) {
    this.rootView = rootView;
    this.variantTextView = variantTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariantFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view; attaching happens separately below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_variant_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantFieldBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.variant_text_view;
      GarrilorTextView variantTextView = ViewBindings.findChildViewById(rootView, id);
      if (variantTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemVariantFieldBinding((FrameLayout) rootView, variantTextView);
    }
    // Reached only through the break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
