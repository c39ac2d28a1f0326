/*
 * Tests the TV playlist screen under Robolectric. The loopback playlist is listed and filtered, a
 * tapped channel opens VideoPlayerListActivity, and the player shows stream errors and closes with
 * the app. IptvHelper.getPlaylist is also called directly on temporary files to check M3U parsing
 * and its cache, which is kept per screen id. The loopback server is started before each test, and
 * await lets background loading finish by alternating real sleeps with main-looper time.
 */
package com.miralio.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.miralio.activities.SplashApp;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.iptv.activities.VideoPlayerListActivity;
import com.miralio.iptv.fragments.aveIPTVViewFragment;
import com.miralio.iptv.helpers.IptvHelper;
import com.miralio.iptv.models.M3UItem;
import com.miralio.iptv.models.M3uPlaylist;
import com.miralio.stubs.LoopbackServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The TV screen: the loopback playlist listed and searched, a channel played, the player's errors and lifetime. */
@RunWith(RobolectricTestRunner.class)
public class IptvPlaylistTest {
  /**
   * Two entries. The first carries attributes before its name, including a group title with a
   * comma inside quotes. The second has a bare name and a player option line between it and its
   * URL. A blank line separates them.
   */
  private static final String PLAYLIST = "#EXTM3U x-tvg-url=\"guide.xml\"\n"
      + "#EXTINF:-1 tvg-id=\"news\" tvg-logo=\"http://127.0.0.1/news.png\" group-title=\"News, World\",World News\n"
      + "http://127.0.0.1/news/index.m3u8\n"
      + "\n"
      + "#EXTINF:-1,Music TV\n"
      + "#EXTVLCOPT:http-user-agent=Player\n"
      + "http://127.0.0.1/music.mp4\n";

