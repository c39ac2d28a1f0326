/*
 * Wraps the video broadcast layout, a FrameLayout root holding a progress spinner, a play image
 * button and a VideoView. inflate creates the layout and passes its root to bind. bind looks up
 * the three children among the root's descendants and reuses the root itself as
 * videoBroadcastLayout, so getRoot and that field return the same object. A missing child stops
 * the binding with an exception naming its id.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class VideoBroadcastViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mySpinner;

  @NonNull
  public final ImageButton playTv;

  /**
   * The same FrameLayout instance that getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout videoBroadcastLayout;

  @NonNull
  public final VideoView videoBroadcastView;

  private VideoBroadcastViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mySpinner, @NonNull ImageButton playTv,
      @NonNull FrameLayout videoBroadcastLayout, @NonNull VideoView videoBroadcastView) {
    this.rootView = rootView;
    this.mySpinner = mySpinner;
    this.playTv = playTv;
    this.videoBroadcastLayout = videoBroadcastLayout;
    this.videoBroadcastView = videoBroadcastView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBroadcastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true, addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_broadcast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBroadcastViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as spinner, play button, then video view; each break leaves id at the lookup
    // that failed, so the error names that view.
    missingId: {
      id = R.id.my_spinner;
      ProgressBar mySpinner = ViewBindings.findChildViewById(rootView, id);
      if (mySpinner == null) {
        break missingId;
      }

      id = R.id.play_tv;
      ImageButton playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      // The root layout is this field, so it is taken by cast rather than searched for among its
      // children and can never trigger a missing-id break.
      FrameLayout videoBroadcastLayout = (FrameLayout) rootView;

      id = R.id.video_broadcast_view;
      // Searched last: if the spinner and play button are found but this lookup returns null, id
      // is R.id.video_broadcast_view when the block is left.
      VideoView videoBroadcastView = ViewBindings.findChildViewById(rootView, id);
      if (videoBroadcastView == null) {
        break missingId;
      }

      // rootView is passed twice through casts, once as the root and once as videoBroadcastLayout,
      // so both fields point to one FrameLayout.
      return new VideoBroadcastViewBinding((FrameLayout) rootView, mySpinner, playTv,
          videoBroadcastLayout, videoBroadcastView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
