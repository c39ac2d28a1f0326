/*
 * Binds the view tree of R.layout.layout_vertical_category_list_item, giving typed access to a
 * category's card, image, name and item-count text views and a right-arrow icon. inflate builds
 * the tree and hands it to bind, which looks up six child IDs in a fixed order, throws with the
 * name of the first missing one, and casts the root to ConstraintLayout. The root is exposed
 * twice: as the private rootView returned by getRoot and as the public verticaListItemRootView
 * field.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutVerticalCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView categoryCardView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final LinearLayout categoryInformationLinearLayout;

  @NonNull
  public final GarrilorTextView categoryItemCountTextView;

  @NonNull
  public final GarrilorTextView categoryNameTextView;

  @NonNull
  public final ImageView rightArrowIcon;

  /**
   * Same object as rootView, exposed as a public field; bind fills it by casting the root, not by
   * an ID lookup.
   */
  @NonNull
  public final ConstraintLayout verticaListItemRootView;

  private LayoutVerticalCategoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView categoryCardView, @NonNull ImageView categoryImageView,
      @NonNull LinearLayout categoryInformationLinearLayout,
      @NonNull GarrilorTextView categoryItemCountTextView,
      @NonNull GarrilorTextView categoryNameTextView, @NonNull ImageView rightArrowIcon,
      @NonNull ConstraintLayout verticaListItemRootView) {
    this.rootView = rootView;
    this.categoryCardView = categoryCardView;
    this.categoryImageView = categoryImageView;
    this.categoryInformationLinearLayout = categoryInformationLinearLayout;
    this.categoryItemCountTextView = categoryItemCountTextView;
    this.categoryNameTextView = categoryNameTextView;
    this.rightArrowIcon = rightArrowIcon;
    this.verticaListItemRootView = verticaListItemRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root's layout_ attributes are not applied as layout parameters and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches there, so the returned view
    // is the item root itself; when attachment is requested it happens on the next line and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_vertical_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalCategoryListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id records the ID being resolved, so on a break it names the missing view. Example: if
    // R.id.category_name_text_view is absent, the first four lookups pass and the error names that
    // fifth ID.
    missingId: {
      id = R.id.category_card_view;
      CardView categoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (categoryCardView == null) {
        break missingId;
      }

      id = R.id.category_image_view;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.category_information_linear_layout;
      LinearLayout categoryInformationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryInformationLinearLayout == null) {
        break missingId;
      }

      id = R.id.category_item_count_text_view;
      GarrilorTextView categoryItemCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemCountTextView == null) {
        break missingId;
      }

      id = R.id.category_name_text_view;
      GarrilorTextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      ImageView rightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      // The root itself becomes this field; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout, before the constructor runs.
      ConstraintLayout verticaListItemRootView = (ConstraintLayout) rootView;

      return new LayoutVerticalCategoryListItemBinding((ConstraintLayout) rootView, categoryCardView,
          categoryImageView, categoryInformationLinearLayout, categoryItemCountTextView,
          categoryNameTextView, rightArrowIcon, verticaListItemRootView);
    }
    // Reached only through a break; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