  @Before
  public void setUp() throws Exception {
    LoopbackServer.start();
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    // Up to 150 rounds of a 20 ms sleep and 50 ms of looper time, about 3 s real; it returns
    // quietly when time runs out, so each caller asserts afterwards.
    for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  private static MainActivity mainScreen() {
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    // The splash activity's next started intent opens MainActivity, as at app start.
    return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
  }

  /**
   * Stores an IPTV screen model with the stream link itself as the screen id, and hosts the
   * fragment in a bare activity, so the screen runs without MainActivity's routing.
   */
  private static aveIPTVViewFragment screen(String streamLink) {
    JSONStorage.putScreenModel(streamLink, new Gson().fromJson(
        "{\"screenType\":\"aveIPTVView\",\"streamLink\":\"" + streamLink + "\"}", ScreenModel.class));
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    aveIPTVViewFragment fragment = new aveIPTVViewFragment();
    Bundle arguments = new Bundle();
    arguments.putString("screenId", streamLink);
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  /**
   * Lays the view out at 480 by 800 so a list's rows become child views.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 480, 800);
  }

  private static String name(RecyclerView list, int position) {
    // Reads by child index, which matches the adapter position only while the list sits at its
    // top.
    return ((TextView) list.getChildAt(position).findViewById(R.id.iptv_name_textview)).getText().toString();
  }

  @Test
  public void tvScreenListsSearchesAndPlaysTheLoopbackPlaylist() throws Exception {
    MainActivity main = mainScreen();
    // Menu item 5 opens the TV screen.
    main.getToolbar().getMenu().performIdentifierAction(5, 0);
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = main.findViewById(R.id.iptv_recycler_view);
    await(() -> list.getAdapter() != null);
    layout(list);
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("News 24", name(list, 0));

    ((EditText) main.findViewById(R.id.iptv_search_edit_text)).setText("sport L");
    layout(list);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("Sport Live", name(list, 0));
    list.getChildAt(0).performClick();

    Intent play = shadowOf(main).getNextStartedActivity();
    assertEquals(VideoPlayerListActivity.class.getName(), play.getComponent().getClassName());
    // The started intent is replayed to build the player activity.
    VideoPlayerListActivity player = Robolectric.buildActivity(VideoPlayerListActivity.class, play).setup().get();
    Player exo = ((StyledPlayerView) player.findViewById(R.id.simple_exo_player)).getPlayer();
    await(() -> exo.getPlaybackState() == Player.STATE_READY);
    assertEquals(Player.STATE_READY, exo.getPlaybackState());
    // The player plays the tapped channel's URL, while its channel list still holds all three
    // channels, not just the filtered one.
    assertEquals("http://127.0.0.1:8765/iptv/sport.mp4", exo.getCurrentMediaItem().localConfiguration.uri.toString());
    RecyclerView channels = player.findViewById(R.id.channelRecyclerView);
    assertEquals(3, channels.getAdapter().getItemCount());
  }

  @Test
  public void emptyOrMissingPlaylistShowsNoResult() throws Exception {
    // Both an empty playlist and a missing one must end on the no-result text.
    for (String link : new String[] {"http://127.0.0.1:8765/iptv/empty.m3u", "http://127.0.0.1:8765/iptv/gone.m3u"}) {
      aveIPTVViewFragment fragment = screen(link);
      View noResult = fragment.requireView().findViewById(R.id.no_result_textview);
      await(() -> noResult.getVisibility() == View.VISIBLE);
      assertEquals(link, View.VISIBLE, noResult.getVisibility());
    }
  }

  @Test
  public void unreachableStreamShowsThePlayersError() throws Exception {
    M3UItem gone = new M3UItem();
    gone.setItemName("Gone");
    gone.setItemUrl("http://127.0.0.1:8765/iptv/gone.mp4");
    M3uPlaylist playlist = new M3uPlaylist();
    playlist.setPlaylistItems(new ArrayList<>(List.of(gone)));
    mainScreen();
    // A one-item playlist whose only URL the loopback server cannot serve.
    Intent play = VideoPlayerListActivity.Companion.getVideoPlayerIntent(gone.getItemUrl(), true, null, playlist, 0);
    VideoPlayerListActivity player = Robolectric.buildActivity(VideoPlayerListActivity.class, play).setup().get();
    View error = player.findViewById(R.id.error_message_text_view);
    await(() -> error.getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, error.getVisibility());
    // The error is shown in place while the activity stays open.
    assertFalse(player.isFinishing());
  }

  @Test
  public void closingTheAppsLastOtherActivityClosesThePlayer() {
    ActivityController<SplashApp> splash = Robolectric.buildActivity(SplashApp.class).setup();
    ActivityController<MainActivity> main =
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
    // Splash is destroyed so that MainActivity is the app's only other activity when the player
    // opens.
    splash.pause().stop().destroy();
    M3uPlaylist playlist = new M3uPlaylist();
    playlist.setPlaylistItems(new ArrayList<>());
    VideoPlayerListActivity player = Robolectric.buildActivity(VideoPlayerListActivity.class,
        VideoPlayerListActivity.Companion.getVideoPlayerIntent("http://127.0.0.1:8765/iptv/news.mp4", true, null,
            playlist, 0)).setup().get();
    assertFalse(player.isFinishing());
    // a rotation destroys the last other activity before its new instance comes
    main.recreate();
    assertFalse(player.isFinishing());

    // Destroying MainActivity for good must finish the player.
    main.pause().stop().destroy();

    assertTrue(player.isFinishing());
    // Clears the player's static app context so later tests start without it.
    VideoPlayerListActivity.Companion.setAppContext(null);
  }

  private M3uPlaylist fetch(String link, String screenId, boolean fromCache) throws Exception {
    // getPlaylist reports through a callback, so the result and a done flag are held in atomic
    // references that the waiting thread reads; the result is null when no playlist could be read.
    AtomicReference<M3uPlaylist> result = new AtomicReference<>();
    AtomicReference<Boolean> done = new AtomicReference<>(false);
    new IptvHelper().getPlaylist(link, screenId, fromCache, playlist -> {
      result.set(playlist);
      done.set(true);
    });
    await(done::get);
    assertEquals(true, done.get());
    return result.get();
  }

  @Test
  public void playlistAttributesAndUnnamedLinesAreParsed() throws Exception {
    // The playlist is read from a temporary file through its file URI.
    File file = File.createTempFile("playlist", ".m3u");
    Files.write(file.toPath(), PLAYLIST.getBytes(StandardCharsets.UTF_8));

    M3uPlaylist playlist = fetch(file.toURI().toString(), "iptv-parse", false);

    // The text after the header tag is kept as playlist parameters; the quoted comma does not
    // split the first name, the option line is skipped, and the entry without a logo has a null
    // icon.
    assertEquals("x-tvg-url=\"guide.xml\"", playlist.getPlaylistParams());
    assertEquals(2, playlist.getPlaylistItems().size());
    M3UItem news = playlist.getPlaylistItems().get(0);
    assertEquals("World News", news.getItemName());
    assertEquals("-1", news.getItemDuration());
    assertEquals("http://127.0.0.1/news.png", news.getItemIcon());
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
    // The first cached fetch reads the file and keeps the playlist under iptv-cache.
    assertEquals(2, fetch(link, "iptv-cache", true).getPlaylistItems().size());

    file.delete();

    // With the file gone, a cached fetch still returns both items, while an uncached one fails and
    // yields null.
    assertEquals(2, fetch(link, "iptv-cache", true).getPlaylistItems().size());
    assertNull(fetch(link, "iptv-cache", false));
  }
}
