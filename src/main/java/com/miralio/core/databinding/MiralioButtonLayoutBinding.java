/*
 * Holds typed references to the button layout's views: a ConstraintLayout root, a RelativeLayout,
 * two ImageViews and a MiralioTextView. The inflate overloads build the view tree and hand its
 * root to bind. bind looks up each child by id and constructs the binding only once every lookup
 * succeeds. The root doubles as mainLayout, so getRoot and mainLayout return the same view.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.coreui.views.legacy.MiralioTextView;

public final class MiralioButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final MiralioTextView textView;

  private MiralioButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layout, @NonNull ImageView leftImageView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView successIcon,
      @NonNull MiralioTextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.leftImageView = leftImageView;
    this.mainLayout = mainLayout;
    this.successIcon = successIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiralioButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent;
    // attaching happens separately and dereferences parent.
    View root = inflater.inflate(R.layout.miralio_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a null result that breaks out of the block still
    // names the view that was missing. For example, a layout that has layout but lacks
    // left_image_view fails on the second lookup and reports left_image_view.
    missingId: {
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      // mainLayout is taken by casting rather than by lookup because findChildViewById searches
      // only beneath the root, not the root itself.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.text_view;
      MiralioTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MiralioButtonLayoutBinding((ConstraintLayout) rootView, layout, leftImageView,
          mainLayout, successIcon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
