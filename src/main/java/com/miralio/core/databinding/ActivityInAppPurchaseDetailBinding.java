/*
 * Binds the activity_in_app_purchase_detail layout: a LinearLayout root and 26 child views, held
 * in public final fields. inflate either builds the layout unattached or adds it to a given
 * parent, and then hands the root to bind. bind searches the 26 ids one after another and stops at
 * the first that is absent. It then reports that id by name in a NullPointerException, so no
 * binding is created unless every view is present.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.miralio.core.R;

public final class ActivityInAppPurchaseDetailBinding implements ViewBinding {
  /**
   * Stored only after bind has cast the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button buyActionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button detailActionButton;

  /**
   * AppCompatTextView extends TextView, so these fields work wherever a TextView is expected. The
   * view in the layout must be of this class or a subclass, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView lifeTimeDescriptionText;

  @NonNull
  public final AppCompatTextView lifeTimePriceText;

  @NonNull
  public final AppCompatTextView lifeTimeText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView oneTimeButton;

  @NonNull
  public final RelativeLayout oneTimeLayout;

  @NonNull
  public final ConstraintLayout packagesLayout;

  /**
   * The field is declared as ConstraintLayout and filled from R.id.relativeLayout4, so the view
   * with that id must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout4;

  /**
   * A Space draws nothing, yet it is required like every other view, so dropping it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ImageView subscriptionButton;

  @NonNull
  public final AppCompatTextView subscriptionDescriptionText;

  @NonNull
  public final RelativeLayout subscriptionLayout;

  @NonNull
  public final AppCompatTextView subscriptionPeriod;

  @NonNull
  public final AppCompatTextView subscriptionPriceText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final RelativeLayout viewPagerIndicator;

  @NonNull
  public final RelativeLayout viewPagerLayout;

  @NonNull
  public final RelativeLayout viewPagerMainLayout;

  /**
   * Parameters follow the fields in alphabetical order of name, and bind passes its arguments in
   * that same order. Six are AppCompatTextView, five RelativeLayout and four LinearLayout, so a
   * swapped argument still compiles but silently binds the wrong view.
   */
  private ActivityInAppPurchaseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull LinearLayout actions,
      @NonNull ImageView backButton, @NonNull Button buyActionButton, @NonNull TextView description,
      @NonNull Button detailActionButton, @NonNull AppCompatTextView lifeTimeDescriptionText,
      @NonNull AppCompatTextView lifeTimePriceText, @NonNull AppCompatTextView lifeTimeText,
      @NonNull LinearLayout mainLayout, @NonNull ImageView oneTimeButton,
      @NonNull RelativeLayout oneTimeLayout, @NonNull ConstraintLayout packagesLayout,
      @NonNull ConstraintLayout relativeLayout4, @NonNull Space space,
      @NonNull ImageView subscriptionButton,
      @NonNull AppCompatTextView subscriptionDescriptionText,
      @NonNull RelativeLayout subscriptionLayout, @NonNull AppCompatTextView subscriptionPeriod,
      @NonNull AppCompatTextView subscriptionPriceText, @NonNull TextView title,
      @NonNull ViewPager viewPager, @NonNull LinearLayout viewPagerCountDots,
      @NonNull RelativeLayout viewPagerIndicator, @NonNull RelativeLayout viewPagerLayout,
      @NonNull RelativeLayout viewPagerMainLayout) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.actions = actions;
    this.backButton = backButton;
    this.buyActionButton = buyActionButton;
    this.description = description;
    this.detailActionButton = detailActionButton;
    this.lifeTimeDescriptionText = lifeTimeDescriptionText;
    this.lifeTimePriceText = lifeTimePriceText;
    this.lifeTimeText = lifeTimeText;
    this.mainLayout = mainLayout;
    this.oneTimeButton = oneTimeButton;
    this.oneTimeLayout = oneTimeLayout;
    this.packagesLayout = packagesLayout;
    this.relativeLayout4 = relativeLayout4;
    this.space = space;
    this.subscriptionButton = subscriptionButton;
    this.subscriptionDescriptionText = subscriptionDescriptionText;
    this.subscriptionLayout = subscriptionLayout;
    this.subscriptionPeriod = subscriptionPeriod;
    this.subscriptionPriceText = subscriptionPriceText;
    this.title = title;
    this.viewPager = viewPager;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewPagerIndicator = viewPagerIndicator;
    this.viewPagerLayout = viewPagerLayout;
    this.viewPagerMainLayout = viewPagerMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_in_app_purchase_detail, parent, false);
    // parent is dereferenced without a check here, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppPurchaseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The 26 lookups run in field order. If only R.id.space is absent, the fourteen lookups before
    // it succeed and id holds R.id.space at the break. The eleven lookups after it never run.
    missingId: {
      id = R.id.action_buttons_layout;
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buy_action_button;
      Button buyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (buyActionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_action_button;
      Button detailActionButton = ViewBindings.findChildViewById(rootView, id);
      if (detailActionButton == null) {
        break missingId;
      }

      id = R.id.life_time_description_text;
      AppCompatTextView lifeTimeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimeDescriptionText == null) {
        break missingId;
      }

      id = R.id.life_time_price_text;
      AppCompatTextView lifeTimePriceText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePriceText == null) {
        break missingId;
      }

      id = R.id.life_time_text;
      AppCompatTextView lifeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimeText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.one_time_button;
      ImageView oneTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeButton == null) {
        break missingId;
      }

      id = R.id.one_time_layout;
      RelativeLayout oneTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeLayout == null) {
        break missingId;
      }

      id = R.id.packages_layout;
      ConstraintLayout packagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (packagesLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      ConstraintLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      ImageView subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.subscription_description_text;
      AppCompatTextView subscriptionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionText == null) {
        break missingId;
      }

      id = R.id.subscription_layout;
      RelativeLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.subscription_period;
      AppCompatTextView subscriptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriod == null) {
        break missingId;
      }

      id = R.id.subscription_price_text;
      AppCompatTextView subscriptionPriceText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The variable is the androidx ViewPager, so a subclass in the layout also binds. A view of
      // another class with this id throws ClassCastException at this assignment.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This id is spelled in camelCase while most ids here use snake_case. Renaming it in the
      // layout means changing this lookup to match.
      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      RelativeLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_layout;
      RelativeLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_main_layout;
      RelativeLayout viewPagerMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMainLayout == null) {
        break missingId;
      }

      // Reached only after all 26 checks pass. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityInAppPurchaseDetailBinding((LinearLayout) rootView, actionButtonsLayout,
          actions, backButton, buyActionButton, description, detailActionButton,
          lifeTimeDescriptionText, lifeTimePriceText, lifeTimeText, mainLayout, oneTimeButton,
          oneTimeLayout, packagesLayout, relativeLayout4, space, subscriptionButton,
          subscriptionDescriptionText, subscriptionLayout, subscriptionPeriod, subscriptionPriceText,
          title, viewPager, viewPagerCountDots, viewPagerIndicator, viewPagerLayout,
          viewPagerMainLayout);
    }
    // Converts the int id of the first failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw comes before any instance exists, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
