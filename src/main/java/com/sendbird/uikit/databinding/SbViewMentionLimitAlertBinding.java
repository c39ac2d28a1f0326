/*
 * Binds the sb_view_mention_limit_alert layout: a ConstraintLayout root with an icon ImageView, a
 * second ImageView named ivRoofLine, and a TextView. Both inflate overloads end in bind. bind
 * looks up the three children in a fixed order and stops at the first one that is absent. The
 * binding is built only when all three are present, so its public fields are never null.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewMentionLimitAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRoofLine;

  @NonNull
  public final TextView tvText;

  private SbViewMentionLimitAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRoofLine, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRoofLine = ivRoofLine;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewMentionLimitAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewMentionLimitAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the root itself while still taking layout
    // params from the parent. The addView below assumes the parent is non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sb_view_mention_limit_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewMentionLimitAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run ivIcon, ivRoofLine, tvText. Each sets id first, so the error names the
      // earliest one missing; with both ivRoofLine and tvText absent, only ivRoofLine is reported.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRoofLine;
      ImageView ivRoofLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRoofLine == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The three children go in the constructor's parameter order. ivIcon and ivRoofLine share a
      // type, so swapping them would still compile.
      return new SbViewMentionLimitAlertBinding((ConstraintLayout) rootView, ivIcon, ivRoofLine,
          tvText);
    }
    // getResourceName maps the id left by the failed lookup to a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
