/*
 * Gives typed access to the activity_in_app_purchase layout: a CoordinatorLayout root plus nine
 * child views, including a WrapContentViewPager and the LinearLayout and RelativeLayout bound next
 * to it. Both inflate overloads lead to bind, which checks the nine ids in a fixed order. bind
 * constructs the binding only when every view is found, and otherwise throws naming the first
 * missing id. The references are final and are set once by the private constructor.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.WrapContentViewPager;

public final class ActivityInAppPurchaseBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageFilterOne;

  @NonNull
  public final ImageView imageFilterTwo;

  @NonNull
  public final TextView inAppPurchaseTitle;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final WrapContentViewPager viewPager;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final RelativeLayout viewPagerIndicator;

  /**
   * Only bind calls this, and only after each argument has been found non-null. closeButton,
   * image, imageFilterOne and imageFilterTwo all share ImageView, so swapping two of them in the
   * call would still compile.
   */
  private ActivityInAppPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView image, @NonNull ImageView imageFilterOne,
      @NonNull ImageView imageFilterTwo, @NonNull TextView inAppPurchaseTitle,
      @NonNull RelativeLayout textLayout, @NonNull WrapContentViewPager viewPager,
      @NonNull LinearLayout viewPagerCountDots, @NonNull RelativeLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.imageFilterOne = imageFilterOne;
    this.imageFilterTwo = imageFilterTwo;
    this.inAppPurchaseTitle = inAppPurchaseTitle;
    this.textLayout = textLayout;
    this.viewPager = viewPager;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout params but never attaches. Attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.activity_in_app_purchase, parent, false);
    // parent.addView is called directly, so attachToParent true with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The views are checked in declaration order. If close_button through image_filter_two are
    // present but in_app_purchase_title is absent, id holds R.id.in_app_purchase_title at the
    // break. The message then names that view, and the four later ids are never looked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_filter_one;
      ImageView imageFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterOne == null) {
        break missingId;
      }

      id = R.id.image_filter_two;
      ImageView imageFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterTwo == null) {
        break missingId;
      }

      id = R.id.in_app_purchase_title;
      TextView inAppPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById is generic, so a view found with this id but of another class fails with
      // ClassCastException at this assignment rather than yielding null.
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_count_dots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      RelativeLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // nine lookups have succeeded.
      return new ActivityInAppPurchaseBinding((CoordinatorLayout) rootView, closeButton, image,
          imageFilterOne, imageFilterTwo, inAppPurchaseTitle, textLayout, viewPager,
          viewPagerCountDots, viewPagerIndicator);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
