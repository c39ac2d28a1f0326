package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miralio.core.R;

/**
 * The layout exposes no id-bound children; only the root is kept.
 */
public final class ViewLoadingVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewLoadingVideoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view loading video binding.
   *
   * @param layoutInflater the layout inflater
   * @return the view loading video binding
   */
  @NonNull
  public static ViewLoadingVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate view loading video binding.
   *
   * @param layoutInflater the layout inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view loading video binding
   */
  @NonNull
  public static ViewLoadingVideoBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params.
    View root = layoutInflater.inflate(R.layout.view_loading_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view loading video binding.
   *
   * @param rootView the root view
   * @return the view loading video binding
   */
  @NonNull
  public static ViewLoadingVideoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast; a root that is not a RelativeLayout throws ClassCastException.
    return new ViewLoadingVideoBinding((RelativeLayout) rootView);
  }
}
