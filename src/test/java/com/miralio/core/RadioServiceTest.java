package com.miralio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.miralio.core.util.radio.RadioService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radio service loads the stream of its start command from a server on this machine, ready to play. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

  private static byte[] wav(int seconds) {
    int rate = 8000;
    int dataSize = rate * 2 * seconds;
    ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
    header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
        .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
        .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(header.array(), 0, 44);
    out.write(new byte[dataSize], 0, dataSize);
    return out.toByteArray();
  }

  @Test
  public void preparesTheStreamItIsStartedWith() throws Exception {
    try (MockWebServer server = new MockWebServer()) {
      server.enqueue(new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav(2))));
      String url = server.url("/radio/stream.wav").toString();
      Intent start = new Intent().putExtra(RadioService.RADIO_SERVICE_EXTRA_URL, url)
          .putExtra(RadioService.RADIO_SERVICE_EXTRA_SCREEN, "Radio");
      RadioService radio = Robolectric.buildService(RadioService.class, start).create().get();
      List<Integer> states = new ArrayList<>();
      radio.addEventListener(new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
          states.add(state);
        }
      });
      radio.onStartCommand(start, 0, 1);
      for (int i = 0; i < 100 && !states.contains(Player.STATE_READY); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
      assertEquals(url, radio.getStreamLink());
      assertEquals("/radio/stream.wav", server.takeRequest().getPath());
      assertTrue(states.toString(), states.contains(Player.STATE_READY));
      // Robolectric's media session does not pass transport controls on, so play() is not followed here.
      assertFalse(radio.isPlaying());
    }
  }
}
