/*
 * Binds layout_app_list_item, a RelativeLayout root with eight views found by ID (two TextViews
 * for package names, a title TextView, an ImageView, a ProgressBar and three RelativeLayouts),
 * plus the root exposed again as mainLayout. bind checks the IDs in field-name order and throws
 * naming the first missing one; inflate creates the tree and ends in bind. All fields are final
 * and set once in the private constructor.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutAppListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ProgressBar logoProgress;

  /**
   * Refers to the same RelativeLayout as the root, not to a child.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout packageLayout;

  @NonNull
  public final RelativeLayout packageLayoutSecond;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packageNameSecond;

  /**
   * Several parameters share types (four RelativeLayouts, three TextViews), so the argument order
   * in bind must match this list or fields are crossed silently.
   */
  private LayoutAppListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView appTitle,
      @NonNull ImageView logo, @NonNull RelativeLayout logoLayout,
      @NonNull ProgressBar logoProgress, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout packageLayout, @NonNull RelativeLayout packageLayoutSecond,
      @NonNull TextView packageName, @NonNull TextView packageNameSecond) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.logoProgress = logoProgress;
    this.mainLayout = mainLayout;
    this.packageLayout = packageLayout;
    this.packageLayoutSecond = packageLayoutSecond;
    this.packageName = packageName;
    this.packageNameSecond = packageNameSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a break leaves the failing ID: with all views up to
    // package_layout found but package_layout_second missing, id ends as
    // R.id.package_layout_second.
    int id;
    missingId: {
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.logo_progress;
      ProgressBar logoProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never breaks out; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.package_layout;
      RelativeLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.package_layout_second;
      RelativeLayout packageLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (packageLayoutSecond == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_name_second;
      TextView packageNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (packageNameSecond == null) {
        break missingId;
      }

      // rootView and mainLayout receive the same root reference.
      return new LayoutAppListItemBinding((RelativeLayout) rootView, appTitle, logo, logoLayout,
          logoProgress, mainLayout, packageLayout, packageLayoutSecond, packageName,
          packageNameSecond);
    }
    // Reached only through a break; getResourceName yields package:id/entry text, so the message
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
