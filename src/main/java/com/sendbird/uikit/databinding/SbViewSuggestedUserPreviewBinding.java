/*
 * Wraps a layout whose root is a SuggestedMentionPreview and exposes that same view twice, as the
 * root and as the suggestedMentionPreview field. The inflate overloads produce the view and hand
 * it to bind, which performs no id lookups.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.SuggestedMentionPreview;

public final class SbViewSuggestedUserPreviewBinding implements ViewBinding {
  @NonNull
  private final SuggestedMentionPreview rootView;

  @NonNull
  public final SuggestedMentionPreview suggestedMentionPreview;

  private SbViewSuggestedUserPreviewBinding(@NonNull SuggestedMentionPreview rootView,
      @NonNull SuggestedMentionPreview suggestedMentionPreview) {
    this.rootView = rootView;
    this.suggestedMentionPreview = suggestedMentionPreview;
  }

  @Override
  @NonNull
  public SuggestedMentionPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedUserPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSuggestedUserPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because it would then return the parent and the cast in bind
    // would fail.
    View root = inflater.inflate(R.layout.sb_view_suggested_user_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedUserPreviewBinding bind(@NonNull View rootView) {
    // This explicit null test is the only failure besides the cast, since no children are searched
    // for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one object, so changes through suggestedMentionPreview are
    // changes to getRoot().
    SuggestedMentionPreview suggestedMentionPreview = (SuggestedMentionPreview) rootView;

    return new SbViewSuggestedUserPreviewBinding((SuggestedMentionPreview) rootView,
        suggestedMentionPreview);
  }
}
