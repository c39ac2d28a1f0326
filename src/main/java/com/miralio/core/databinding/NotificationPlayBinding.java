/*
 * Wraps the notification_play layout in an object whose typed fields point at its six child views,
 * so callers never look them up again. inflate creates the tree and hands it to bind, which is the
 * only way to reach the private constructor. bind checks each view in a fixed order and stops at
 * the first one missing. This layout offers a play button where the pause layout has a pause
 * button. Its other view IDs match the pause layout's.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

/**
 * Each field is final and set once in the constructor, so a binding always describes the same tree
 * it was built from.
 */
public final class NotificationPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNextNotification;

  @NonNull
  public final ImageView btnPlayNotification;

  @NonNull
  public final ImageView btnPrevNotification;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ImageView iconPlayer;

  @NonNull
  public final TextView txtCurrentMusicNotification;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private NotificationPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNextNotification, @NonNull ImageView btnPlayNotification,
      @NonNull ImageView btnPrevNotification, @NonNull LinearLayout buttonGroup,
      @NonNull ImageView iconPlayer, @NonNull TextView txtCurrentMusicNotification) {
    this.rootView = rootView;
    this.btnNextNotification = btnNextNotification;
    this.btnPlayNotification = btnPlayNotification;
    this.btnPrevNotification = btnPrevNotification;
    this.buttonGroup = buttonGroup;
    this.iconPlayer = iconPlayer;
    this.txtCurrentMusicNotification = txtCurrentMusicNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The root is added to parent afterwards,
    // which fails if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.notification_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // The labeled block turns every failed lookup into one exit path. Because id is updated just
    // before each search, the error names the exact view at fault. If only btn_prev_notification
    // is missing, for example, btn_next and btn_play succeed, id then holds btn_prev_notification,
    // and that name is reported.
    missingId: {
      id = R.id.btn_next_notification;
      ImageView btnNextNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNextNotification == null) {
        break missingId;
      }

      id = R.id.btn_play_notification;
      ImageView btnPlayNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNotification == null) {
        break missingId;
      }

      id = R.id.btn_prev_notification;
      ImageView btnPrevNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevNotification == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.icon_player;
      ImageView iconPlayer = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayer == null) {
        break missingId;
      }

      id = R.id.txt_current_music_notification;
      TextView txtCurrentMusicNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMusicNotification == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a tree whose
      // root is some other type.
      return new NotificationPlayBinding((LinearLayout) rootView, btnNextNotification,
          btnPlayNotification, btnPrevNotification, buttonGroup, iconPlayer,
          txtCurrentMusicNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
