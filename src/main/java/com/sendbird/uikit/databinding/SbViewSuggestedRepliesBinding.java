/*
 * Wraps a layout whose root is itself a SuggestedRepliesView, so the binding holds only that root
 * and exposes no child fields. Both inflate overloads produce the view and pass it to bind, which
 * only casts it.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.SuggestedRepliesView;

public final class SbViewSuggestedRepliesBinding implements ViewBinding {
  @NonNull
  private final SuggestedRepliesView rootView;

  private SbViewSuggestedRepliesBinding(@NonNull SuggestedRepliesView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuggestedRepliesView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSuggestedRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, since letting the inflater attach would
    // hand back the parent instead of the SuggestedRepliesView that bind casts.
    View root = inflater.inflate(R.layout.sb_view_suggested_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedRepliesBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id here, so the only checks are this explicit null test and the cast
    // below, which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SbViewSuggestedRepliesBinding((SuggestedRepliesView) rootView);
  }
}
