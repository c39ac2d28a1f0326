/*
 * Binds one search-suggestion row with a RelativeLayout root: inflate builds it from the layout
 * resource, and bind finds the remove icon, the suggestion icon and the suggestion text by id.
 * Lookups run in that order, and the first one missing ends binding with an exception naming its
 * id, so every field of a built instance is non-null.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;

/** Do not modify this generated file. To change the layout, adjust {@code res/layout/search_suggest_item.xml} and re-generate {@code com/garrilor/databinding/SearchSuggestItemBinding.java}. */
public final class SearchSuggestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final ImageView suggestionIcon;

  @NonNull
  public final TextView suggestionText;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private SearchSuggestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView removeIcon, @NonNull ImageView suggestionIcon,
      @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.removeIcon = removeIcon;
    this.suggestionIcon = suggestionIcon;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container; pass the parent through the
    // other overload to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.search_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_icon;
      ImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new SearchSuggestItemBinding((RelativeLayout) rootView, removeIcon, suggestionIcon,
          suggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
