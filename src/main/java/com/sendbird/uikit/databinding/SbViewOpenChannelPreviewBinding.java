/*
 * Wraps the open channel preview layout, whose root is itself the OpenChannelPreview. bind
 * therefore does no child lookups: it casts the root and stores that one object twice, as rootView
 * for getRoot and as channelPreview.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.OpenChannelPreview;

public final class SbViewOpenChannelPreviewBinding implements ViewBinding {
  @NonNull
  private final OpenChannelPreview rootView;

  @NonNull
  public final OpenChannelPreview channelPreview;

  private SbViewOpenChannelPreviewBinding(@NonNull OpenChannelPreview rootView,
      @NonNull OpenChannelPreview channelPreview) {
    this.rootView = rootView;
    this.channelPreview = channelPreview;
  }

  @Override
  @NonNull
  public OpenChannelPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOpenChannelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewOpenChannelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_open_channel_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOpenChannelPreviewBinding bind(@NonNull View rootView) {
    // The annotation alone does not block a null at run time, hence this check. A non-null view of
    // another type passes it and then fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OpenChannelPreview channelPreview = (OpenChannelPreview) rootView;

    return new SbViewOpenChannelPreviewBinding((OpenChannelPreview) rootView, channelPreview);
  }
}
