/*
 * Binds the player layout's views to typed fields, so callers reach its buttons, seek bar,
 * progress bar and labels without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each required child by id in a fixed order and builds
 * the binding only if every lookup succeeds. The root RelativeLayout is exposed twice, through
 * getRoot and through the relativeLayout field.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.miralio.core.R;

public final class ViewJcplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * The play control is a Lottie animation view rather than an ImageButton, so its type differs
   * from the previous and next buttons.
   */
  @NonNull
  public final LottieAnimationView btnPlay;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBarPlayer;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtCurrentDuration;

  @NonNull
  public final TextView txtCurrentMusic;

  @NonNull
  public final TextView txtTotalDuration;

  private ViewJcplayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnNext,
      @NonNull LottieAnimationView btnPlay, @NonNull ImageButton btnPrev,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBarPlayer,
      @NonNull RelativeLayout relativeLayout, @NonNull SeekBar seekBar,
      @NonNull TextView txtCurrentDuration, @NonNull TextView txtCurrentMusic,
      @NonNull TextView txtTotalDuration) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrev = btnPrev;
    this.linearLayout = linearLayout;
    this.progressBarPlayer = progressBarPlayer;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.txtCurrentDuration = txtCurrentDuration;
    this.txtCurrentMusic = txtCurrentMusic;
    this.txtTotalDuration = txtTotalDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view jcplayer binding.
   *
   * @param layoutInflater the layout inflater
   * @return the view jcplayer binding
   */
  @NonNull
  public static ViewJcplayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate view jcplayer binding.
   *
   * @param layoutInflater the layout inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view jcplayer binding
   */
  @NonNull
  public static ViewJcplayerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so bind always receives the
    // layout's own root rather than the parent.
    View root = layoutInflater.inflate(R.layout.view_jcplayer, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view jcplayer binding.
   *
   * @param rootView the root view
   * @return the view jcplayer binding
   */
  @NonNull
  public static ViewJcplayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the missing child's id
    // for the error below. For example, if btn_prev is absent, btnNext and btnPlay are found, id
    // stays at R.id.btn_prev, and no later lookups run.
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play;
      LottieAnimationView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_player;
      ProgressBar progressBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlayer == null) {
        break missingId;
      }

      // The root is cast and reused instead of looked up, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view error.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txt_current_duration;
      TextView txtCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDuration == null) {
        break missingId;
      }

      id = R.id.txt_current_music;
      TextView txtCurrentMusic = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMusic == null) {
        break missingId;
      }

      id = R.id.txt_total_duration;
      TextView txtTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDuration == null) {
        break missingId;
      }

      return new ViewJcplayerBinding((RelativeLayout) rootView, btnNext, btnPlay, btnPrev,
          linearLayout, progressBarPlayer, relativeLayout, seekBar, txtCurrentDuration,
          txtCurrentMusic, txtTotalDuration);
    }
    // getResourceName turns the saved id into its full resource name, so the exception names the
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
