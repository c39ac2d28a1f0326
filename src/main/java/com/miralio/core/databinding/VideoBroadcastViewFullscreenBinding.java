/*
 * Wraps the fullscreen video broadcast layout: a RelativeLayout root holding a progress spinner
 * and a play image button, with no video view among the bound children. inflate creates the layout
 * and calls bind on its root. bind finds the two children and reuses the root as
 * videoBroadcastLayout, throwing with the missing id's name if either child is absent.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class VideoBroadcastViewFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar mySpinner;

  @NonNull
  public final ImageButton playTv;

  /**
   * The same RelativeLayout instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout videoBroadcastLayout;

  private VideoBroadcastViewFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar mySpinner, @NonNull ImageButton playTv,
      @NonNull RelativeLayout videoBroadcastLayout) {
    this.rootView = rootView;
    this.mySpinner = mySpinner;
    this.playTv = playTv;
    this.videoBroadcastLayout = videoBroadcastLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBroadcastViewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBroadcastViewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_broadcast_view_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBroadcastViewFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Only the spinner and play button lookups can break out, so id at the error is one of those
    // two.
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

      // The root is the layout itself, so it is cast instead of looked up; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout videoBroadcastLayout = (RelativeLayout) rootView;

      return new VideoBroadcastViewFullscreenBinding((RelativeLayout) rootView, mySpinner, playTv,
          videoBroadcastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id naming the first of the two children that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
