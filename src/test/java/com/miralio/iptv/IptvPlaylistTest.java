package com.miralio.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miralio.iptv.helpers.IptvHelper;
import com.miralio.iptv.models.M3UItem;
import com.miralio.iptv.models.M3uPlaylist;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IPTV screen's playlist: downloaded, parsed to channels, and kept per screen for a day. */
@RunWith(RobolectricTestRunner.class)
public class IptvPlaylistTest {
  private static final String PLAYLIST = "#EXTM3U x-tvg-url=\"guide.xml\"\n"
      + "#EXTINF:-1 tvg-id=\"news\" tvg-logo=\"http://127.0.0.1/news.png\" group-title=\"News, World\",World News\n"
      + "http://127.0.0.1/news/index.m3u8\n"
      + "\n"
      + "#EXTINF:-1,Music TV\n"
      + "#EXTVLCOPT:http-user-agent=Player\n"
      + "http://127.0.0.1/music.mp4\n";

  private M3uPlaylist fetch(String link, String screenId, boolean fromCache) throws Exception {
    AtomicReference<M3uPlaylist> result = new AtomicReference<>();
    AtomicReference<Boolean> done = new AtomicReference<>(false);
    new IptvHelper().getPlaylist(link, screenId, fromCache, playlist -> {
      result.set(playlist);
      done.set(true);
    });
    for (int i = 0; i < 200 && !done.get(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(true, done.get());
    return result.get();
  }

  @Test
  public void playlistIsParsedToChannels() throws Exception {
    File file = File.createTempFile("playlist", ".m3u");
    Files.write(file.toPath(), PLAYLIST.getBytes(StandardCharsets.UTF_8));

    M3uPlaylist playlist = fetch(file.toURI().toString(), "iptv-parse", false);

    assertEquals("x-tvg-url=\"guide.xml\"", playlist.getPlaylistParams());
    assertEquals(2, playlist.getPlaylistItems().size());
    M3UItem news = playlist.getPlaylistItems().get(0);
    assertEquals("World News", news.getItemName());
    assertEquals("-1", news.getItemDuration());
    assertEquals("http://127.0.0.1/news.png", news.getItemIcon());
    assertEquals("http://127.0.0.1/news/index.m3u8", news.getItemUrl());
    M3UItem music = playlist.getPlaylistItems().get(1);
    assertEquals("Music TV", music.getItemName());
    assertNull(music.getItemIcon());
    assertEquals("http://127.0.0.1/music.mp4", music.getItemUrl());
  }

  @Test
  public void cachedPlaylistIsServedUntilARefresh() throws Exception {
    File file = File.createTempFile("playlist", ".m3u");
    Files.write(file.toPath(), PLAYLIST.getBytes(StandardCharsets.UTF_8));
    String link = file.toURI().toString();
    assertEquals(2, fetch(link, "iptv-cache", true).getPlaylistItems().size());

    file.delete();

    assertEquals(2, fetch(link, "iptv-cache", true).getPlaylistItems().size());
    assertNull(fetch(link, "iptv-cache", false));
  }
}
