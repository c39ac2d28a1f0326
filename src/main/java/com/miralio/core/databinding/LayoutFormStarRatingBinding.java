/*
 * Binds the star-rating form item: a title and a rating bar inside a LinearLayout root. inflate
 * turns the layout resource into a view tree and calls bind, which locates the rating bar and then
 * the title by ID and throws naming the first one missing.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class LayoutFormStarRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRatingBar formItemRatingBar;

  @NonNull
  public final TextView formItemTitle;

  private LayoutFormStarRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRatingBar formItemRatingBar, @NonNull TextView formItemTitle) {
    this.rootView = rootView;
    this.formItemRatingBar = formItemRatingBar;
    this.formItemTitle = formItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormStarRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormStarRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment, when asked for, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_form_star_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormStarRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_item_rating_bar;
      // findChildViewById returns a generic type, so a view of another class under this ID fails
      // with ClassCastException at this assignment rather than with the missing-view message.
      MaterialRatingBar formItemRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (formItemRatingBar == null) {
        break missingId;
      }

      id = R.id.form_item_title;
      TextView formItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (formItemTitle == null) {
        break missingId;
      }

      return new LayoutFormStarRatingBinding((LinearLayout) rootView, formItemRatingBar,
          formItemTitle);
    }
    // Reached only through a break; id names the failed lookup, for example R.id.form_item_title
    // when the rating bar was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
