/*
 * Inflates the dialog_filters layout and binds its parts to fields, all under a LinearLayout root.
 * These are the apply container, image and text, the matching reset views, a bottom container, a
 * close-arrow container, a title container, an option RecyclerView and a separator view. The
 * inflate overloads create the root and hand it to bind, which resolves eleven ids in order and
 * reuses the root as mainLayout. The constructor only stores what bind found, so every field is
 * non-null once an instance exists.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class DialogFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applyImage;

  @NonNull
  public final RelativeLayout applyLayout;

  @NonNull
  public final TextView applyTextView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout closeArrow;

  /**
   * Refers to the same LinearLayout as rootView rather than to a separate child.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final RelativeLayout resetLayout;

  @NonNull
  public final TextView resetTextView;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Typed as plain View, so any widget carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes thirteen views in bind's order; the rootView and mainLayout arguments receive the same
   * object from bind.
   */
  private DialogFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView applyImage,
      @NonNull RelativeLayout applyLayout, @NonNull TextView applyTextView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout closeArrow,
      @NonNull LinearLayout mainLayout, @NonNull RecyclerView recyclerViewOption,
      @NonNull ImageView resetImage, @NonNull RelativeLayout resetLayout,
      @NonNull TextView resetTextView, @NonNull RelativeLayout titleLayout, @NonNull View viewLine) {
    this.rootView = rootView;
    this.applyImage = applyImage;
    this.applyLayout = applyLayout;
    this.applyTextView = applyTextView;
    this.bottomLayout = bottomLayout;
    this.closeArrow = closeArrow;
    this.mainLayout = mainLayout;
    this.recyclerViewOption = recyclerViewOption;
    this.resetImage = resetImage;
    this.resetLayout = resetLayout;
    this.resetTextView = resetTextView;
    this.titleLayout = titleLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater always receives false and parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.dialog_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order, and the earliest missing one is named in the error.
    // With resetImage and viewLine both absent, the exception names resetImage.
    missingId: {
      id = R.id.applyImage;
      ImageView applyImage = ViewBindings.findChildViewById(rootView, id);
      if (applyImage == null) {
        break missingId;
      }

      id = R.id.applyLayout;
      RelativeLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.applyTextView;
      TextView applyTextView = ViewBindings.findChildViewById(rootView, id);
      if (applyTextView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.closeArrow;
      RelativeLayout closeArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeArrow == null) {
        break missingId;
      }

      // The root doubles as mainLayout, so there is no search and no break at this step; only the
      // cast can fail.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.resetImage;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.resetLayout;
      RelativeLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.resetTextView;
      TextView resetTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTextView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // A found view of any type is accepted here, since no narrower cast is made.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogFiltersBinding((LinearLayout) rootView, applyImage, applyLayout,
          applyTextView, bottomLayout, closeArrow, mainLayout, recyclerViewOption, resetImage,
          resetLayout, resetTextView, titleLayout, viewLine);
    }
    // This is reached only through a break, so id is always one of the eleven looked-up ids, never
    // the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
