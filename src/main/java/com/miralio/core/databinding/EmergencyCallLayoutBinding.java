/*
 * Binds the emergency_call_layout tree, a RelativeLayout root holding a RecyclerView and an
 * overlay RelativeLayout. inflate builds the tree and passes its root to bind. bind reuses the
 * root as faqMainLayout and looks up the other two children in order, throwing on the first that
 * is absent.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class EmergencyCallLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout faqMainLayout;

  @NonNull
  public final RecyclerView faqRecyclerView;

  @NonNull
  public final RelativeLayout overlayLayout;

  private EmergencyCallLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout faqMainLayout, @NonNull RecyclerView faqRecyclerView,
      @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.faqMainLayout = faqMainLayout;
    this.faqRecyclerView = faqRecyclerView;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emergency_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyCallLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Taken before any id is set. The cast either succeeds or throws ClassCastException and can
      // never break to the missing-ID path, so id needs no value yet.
      RelativeLayout faqMainLayout = (RelativeLayout) rootView;

      id = R.id.faq_recycler_view;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      // overlay_layout is looked up only after faq_recycler_view succeeds, so if both are missing
      // the message names faq_recycler_view.
      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      return new EmergencyCallLayoutBinding((RelativeLayout) rootView, faqMainLayout,
          faqRecyclerView, overlayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
