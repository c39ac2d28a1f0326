/*
 * Gives typed access to the views of the activity_e_commerce_order_flow layout, whose root is a
 * ConstraintLayout. Callers either use an inflate overload, which builds the tree and hands its
 * root to bind, or call bind on a tree they already have. bind casts the root, then looks up each
 * required child by id in a fixed order. If every lookup succeeds it passes all the views to the
 * private constructor. At the first null lookup it stops and throws a NullPointerException naming
 * that id, so an instance exists only when all of its fields hold views.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.StatusViewScroller;
import com.garrilor.views.legacy.GarrilorToolbar;

/**
 * A view binding for the activity_e_commerce_order_flow layout.
 */
public final class ActivityECommerceOrderFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not found by a child lookup. bind assigns the root itself here, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * guideline1 through guideline8 each have their own id and none is optional, so removing any one
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final StatusViewScroller stepView;

  @NonNull
  public final ConstraintLayout stepViewMainLayout;

  @NonNull
  public final GarrilorToolbar toolbar;

  @NonNull
  public final RelativeLayout topTitleLayout;

  /**
   * Only bind calls this constructor. Eight Guideline parameters sit side by side, so the compiler
   * would accept swapped arguments; the call in bind must keep this exact order.
   */
  private ActivityECommerceOrderFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull NestedScrollView nestedScrollView, @NonNull StatusViewScroller stepView,
      @NonNull ConstraintLayout stepViewMainLayout, @NonNull GarrilorToolbar toolbar,
      @NonNull RelativeLayout topTitleLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.nestedScrollView = nestedScrollView;
    this.stepView = stepView;
    this.stepViewMainLayout = stepViewMainLayout;
    this.toolbar = toolbar;
    this.topTitleLayout = topTitleLayout;
  }

  /**
   * This is a covariant override: it returns the ConstraintLayout type rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attachment. The returned root is detached and
   * gets no layout params from a parent.
   */
  @NonNull
  public static ActivityECommerceOrderFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECommerceOrderFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only lets it build layout
    // params for the root. Attaching happens in the addView call below, so attachToParent set to
    // true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_e_commerce_order_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECommerceOrderFlowBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after a break, so it always names the view whose
    // lookup failed. For example, if guideline3 is absent, id still holds R.id.guideline3 when
    // control reaches the throw.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class fails here with
      // ClassCastException before any child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      // findChildViewById searches below rootView and is generic. This typed assignment casts the
      // view it finds, so a view of another class under this id throws ClassCastException instead
      // of being reported as missing.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.step_view;
      // StatusViewScroller is a project view type; the lookup treats it like any other view and
      // requires it to be present.
      StatusViewScroller stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.step_view_main_layout;
      ConstraintLayout stepViewMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepViewMainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_title_layout;
      RelativeLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and
      // constraintLayout refer to the same view.
      return new ActivityECommerceOrderFlowBinding((ConstraintLayout) rootView, constraintLayout,
          frameLayout, guideline1, guideline2, guideline3, guideline4, guideline5, guideline6,
          guideline7, guideline8, nestedScrollView, stepView, stepViewMainLayout, toolbar,
          topTitleLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a
    // package:type/entry name, such as one ending in id/guideline3, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
