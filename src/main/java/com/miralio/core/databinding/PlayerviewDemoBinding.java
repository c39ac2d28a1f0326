/*
 * Binds the playerview_demo layout, whose LinearLayout root holds a single YouTubePlayerView, and
 * exposes that view as youtubePlayer. inflate builds the tree and passes it to bind. bind builds
 * the holder only if the player view is present.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class PlayerviewDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private PlayerviewDemoBinding(@NonNull LinearLayout rootView,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerviewDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerviewDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.playerview_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerviewDemoBinding bind(@NonNull View rootView) {
    // With one view to check, a direct throw replaces the labeled-block pattern, and the message
    // is the same. findChildViewById skips the root itself, so the player must be a descendant.
    int id = R.id.youtube_player;
    YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
    if (youtubePlayer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new PlayerviewDemoBinding((LinearLayout) rootView, youtubePlayer);
  }
}
