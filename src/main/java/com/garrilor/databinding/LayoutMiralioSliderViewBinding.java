/*
 * Binds the slider layout. inflate creates the view tree from the layout resource, and bind finds
 * the dots row and the ViewPager by id, keeping them with the ConstraintLayout root in final
 * fields. If either id is absent, the first missing one is named in a NullPointerException and no
 * binding object is made.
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
import androidx.viewpager.widget.ViewPager;

import com.garrilor.R;

public final class LayoutMiralioSliderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sliderDotsLinearLayout;

  @NonNull
  public final ViewPager sliderViewPager;

  private LayoutMiralioSliderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sliderDotsLinearLayout, @NonNull ViewPager sliderViewPager) {
    this.rootView = rootView;
    this.sliderDotsLinearLayout = sliderDotsLinearLayout;
    this.sliderViewPager = sliderViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiralioSliderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiralioSliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_miralio_slider_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiralioSliderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The dots row is looked up before the pager, so with both absent the message names
    // slider_dots_linear_layout.
    missingId: {
      id = R.id.slider_dots_linear_layout;
      LinearLayout sliderDotsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderDotsLinearLayout == null) {
        break missingId;
      }

      id = R.id.slider_view_pager;
      ViewPager sliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutMiralioSliderViewBinding((ConstraintLayout) rootView,
          sliderDotsLinearLayout, sliderViewPager);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
