/*
 * Binds a layout holding a DiagonalView and a text view under a ConstraintLayout root. inflate
 * creates the tree from item_variant and optionally attaches it, then bind resolves both children
 * by id and either returns the binding or throws, naming the first id it could not find.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.DiagonalView;

public final class ItemVariantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiagonalView disabledLineView;

  @NonNull
  public final TextView variantSection;

  private ItemVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagonalView disabledLineView, @NonNull TextView variantSection) {
    this.rootView = rootView;
    this.disabledLineView = disabledLineView;
    this.variantSection = variantSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it receives the root separately below.
    View root = inflater.inflate(R.layout.item_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: disabled_line_view is checked first, so it is the one
      // named when both children are absent.
      id = R.id.disabled_line_view;
      // The inferred target type DiagonalView means a view of another class with this id raises
      // ClassCastException instead of being treated as missing.
      DiagonalView disabledLineView = ViewBindings.findChildViewById(rootView, id);
      if (disabledLineView == null) {
        break missingId;
      }

      id = R.id.variant_section;
      TextView variantSection = ViewBindings.findChildViewById(rootView, id);
      if (variantSection == null) {
        break missingId;
      }

      return new ItemVariantBinding((ConstraintLayout) rootView, disabledLineView, variantSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
