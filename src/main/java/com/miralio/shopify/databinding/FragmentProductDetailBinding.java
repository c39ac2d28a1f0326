/*
 * Binds the fragment_product_detail layout to typed fields: the root LinearLayout and ten child
 * views of text, image, progress bar, list and layout types. inflate creates the view tree and
 * defers to bind. bind resolves each child in declaration order, stops at the first id with no
 * matching view and reports it by resource name, and otherwise passes all of them to the private
 * constructor. Callers therefore never see a partly filled binding.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class FragmentProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToCard;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView comparePrice;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final TextView viewDetail;

  private FragmentProductDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addToCard, @NonNull ImageView close, @NonNull TextView comparePrice, @NonNull LinearLayout dataLayout, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView originalPrice, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewOption, @NonNull TextView viewDetail) {
    this.rootView = rootView;
    this.addToCard = addToCard;
    this.close = close;
    this.comparePrice = comparePrice;
    this.dataLayout = dataLayout;
    this.image = image;
    this.name = name;
    this.originalPrice = originalPrice;
    this.progressBar = progressBar;
    this.recyclerViewOption = recyclerViewOption;
    this.viewDetail = viewDetail;
  }

  /**
   * Returns the root given to bind, which is the view that inflate created when the binding came
   * from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams of the right type even when it is not attached;
    // attachment, if asked for, is done by the addView below, so the returned view is the layout
    // root in both cases.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if the layout lacks only the close view, the addToCard lookup passes, id
      // becomes R.id.close, the next lookup returns null and control leaves the block with that
      // id.
      id = R.id.addToCard;
      TextView addToCard = ViewBindings.findChildViewById(rootView, id);
      if (addToCard == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comparePrice;
      TextView comparePrice = ViewBindings.findChildViewById(rootView, id);
      if (comparePrice == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      TextView viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when all children were found.
      return new FragmentProductDetailBinding((LinearLayout) rootView, addToCard, close, comparePrice, dataLayout, image, name, originalPrice, progressBar, recyclerViewOption, viewDetail);
    }
    // getResourceName resolves the id from the root's resources; the exception type is
    // NullPointerException even though no null is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
