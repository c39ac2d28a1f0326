/*
 * Binds sb_view_form_message, whose root is a FormMessageView exposed both through getRoot and
 * through the formsMessageView field. bind does no child lookups, only a null check and a cast.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormMessageView;

public final class SbViewFormMessageBinding implements ViewBinding {
  @NonNull
  private final FormMessageView rootView;

  @NonNull
  public final FormMessageView formsMessageView;

  private SbViewFormMessageBinding(@NonNull FormMessageView rootView,
      @NonNull FormMessageView formsMessageView) {
    this.rootView = rootView;
    this.formsMessageView = formsMessageView;
  }

  @Override
  @NonNull
  public FormMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFormMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the FormMessageView itself rather than the
    // parent, which the cast in bind depends on; a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_form_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormMessageBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and yield a binding with null
    // fields, since casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FormMessageView formsMessageView = (FormMessageView) rootView;

    return new SbViewFormMessageBinding((FormMessageView) rootView, formsMessageView);
  }
}
