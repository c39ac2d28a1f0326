/*
 * Binds the radio_broadcast_view layout: a LinearLayout root with cover, webview, video and seek
 * sections, a logo, a scrolling broadcast text and title, and play, mute and volume-up buttons
 * with a volume seek bar. inflate builds the tree and hands it to bind. bind resolves every child
 * in field order, and any missing one stops construction with that view's resource name. The
 * toolbar is the one child held as a nested ToolbarLayoutBinding instead of a plain view, so its
 * own inner views come already bound.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.ScrollingTextView;

/**
 * Each public field is final and filled once by bind. The private root is reached through getRoot.
 */
public final class RadioBroadcastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout broadcastCoverLayout;

  @NonNull
  public final LinearLayout broadcastWebviewLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ScrollingTextView radioBroadcastText;

  @NonNull
  public final TextView radioBroadcastTitle;

  @NonNull
  public final ImageButton radioPlay;

  @NonNull
  public final LinearLayout radioSeekLayout;

  /**
   * A binding object rather than a view: the toolbar is bound through ToolbarLayoutBinding, and
   * callers reach its views through that object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final RelativeLayout videoBroadcastLayout;

  @NonNull
  public final ImageButton volumeMute;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final ImageButton volumeUp;

  /**
   * Private so that bind, which checks every argument first, is the only source of instances.
   */
  private RadioBroadcastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout broadcastCoverLayout, @NonNull LinearLayout broadcastWebviewLayout,
      @NonNull ImageView logoImageView, @NonNull ScrollingTextView radioBroadcastText,
      @NonNull TextView radioBroadcastTitle, @NonNull ImageButton radioPlay,
      @NonNull LinearLayout radioSeekLayout, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull RelativeLayout videoBroadcastLayout, @NonNull ImageButton volumeMute,
      @NonNull SeekBar volumeSeekBar, @NonNull ImageButton volumeUp) {
    this.rootView = rootView;
    this.broadcastCoverLayout = broadcastCoverLayout;
    this.broadcastWebviewLayout = broadcastWebviewLayout;
    this.logoImageView = logoImageView;
    this.radioBroadcastText = radioBroadcastText;
    this.radioBroadcastTitle = radioBroadcastTitle;
    this.radioPlay = radioPlay;
    this.radioSeekLayout = radioSeekLayout;
    this.toolbarLayout = toolbarLayout;
    this.videoBroadcastLayout = videoBroadcastLayout;
    this.volumeMute = volumeMute;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBroadcastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for the root's layout params. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_broadcast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBroadcastViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // The labeled block collects every failed lookup into one exit. id is set just before each
    // search, so the exception names the first view in field order that is absent. If radio_play
    // is missing, for example, the first five lookups succeed and the message names radio_play.
    missingId: {
      id = R.id.broadcast_cover_layout;
      LinearLayout broadcastCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastCoverLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_webview_layout;
      LinearLayout broadcastWebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastWebviewLayout == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.radio_broadcast_text;
      // ScrollingTextView is a custom type, and the view at this ID must be one for the typed
      // result to fit.
      ScrollingTextView radioBroadcastText = ViewBindings.findChildViewById(rootView, id);
      if (radioBroadcastText == null) {
        break missingId;
      }

      id = R.id.radio_broadcast_title;
      TextView radioBroadcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.radio_play;
      ImageButton radioPlay = ViewBindings.findChildViewById(rootView, id);
      if (radioPlay == null) {
        break missingId;
      }

      id = R.id.radio_seek_layout;
      LinearLayout radioSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioSeekLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is first found as a plain View so its presence can be checked through the same
      // exit path as the other views.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found toolbar view is handed to ToolbarLayoutBinding.bind, and the binding it returns
      // is stored. Any failure inside that call comes from ToolbarLayoutBinding, not from this
      // block's exit path.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // id moves on only after the toolbar is bound, so a later missing view is still reported by
      // its own ID.
      id = R.id.video_broadcast_layout;
      RelativeLayout videoBroadcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoBroadcastLayout == null) {
        break missingId;
      }

      id = R.id.volume_mute;
      ImageButton volumeMute = ViewBindings.findChildViewById(rootView, id);
      if (volumeMute == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all twelve child lookups succeeded.
      id = R.id.volume_up;
      ImageButton volumeUp = ViewBindings.findChildViewById(rootView, id);
      if (volumeUp == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException for any other root
      // type.
      return new RadioBroadcastViewBinding((LinearLayout) rootView, broadcastCoverLayout,
          broadcastWebviewLayout, logoImageView, radioBroadcastText, radioBroadcastTitle,
          radioPlay, radioSeekLayout, binding_toolbarLayout, videoBroadcastLayout, volumeMute,
          volumeSeekBar, volumeUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
