/*
 * Gives typed access to the activity_e_commerce_product_description layout: a ConstraintLayout
 * root holding a GarrilorToolbar and a VideoEnabledWebView, both required. The inflate overloads
 * build the tree and hand its root to bind. bind resolves the two children by id, then either
 * builds the binding or throws a NullPointerException naming the first one that is absent.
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
import com.garrilor.views.VideoEnabledWebView;
import com.garrilor.views.legacy.GarrilorToolbar;

/**
 * A view binding for the activity_e_commerce_product_description layout.
 */
public final class ActivityECommerceProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id. bind assigns the cast root here, so it is the same object
   * as the private rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final GarrilorToolbar toolbar;

  @NonNull
  public final VideoEnabledWebView webView;

  private ActivityECommerceProductDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull GarrilorToolbar toolbar,
      @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates detached, with no parent, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityECommerceProductDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommerceProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView call below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_e_commerce_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommerceProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups run toolbar first, then web_view. If both are missing, the exception names
      // toolbar.
      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and constraintLayout refer to the same
      // view.
      return new ActivityECommerceProductDescriptionBinding((ConstraintLayout) rootView,
          constraintLayout, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
