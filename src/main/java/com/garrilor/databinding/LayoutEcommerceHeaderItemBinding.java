/*
 * Holds direct references to the root and nine child views of the e-commerce header item layout,
 * so callers reach them without repeated id lookups. Callers either use one of the inflate
 * methods, which pass the new root to bind, or call bind on an existing root. bind resolves each
 * required child by id in a fixed order. It then either builds the holder, whose fields never
 * change after construction, or throws an exception naming the first absent id. getRoot returns
 * the same ConstraintLayout the lookups were made against.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.GarrilorSliderView;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutEcommerceHeaderItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; the public child
   * references below are final and set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GarrilorTextView categoryHeaderTextView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final LinearLayout categorySeeAllLinearLayout;

  @NonNull
  public final GarrilorTextView categorySeeAllTextView;

  @NonNull
  public final GarrilorTextView exploreHeaderTextView;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final GarrilorSliderView miralioSliderView;

  @NonNull
  public final ImageView rightArrowIcon;

  @NonNull
  public final LinearLayout showcaseLinearLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found.
   */
  private LayoutEcommerceHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GarrilorTextView categoryHeaderTextView,
      @NonNull RecyclerView categoryRecyclerView,
      @NonNull LinearLayout categorySeeAllLinearLayout,
      @NonNull GarrilorTextView categorySeeAllTextView,
      @NonNull GarrilorTextView exploreHeaderTextView,
      @NonNull ConstraintLayout linearLayout,
      @NonNull GarrilorSliderView miralioSliderView, @NonNull ImageView rightArrowIcon,
      @NonNull LinearLayout showcaseLinearLayout) {
    this.rootView = rootView;
    this.categoryHeaderTextView = categoryHeaderTextView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categorySeeAllLinearLayout = categorySeeAllLinearLayout;
    this.categorySeeAllTextView = categorySeeAllTextView;
    this.exploreHeaderTextView = exploreHeaderTextView;
    this.linearLayout = linearLayout;
    this.miralioSliderView = miralioSliderView;
    this.rightArrowIcon = rightArrowIcon;
    this.showcaseLinearLayout = showcaseLinearLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind received, after its cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so layout params declared on the root are not applied and the view is
   * not attached anywhere.
   */
  @NonNull
  public static LayoutEcommerceHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; it must be non-null whenever
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static LayoutEcommerceHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.layout_ecommerce_header_item, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing a required id fails here.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView, stopping at the first id that is absent.
   */
  @NonNull
  public static LayoutEcommerceHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that was not found; for example, if the first three views resolve and
    // category_see_all_text_view does not, id is that id at the break and the exception names it.
    missingId: {
      id = R.id.category_header_text_view;
      GarrilorTextView categoryHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeaderTextView == null) {
        break missingId;
      }

      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.category_see_all_linear_layout;
      LinearLayout categorySeeAllLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySeeAllLinearLayout == null) {
        break missingId;
      }

      id = R.id.category_see_all_text_view;
      GarrilorTextView categorySeeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorySeeAllTextView == null) {
        break missingId;
      }

      id = R.id.explore_header_text_view;
      GarrilorTextView exploreHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderTextView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.miralio_slider_view;
      GarrilorSliderView miralioSliderView = ViewBindings.findChildViewById(rootView, id);
      if (miralioSliderView == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      ImageView rightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.showcase_linear_layout;
      LinearLayout showcaseLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (showcaseLinearLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutEcommerceHeaderItemBinding((ConstraintLayout) rootView,
          categoryHeaderTextView, categoryRecyclerView, categorySeeAllLinearLayout,
          categorySeeAllTextView, exploreHeaderTextView, linearLayout, miralioSliderView,
          rightArrowIcon, showcaseLinearLayout);
    }
    // Turns the numeric id into its resource name, so the message shows the layout's id name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every non-null field of the holder true for each
    // instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
