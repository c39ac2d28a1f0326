/*
 * Binds a header with a RelativeLayout root, one ImageView and two TextViews, giving callers typed
 * access without repeated lookups. inflate builds the tree and calls bind, so both ways in share
 * one path. bind checks the three children in order and builds the binding only after all of them
 * are found.
 */
package com.miralio.core.databinding;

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

import com.miralio.core.R;

public final class NavigationViewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerTextWelcome;

  private NavigationViewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerLogo, @NonNull TextView headerText,
      @NonNull TextView headerTextWelcome) {
    this.rootView = rootView;
    this.headerLogo = headerLogo;
    this.headerText = headerText;
    this.headerTextWelcome = headerTextWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root layout params from parent; attaching
    // happens after, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit for failures. Any null breaks to the code after
    // it, which turns the pending id into a resource name for the exception.
    missingId: {
      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_text_welcome;
      TextView headerTextWelcome = ViewBindings.findChildViewById(rootView, id);
      if (headerTextWelcome == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new NavigationViewHeaderBinding((RelativeLayout) rootView, headerLogo, headerText,
          headerTextWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
