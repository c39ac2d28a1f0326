/*
 * Wraps an inflated item_variant_selection layout so callers get its header TextView and variant
 * Spinner as fields. inflate creates the tree and delegates to bind, which looks the children up
 * in a fixed order and stops at the first absent one, throwing with that id's name. The root
 * ConstraintLayout is exposed twice, through getRoot and as variantMainLayout.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

public final class ItemVariantSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Spinner spinnerVariants;

  @NonNull
  public final ConstraintLayout variantMainLayout;

  private ItemVariantSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull Spinner spinnerVariants,
      @NonNull ConstraintLayout variantMainLayout) {
    this.rootView = rootView;
    this.header = header;
    this.spinnerVariants = spinnerVariants;
    this.variantMainLayout = variantMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from one, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariantSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind; the
    // conditional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.item_variant_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantSelectionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the view that failed; the header
      // is checked before the spinner.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.spinnerVariants;
      Spinner spinnerVariants = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariants == null) {
        break missingId;
      }

      // Not a lookup: the root itself is this layout, so variantMainLayout and getRoot return the
      // same object, and a root of another type fails here with ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout variantMainLayout = (ConstraintLayout) rootView;

      return new ItemVariantSelectionBinding((ConstraintLayout) rootView, header, spinnerVariants,
          variantMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
