/*
 * Checks that opening the radio screen starts RadioService on the configured loopback stream. It
 * also checks that the screen's play button and volume controls reach the service and the music
 * stream, and that closing the screen removes its player listener. The service is built directly
 * and its binder is registered for bind intents, so the screen binds to the recording instance.
 * The start intent the screen sends is then handed to onStartCommand by hand.
 */
package com.miralio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;
import com.miralio.activities.SplashApp;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.util.radio.RadioService;
import com.miralio.stubs.LoopbackServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The radio screen starts the radio service on the configured loopback stream and drives it through its binder. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

  /** The app's radio service, noting the play and pause calls that reach it (Robolectric's media session passes none on). */
  public static class NotedRadioService extends RadioService {
    /**
     * Method names in call order, added only by play and pause.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Listeners currently registered through this service, kept in step with add and remove so the
     * test can count them.
     */
    final List<Player.Listener> listeners = new ArrayList<>();

    @Override
    public void addEventListener(Player.Listener listener) {
      listeners.add(listener);
      super.addEventListener(listener);
    }

    @Override
    public void removeEventListener(Player.Listener listener) {
      listeners.remove(listener);
      super.removeEventListener(listener);
    }

    @Override
    public void play() {
      calls.add("play");
      super.play();
    }

    @Override
    public void pause() {
      calls.add("pause");
      super.pause();
    }
  }

  @Test
  public void radioScreenPreparesTheLoopbackStreamAndItsPlayButtonDrivesTheService() throws Exception {
    LoopbackServer.start();
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    // Built outside the app and created once; its binder is what any bind to RadioService receives
    // once registered below.
    NotedRadioService radio = Robolectric.buildService(NotedRadioService.class).create().get();
    shadowOf(splash.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(splash, RadioService.class), new ComponentName(splash, RadioService.class), radio.onBind(new Intent()));
    ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    MainActivity main = screen.get();
    List<Integer> states = new ArrayList<>();
    radio.addEventListener(new Player.Listener() {
      @Override
      public void onPlaybackStateChanged(int state) {
        states.add(state);
      }
    });

    // Menu item 1 opens the radio screen.
    main.getToolbar().getMenu().performIdentifierAction(1, 0);
    shadowOf(Looper.getMainLooper()).idle();
    Intent start = shadowOf(main.getApplication()).getNextStartedService();
    // Robolectric records started services without running them, so the recorded intent is passed
    // to onStartCommand, which prepares the stream.
    radio.onStartCommand(start, 0, 1);
    // Waits for up to 100 rounds of a 20 ms sleep plus 100 ms of looper time for the player to
    // report ready.
    for (int i = 0; i < 100 && !states.contains(Player.STATE_READY); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    assertEquals("http://127.0.0.1:8765/radio/stream.mp3", radio.getStreamLink());
    assertTrue(states.toString(), states.contains(Player.STATE_READY));
    // Before the click the button offers Play, so the stream is prepared but not playing; one
    // click must reach play exactly once.
    assertEquals("Play", main.findViewById(R.id.radio_play).getContentDescription().toString());
    main.findViewById(R.id.radio_play).performClick();
    assertEquals(List.of("play"), radio.calls);

    // the volume controls set the music stream's volume: the bar, mute and back, one step up
    AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
    SeekBar volume = main.findViewById(R.id.volume_seek_bar);
    // The bar spans the stream's full range. Mute drops the volume to 0 and selects the button, a
    // second click restores the earlier 5, and volume up adds one step to 6, moving the bar along
    // with it.
    assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
    volume.setProgress(5);
    assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    main.findViewById(R.id.volume_mute).performClick();
    assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertTrue(main.findViewById(R.id.volume_mute).isSelected());
    main.findViewById(R.id.volume_mute).performClick();
    assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    main.findViewById(R.id.volume_up).performClick();
    assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertEquals(6, volume.getProgress());

    // the closed screen's player listener goes with it; the test's own stays
    assertEquals(2, radio.listeners.size());
    screen.pause().stop().destroy();
    assertEquals(1, radio.listeners.size());
  }
}
