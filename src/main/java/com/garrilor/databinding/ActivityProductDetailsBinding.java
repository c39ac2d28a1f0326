/*
 * Gives typed, non-null references to the views of the activity_product_details layout: text
 * views, image views, an image ViewPager, a RecyclerView, two toolbars and two web views, all
 * under a ConstraintLayout root. Either inflate overload builds the view tree from the layout
 * resource and passes it to bind. bind can also be called on its own with a tree that is already
 * inflated. It looks up each of the 44 required child ids in a fixed order and only then calls the
 * private constructor. The first id that is not found stops the lookups and is reported in a
 * NullPointerException, so a binding that is returned never holds a null view.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrilor.R;
import com.garrilor.views.VideoEnabledWebView;
import com.garrilor.views.legacy.GarrilorBadgeView;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorClickableLayout;
import com.garrilor.views.legacy.GarrilorImageView;
import com.garrilor.views.legacy.GarrilorTextView;
import com.garrilor.views.legacy.GarrilorToolbar;

/**
 * Implements ViewBinding so callers can fetch the root through getRoot. Every view reference is
 * final and is set once in the constructor, so a binding keeps pointing at the same tree for its
 * whole life.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The inflated layout root itself. It is private and exposed only through getRoot. bind casts it
   * to ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final ImageView brandImageView;

  @NonNull
  public final GarrilorButton buyButton;

  @NonNull
  public final CardView cargoLayout;

  @NonNull
  public final GarrilorTextView cargoText;

  /**
   * Despite its name this field holds a LinearLayout, bound from the id constraintLayout. Only
   * LinearLayout and View members are available on it without a cast.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final GarrilorImageView descriptionArrowImageView;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final GarrilorTextView descriptionText;

  @NonNull
  public final GarrilorTextView discountedPrice;

  @NonNull
  public final GarrilorBadgeView freeShippingBadge;

  @NonNull
  public final ImageView gradientImageView;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final GarrilorTextView price;

  @NonNull
  public final LinearLayout productInformationLinearLayout;

  @NonNull
  public final GarrilorTextView quantityAmountText;

  @NonNull
  public final GarrilorImageView quantityDown;

  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final GarrilorTextView quantityText;

  @NonNull
  public final GarrilorImageView quantityUp;

  @NonNull
  public final GarrilorClickableLayout returnTermsLayout;

  @NonNull
  public final GarrilorTextView returnTitle;

  @NonNull
  public final GarrilorImageView returnTitleRightArrowImageView;

  /**
   * Typed as a CardView, unlike the two GarrilorBadgeView badges, so badge-view methods cannot be
   * called on it.
   */
  @NonNull
  public final CardView saleBadge;

  @NonNull
  public final GarrilorTextView saleRateTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GarrilorClickableLayout shippingTermsLayout;

  @NonNull
  public final GarrilorTextView shippingTitle;

  @NonNull
  public final GarrilorImageView shippingTitleRightArrowImageView;

  @NonNull
  public final GarrilorBadgeView soldOutBadge;

  @NonNull
  public final GarrilorTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * This toolbar and toolbarWebview are separate GarrilorToolbar instances with different ids.
   * Changing one does not affect the other.
   */
  @NonNull
  public final GarrilorToolbar toolbar;

  @NonNull
  public final GarrilorToolbar toolbarWebview;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RecyclerView variantList;

  /**
   * Typed as a plain View, so any view class placed under this id is accepted.
   */
  @NonNull
  public final View variantListDividerView;

  @NonNull
  public final GarrilorImageView videoPlayImageView;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  /**
   * This field requires a VideoEnabledWebView, while webViewForUrl below is a plain WebView. The
   * two are distinct views with their own ids.
   */
  @NonNull
  public final VideoEnabledWebView webView;

  @NonNull
  public final WebView webViewForUrl;

  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionsLayout, @NonNull ImageView brandImageView,
      @NonNull GarrilorButton buyButton, @NonNull CardView cargoLayout,
      @NonNull GarrilorTextView cargoText, @NonNull LinearLayout constraintLayout,
      @NonNull GarrilorImageView descriptionArrowImageView,
      @NonNull ConstraintLayout descriptionLayout, @NonNull GarrilorTextView descriptionText,
      @NonNull GarrilorTextView discountedPrice,
      @NonNull GarrilorBadgeView freeShippingBadge, @NonNull ImageView gradientImageView,
      @NonNull ConstraintLayout imageLayout, @NonNull ImageView imageView,
      @NonNull ViewPager imageViewPager, @NonNull ConstraintLayout infoLayout,
      @NonNull GarrilorTextView price, @NonNull LinearLayout productInformationLinearLayout,
      @NonNull GarrilorTextView quantityAmountText,
      @NonNull GarrilorImageView quantityDown, @NonNull ConstraintLayout quantityLayout,
      @NonNull GarrilorTextView quantityText, @NonNull GarrilorImageView quantityUp,
      @NonNull GarrilorClickableLayout returnTermsLayout,
      @NonNull GarrilorTextView returnTitle,
      @NonNull GarrilorImageView returnTitleRightArrowImageView, @NonNull CardView saleBadge,
      @NonNull GarrilorTextView saleRateTextView, @NonNull ScrollView scrollView,
      @NonNull GarrilorClickableLayout shippingTermsLayout,
      @NonNull GarrilorTextView shippingTitle,
      @NonNull GarrilorImageView shippingTitleRightArrowImageView,
      @NonNull GarrilorBadgeView soldOutBadge, @NonNull GarrilorTextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull GarrilorToolbar toolbar,
      @NonNull GarrilorToolbar toolbarWebview, @NonNull LinearLayout topContainer,
      @NonNull RecyclerView variantList, @NonNull View variantListDividerView,
      @NonNull GarrilorImageView videoPlayImageView,
      @NonNull LinearLayout viewPagerCountDots, @NonNull VideoEnabledWebView webView,
      @NonNull WebView webViewForUrl) {
    // Plain assignments and nothing more. No view is configured here, so listeners, text and
    // visibility are left entirely to the caller.
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.brandImageView = brandImageView;
    this.buyButton = buyButton;
    this.cargoLayout = cargoLayout;
    this.cargoText = cargoText;
    this.constraintLayout = constraintLayout;
    this.descriptionArrowImageView = descriptionArrowImageView;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.discountedPrice = discountedPrice;
    this.freeShippingBadge = freeShippingBadge;
    this.gradientImageView = gradientImageView;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.imageViewPager = imageViewPager;
    this.infoLayout = infoLayout;
    this.price = price;
    this.productInformationLinearLayout = productInformationLinearLayout;
    this.quantityAmountText = quantityAmountText;
    this.quantityDown = quantityDown;
    this.quantityLayout = quantityLayout;
    this.quantityText = quantityText;
    this.quantityUp = quantityUp;
    this.returnTermsLayout = returnTermsLayout;
    this.returnTitle = returnTitle;
    this.returnTitleRightArrowImageView = returnTitleRightArrowImageView;
    this.saleBadge = saleBadge;
    this.saleRateTextView = saleRateTextView;
    this.scrollView = scrollView;
    this.shippingTermsLayout = shippingTermsLayout;
    this.shippingTitle = shippingTitle;
    this.shippingTitleRightArrowImageView = shippingTitleRightArrowImageView;
    this.soldOutBadge = soldOutBadge;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.toolbarWebview = toolbarWebview;
    this.topContainer = topContainer;
    this.variantList = variantList;
    this.variantListDividerView = variantListDividerView;
    this.videoPlayImageView = videoPlayImageView;
    this.viewPagerCountDots = viewPagerCountDots;
    this.webView = webView;
    this.webViewForUrl = webViewForUrl;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container. It comes back
   * detached, and the caller must add it to a window or view group for it to show.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the root's LayoutParams. attachToParent decides whether the
   * root is also added to it. If attachToParent is true, parent must not be null, because addView
   * is called on it.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. That way the return value is always the
    // layout root rather than parent, which is what bind needs in order to search and cast it.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This gives the same result as letting the
      // inflater attach, while keeping the root itself in hand.
      parent.addView(root);
    }
    // The lookups run after any attach. If an id is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one from inflate. rootView must be this layout's
   * ConstraintLayout root, because ids are searched beneath it and it is then cast.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below. id is assigned
    // before each lookup, so at the moment of the jump it still holds the id that failed.
    missingId: {
      id = R.id.actions_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches. Its generic result is cast to the declared type
      // on assignment, so a view of another class under this id throws ClassCastException instead
      // of reaching the null check.
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.brand_image_view;
      ImageView brandImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandImageView == null) {
        break missingId;
      }

      id = R.id.buy_button;
      GarrilorButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cargo_layout;
      CardView cargoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing, only the first in this
      // sequence is reported. For example, with both cargo_text and title absent, the message
      // names cargo_text and the title lookup never runs.
      id = R.id.cargo_text;
      GarrilorTextView cargoText = ViewBindings.findChildViewById(rootView, id);
      if (cargoText == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its neighbours. The lookup depends on
      // R.id.constraintLayout matching the layout's id exactly, so renaming the id in the layout
      // alone makes bind throw or stop compiling.
      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description_arrow_image_view;
      GarrilorImageView descriptionArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArrowImageView == null) {
        break missingId;
      }

      id = R.id.description_layout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      GarrilorTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.discounted_price;
      GarrilorTextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.free_shipping_badge;
      GarrilorBadgeView freeShippingBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingBadge == null) {
        break missingId;
      }

      id = R.id.gradient_image_view;
      ImageView gradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      // Needs a ViewPager or a subclass under image_view_pager. Any other class fails the cast
      // described above.
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.price;
      GarrilorTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_information_linear_layout;
      LinearLayout productInformationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInformationLinearLayout == null) {
        break missingId;
      }

      id = R.id.quantity_amount_text;
      GarrilorTextView quantityAmountText = ViewBindings.findChildViewById(rootView, id);
      if (quantityAmountText == null) {
        break missingId;
      }

      id = R.id.quantity_down;
      GarrilorImageView quantityDown = ViewBindings.findChildViewById(rootView, id);
      if (quantityDown == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      GarrilorTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.quantity_up;
      GarrilorImageView quantityUp = ViewBindings.findChildViewById(rootView, id);
      if (quantityUp == null) {
        break missingId;
      }

      id = R.id.return_terms_layout;
      GarrilorClickableLayout returnTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsLayout == null) {
        break missingId;
      }

      id = R.id.return_title;
      GarrilorTextView returnTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnTitle == null) {
        break missingId;
      }

      id = R.id.return_title_right_arrow_image_view;
      GarrilorImageView returnTitleRightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (returnTitleRightArrowImageView == null) {
        break missingId;
      }

      id = R.id.sale_badge;
      CardView saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.sale_rate_text_view;
      GarrilorTextView saleRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (saleRateTextView == null) {
        break missingId;
      }

      // Any ScrollView subclass under scroll_view passes. A different scrolling container would
      // not.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_terms_layout;
      GarrilorClickableLayout shippingTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingTermsLayout == null) {
        break missingId;
      }

      id = R.id.shipping_title;
      GarrilorTextView shippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitle == null) {
        break missingId;
      }

      id = R.id.shipping_title_right_arrow_image_view;
      GarrilorImageView shippingTitleRightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitleRightArrowImageView == null) {
        break missingId;
      }

      id = R.id.sold_out_badge;
      GarrilorBadgeView soldOutBadge = ViewBindings.findChildViewById(rootView, id);
      if (soldOutBadge == null) {
        break missingId;
      }

      id = R.id.title;
      GarrilorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GarrilorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_webview;
      GarrilorToolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.variant_list;
      RecyclerView variantList = ViewBindings.findChildViewById(rootView, id);
      if (variantList == null) {
        break missingId;
      }

      // No cast can fail here because the declared type is View, so only a missing id stops this
      // lookup.
      id = R.id.variant_list_divider_view;
      View variantListDividerView = ViewBindings.findChildViewById(rootView, id);
      if (variantListDividerView == null) {
        break missingId;
      }

      id = R.id.video_play_image_view;
      GarrilorImageView videoPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImageView == null) {
        break missingId;
      }

      id = R.id.view_pager_count_dots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Requires the custom VideoEnabledWebView. A plain WebView with this id would be found but
      // would fail the cast on assignment.
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_for_url;
      // Unlike web_view, this id only needs a WebView or any subclass of it.
      WebView webViewForUrl = ViewBindings.findChildViewById(rootView, id);
      if (webViewForUrl == null) {
        break missingId;
      }

      // Reached only when all 44 lookups succeeded. The root cast happens last, so a root that is
      // not a ConstraintLayout is reported only after every child id was found.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, actionsLayout,
          brandImageView, buyButton, cargoLayout, cargoText, constraintLayout,
          descriptionArrowImageView, descriptionLayout, descriptionText, discountedPrice,
          freeShippingBadge, gradientImageView, imageLayout, imageView, imageViewPager, infoLayout,
          price, productInformationLinearLayout, quantityAmountText, quantityDown, quantityLayout,
          quantityText, quantityUp, returnTermsLayout, returnTitle, returnTitleRightArrowImageView,
          saleBadge, saleRateTextView, scrollView, shippingTermsLayout, shippingTitle,
          shippingTitleRightArrowImageView, soldOutBadge, title, titleLayout, toolbar,
          toolbarWebview, topContainer, variantList, variantListDividerView, videoPlayImageView,
          viewPagerCountDots, webView, webViewForUrl);
    }
    // Reached only through a break. getResourceName turns the failed int id into its full name of
    // the form package:id/entry. For example, if the cargo_layout lookup returned null, the name
    // ends in id/cargo_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses an unchecked NullPointerException, so callers are not forced to handle it, and a layout
    // missing any required view fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
