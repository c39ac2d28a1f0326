/*
 * Binds the product detail screen and exposes fifteen views. These include name and price texts
 * and texts for adding to cart, description and refund policy. They also include an image area
 * with a page indicator, a progress bar, three lists for images, options and similar products, the
 * container for similar products, and a wish-list icon. Inflation runs through inflate into bind,
 * which finds the views in a fixed order and constructs the binding only when all are found. Each
 * found view must also match its declared type, such as ScrollingPagerIndicator for indicator, or
 * the assignment in bind fails.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import com.miralio.shopify.R;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once bind returns, because construction happens only after all
   * fifteen lookups succeed.
   */
  @NonNull
  public final TextView addToCard;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final TextView descriptionBtn;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final RecyclerView recyclerViewSimilar;

  @NonNull
  public final TextView refundPolicyBtn;

  /**
   * Declared as a LinearLayout like the root, but it is a separate view found under the root by
   * its own id.
   */
  @NonNull
  public final LinearLayout similarProductLayout;

  @NonNull
  public final ImageView wishList;

  /**
   * Private: bind is the only caller, and it passes the views in lookup order.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addToCard, @NonNull ImageView backImage, @NonNull TextView comparePrice, @NonNull TextView descriptionBtn, @NonNull RelativeLayout imageLayout, @NonNull ScrollingPagerIndicator indicator, @NonNull TextView name, @NonNull TextView originalPrice, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewImage, @NonNull RecyclerView recyclerViewOption, @NonNull RecyclerView recyclerViewSimilar, @NonNull TextView refundPolicyBtn, @NonNull LinearLayout similarProductLayout, @NonNull ImageView wishList) {
    this.rootView = rootView;
    this.addToCard = addToCard;
    this.backImage = backImage;
    this.comparePrice = comparePrice;
    this.descriptionBtn = descriptionBtn;
    this.imageLayout = imageLayout;
    this.indicator = indicator;
    this.name = name;
    this.originalPrice = originalPrice;
    this.progressBar = progressBar;
    this.recyclerViewImage = recyclerViewImage;
    this.recyclerViewOption = recyclerViewOption;
    this.recyclerViewSimilar = recyclerViewSimilar;
    this.refundPolicyBtn = refundPolicyBtn;
    this.similarProductLayout = similarProductLayout;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the root itself in both
    // branches; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so after a break id names the missing view. The
    // fifteen lookups run in alphabetical id order. If indicator and wishList were both missing,
    // only indicator would be reported.
    missingId: {
      id = R.id.addToCard;
      TextView addToCard = ViewBindings.findChildViewById(rootView, id);
      if (addToCard == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.comparePrice;
      TextView comparePrice = ViewBindings.findChildViewById(rootView, id);
      if (comparePrice == null) {
        break missingId;
      }

      id = R.id.descriptionBtn;
      TextView descriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBtn == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      // findChildViewById takes its return type from the variable, so a view with this id that is
      // not a ScrollingPagerIndicator fails with ClassCastException rather than the missing-view
      // exception.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewImage;
      RecyclerView recyclerViewImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.recyclerViewSimilar;
      RecyclerView recyclerViewSimilar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSimilar == null) {
        break missingId;
      }

      id = R.id.refundPolicyBtn;
      TextView refundPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundPolicyBtn == null) {
        break missingId;
      }

      id = R.id.similarProductLayout;
      LinearLayout similarProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarProductLayout == null) {
        break missingId;
      }

      id = R.id.wishList;
      ImageView wishList = ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind received a root that is not a LinearLayout.
      return new ActivityProductDetailBinding((LinearLayout) rootView, addToCard, backImage, comparePrice, descriptionBtn, imageLayout, indicator, name, originalPrice, progressBar, recyclerViewImage, recyclerViewOption, recyclerViewSimilar, refundPolicyBtn, similarProductLayout, wishList);
    }
    // Converts the id into package:id/entry form so the exception names the view, for example
    // ending in id/indicator in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
