/*
 * Binds the activity_video_player layout, whose ConstraintLayout root holds a StyledPlayerView,
 * into one object with typed fields. The inflate overloads build the view tree and pass it to
 * bind, which checks for the single required child and throws if it is absent.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garrilor.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityVideoPlayerRoot;

  @NonNull
  public final StyledPlayerView simpleExoPlayer;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityVideoPlayerRoot,
      @NonNull StyledPlayerView simpleExoPlayer) {
    this.rootView = rootView;
    this.activityVideoPlayerRoot = activityVideoPlayerRoot;
    this.simpleExoPlayer = simpleExoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // The root is cast up front and also exposed as activityVideoPlayerRoot, because
    // findChildViewById searches only below rootView and cannot find the root by its own ID. A
    // root that is not a ConstraintLayout throws ClassCastException before any lookup.
    ConstraintLayout activityVideoPlayerRoot = (ConstraintLayout) rootView;

    int id = R.id.simple_exo_player;
    StyledPlayerView simpleExoPlayer = ViewBindings.findChildViewById(rootView, id);
    if (simpleExoPlayer == null) {
      // With only one required view there is no labeled block; id already holds the failing ID for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, activityVideoPlayerRoot,
        simpleExoPlayer);
  }
}
