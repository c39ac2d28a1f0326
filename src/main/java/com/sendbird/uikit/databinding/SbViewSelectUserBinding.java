/*
 * Binds a layout whose top element is a SelectUserPreview. inflate creates the view and calls
 * bind, which null-checks the root and casts it; both fields then hold that single object.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.SelectUserPreview;

public final class SbViewSelectUserBinding implements ViewBinding {
  @NonNull
  private final SelectUserPreview rootView;

  /**
   * The same object as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final SelectUserPreview selectUserViewHolder;

  private SbViewSelectUserBinding(@NonNull SelectUserPreview rootView,
      @NonNull SelectUserPreview selectUserViewHolder) {
    this.rootView = rootView;
    this.selectUserViewHolder = selectUserViewHolder;
  }

  @Override
  @NonNull
  public SelectUserPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSelectUserBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is rejected here explicitly with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself is cast, and a root of a different type fails with
    // ClassCastException.
    SelectUserPreview selectUserViewHolder = (SelectUserPreview) rootView;

    return new SbViewSelectUserBinding((SelectUserPreview) rootView, selectUserViewHolder);
  }
}
