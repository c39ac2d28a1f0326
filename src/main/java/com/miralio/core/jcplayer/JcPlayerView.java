/*
 * Drives one lazily built ExoPlayer from the bar's buttons and seek bar. initPlaylist stores the
 * title and URL lists, and playAudio builds the player on first use, attaches one listener and
 * loads the chosen track. The listener then swaps the play icon, shows the buffering spinner, sets
 * the seek bar's range once the track is ready, and moves to the next track when one ends. A
 * main-thread loop refreshes the position every half second while playing. kill releases the
 * player, and a later playAudio builds a new one.
 */
package com.miralio.core.jcplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.miralio.core.R;
import com.miralio.core.databinding.ViewJcplayerBinding;
import com.miralio.core.jcplayer.JcPlayerExceptions.AudioListNullPointerException;
import com.miralio.core.jcplayer.JcPlayerExceptions.AudioUrlInvalidException;

import java.util.List;
import java.util.Locale;

/**
 * An audio player bar over a playlist: the playing track's title, play/pause, previous/next, a seek bar and the
 * elapsed and total durations. Plays one track at a time and goes on to the next when one ends.
 */
public class JcPlayerView extends LinearLayout {
  private final ViewJcplayerBinding binding;
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Redraws the position, then posts itself again 500 ms later only while playing, so after a
   * pause the loop ends by itself after one last update.
   */
  private final Runnable progress = new Runnable() {
    @Override
    public void run() {
      showPosition();
      if (player != null && player.isPlaying()) {
        handler.postDelayed(this, 500);
      }
    }
  };
  private ExoPlayer player;
  private List<String> titles;
  private List<String> urls;
  /**
   * -1 means no track has played yet, so next() from here starts track 0 and previous() does
   * nothing.
   */
  private int current = -1;

  public JcPlayerView(Context context) {
    this(context, null);
  }

  public JcPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // With attach set to true, the inflated layout becomes this LinearLayout's child.
    binding = ViewJcplayerBinding.inflate(LayoutInflater.from(context), this, true);
    binding.btnPlay.setOnClickListener(v -> {
      // Pauses when playing. Otherwise it resumes the existing player, from the start if its track
      // had ended, or with no player yet it starts the first track. Before initPlaylist the tap
      // does nothing.
      if (isPlaying()) {
        pause();
      } else if (player != null) {
        if (player.getPlaybackState() == Player.STATE_ENDED) {
          // Without going back to 0, an ended track would stay at its end when play is called.
          player.seekTo(0);
        }
        player.play();
      } else if (urls != null && !urls.isEmpty()) {
        playAudio(0);
      }
    });
    binding.btnNext.setOnClickListener(v -> next());
    binding.btnPrev.setOnClickListener(v -> previous());
    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Only user drags seek: showPosition's own setProgress calls come back here with fromUser
        // false, so they cause no seek.
        if (fromUser && player != null) {
          // The seek bar counts milliseconds, because its max is set to the track's duration once
          // ready.
          player.seekTo(position);
          showPosition();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /** The tracks to play, by title and URL (same order). */
  public void initPlaylist(List<String> titles, List<String> urls) {
    // titles must have an entry at every index of urls, since playAudio reads the title at the
    // same index as the URL.
    if (urls == null || urls.isEmpty()) {
      throw new AudioListNullPointerException();
    }
    this.titles = titles;
    this.urls = urls;
  }

  /**
   * index must be within the playlist. The URL is checked before anything changes, so an invalid
   * one throws AudioUrlInvalidException and leaves the current track as it was.
   */
  public void playAudio(int index) {
    String url = urls.get(index);
    if (!URLUtil.isValidUrl(url)) {
      throw new AudioUrlInvalidException(url);
    }
    // The player and its listener are made once and kept across tracks, so one listener serves
    // every track.
    if (player == null) {
      player = new ExoPlayer.Builder(getContext()).build();
      player.addListener(new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
          binding.progressBarPlayer.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
          if (state == Player.STATE_READY) {
            // Duration is in milliseconds, so a three-minute track sets max to 180000 and shows
            // "3:00".
            binding.seekBar.setMax((int) player.getDuration());
            binding.txtTotalDuration.setText(time(player.getDuration()));
          } else if (state == Player.STATE_ENDED && current + 1 < urls.size()) {
            next();
          }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
          binding.btnPlay.setImageResource(isPlaying ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
          binding.btnPlay.setContentDescription(getContext().getString(isPlaying ? R.string.radio_pause : R.string.radio_play));
          // Removing before posting keeps a single refresh loop running when playing toggles
          // quickly, and it still gives a final refresh after a pause.
          handler.removeCallbacks(progress);
          handler.post(progress);
        }
      });
    }
    // current is set before loading, so the listener's end-of-track check refers to the new track.
    current = index;
    binding.txtCurrentMusic.setText(titles.get(index));
    // Shows 0:00 until the new track is ready and its real duration is known.
    binding.txtTotalDuration.setText(time(0));
    player.setMediaItem(MediaItem.fromUri(url));
    player.prepare();
    player.play();
  }

  public void next() {
    // Does nothing at the last track or before initPlaylist.
    if (urls != null && current + 1 < urls.size()) {
      playAudio(current + 1);
    }
  }

  public void previous() {
    // Does nothing at the first track or before any track has played (current -1).
    if (urls != null && current > 0) {
      playAudio(current - 1);
    }
  }

  public void pause() {
    if (player != null) {
      player.pause();
    }
  }

  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  /** The index of the track played last, or -1. */
  public int getCurrentIndex() {
    return current;
  }

  /** Stops and lets go of the player. */
  public void kill() {
    // Stops the refresh loop before releasing. current keeps its value, so next and previous still
    // count from the last track and build a fresh player.
    handler.removeCallbacks(progress);
    if (player != null) {
      player.release();
      player = null;
    }
  }

  private void showPosition() {
    if (player != null) {
      binding.seekBar.setProgress((int) player.getCurrentPosition());
      binding.txtCurrentDuration.setText(time(player.getCurrentPosition()));
    }
  }

  /**
   * Formats minutes:seconds with two-digit seconds, so 125000 ms is 125 s and shows as "2:05". A
   * negative time shows "0:00", and Locale.ROOT keeps ASCII digits in any locale.
   */
  private static String time(long millis) {
    long seconds = Math.max(0, millis) / 1000;
    return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
  }
}
