/*
 * Checks the RSS screens. The News screen reached from the main menu lists the loopback feed and
 * opens an item in the content pager. An RSS screen opened by id through ActivityHandler runs in
 * its own aveRSSView host, and a feed with no items shows the empty text. RssParser is also
 * checked for how it picks each item's image. loadedList waits until the list has rows or the
 * empty text shows, then lays the list out so its rows exist as child views.
 */
package com.miralio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.miralio.activities.SplashApp;
import com.miralio.core.activities.ActivityHandler;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.core.models.RssModel;
import com.miralio.rss.activities.aveRSSView;
import com.miralio.rss.activities.aveRssContentViewPager;
import com.miralio.rss.fragments.aveRSSViewFragment;
import com.miralio.rss.helpers.RssParser;
import com.miralio.stubs.LoopbackServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The News screen lists the loopback feed's items and opens them; an RSS screen opened by id gets its own host. */
@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
  /**
   * Three items. The first has a media content image and another image inside its description, the
   * second has an image only in its description, and the third has only an audio enclosure.
   */
  private static final String FEED = "<?xml version=\"1.0\"?>\n"
      + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Town news</title>"
      + "<item><title>Bridge reopens</title><link>http://127.0.0.1/bridge</link>"
      + "<pubDate>Fri, 18 Dec 2026 09:00:00 GMT</pubDate>"
      + "<description><![CDATA[<p>Open again.</p><img src=\"http://127.0.0.1/inline.jpg\">]]></description>"
      + "<media:content url=\"http://127.0.0.1/bridge.jpg\" medium=\"image\"/></item>"
      + "<item><title>Market day</title><link>http://127.0.0.1/market</link>"
      + "<description><![CDATA[Stalls <b>all day</b> <img src='http://127.0.0.1/market.jpg'/>]]></description></item>"
      + "<item><title>Podcast</title><enclosure url=\"http://127.0.0.1/a.mp3\" type=\"audio/mpeg\"/></item>"
      + "</channel></rss>";

  @Before
  public void setUp() throws Exception {
    LoopbackServer.start();
  }

  private static MainActivity mainScreen() {
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
  }

  private static RecyclerView loadedList(View root) throws InterruptedException {
    RecyclerView list = root.findViewById(R.id.rss_recycler_view);
    View empty = root.findViewById(R.id.rss_empty_text_view);
    // Idles the main looper and sleeps 10 ms for up to 200 rounds, stopping once the list has
    // items or the empty text is visible.
    for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0 && empty.getVisibility() != View.VISIBLE; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list;
  }

  @Test
  public void newsScreenListsTheFeedAndOpensAnItem() throws Exception {
    MainActivity main = mainScreen();
    // Menu item 7 opens the News screen, whose loopback feed gives two items.
    main.getToolbar().getMenu().performIdentifierAction(7, 0);
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = loadedList(main.getWindow().getDecorView());
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("Bridge reopens", ((TextView) list.getChildAt(0).findViewById(R.id.rss_item_title)).getText().toString());

    // Tapping the second item should open the pager on page 1.
    list.getChildAt(1).performClick();

    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(aveRssContentViewPager.class.getName(), open.getComponent().getClassName());
    aveRssContentViewPager pager = Robolectric.buildActivity(aveRssContentViewPager.class, open).setup().get();
    ViewPager pages = pager.findViewById(R.id.rss_view_pager);
    // Measuring the pager makes it add its pages; neighbouring pages are children too, so the
    // tapped item's title is searched for among all children.
    pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    assertEquals(1, pages.getCurrentItem());
    boolean shown = false;
    for (int i = 0; i < pages.getChildCount(); i++) {
      shown |= "Market day on Saturday".equals(
          ((TextView) pages.getChildAt(i).findViewById(R.id.rss_page_title)).getText().toString());
    }
    assertTrue(shown);
  }

  @Test
  public void rssScreenOpenedByIdRunsInItsOwnHost() throws Exception {
    MainActivity main = mainScreen();
    // Starting the aveRSSView type by id opens the aveRSSView activity rather than MainActivity.
    ActivityHandler.startActivity(main, "rss", "aveRSSView", "", "", new ArrayList<>());

    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(aveRSSView.class.getName(), open.getComponent().getClassName());
    aveRSSView host = Robolectric.buildActivity(aveRSSView.class, open).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("News", host.getToolbar().getTitle().toString());
    assertEquals(2, loadedList(host.getWindow().getDecorView()).getAdapter().getItemCount());
  }

  @Test
  public void feedWithoutItemsShowsTheEmptyText() throws Exception {
    // A screen model pointing at the loopback server's empty feed, hosted in a bare activity so
    // that only the fragment runs.
    JSONStorage.putScreenModel("rss-empty", new Gson().fromJson(
        "{\"screenType\":\"aveRSSView\",\"url\":\"http://127.0.0.1:8765/rss/empty.xml\"}", ScreenModel.class));
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    aveRSSViewFragment fragment = new aveRSSViewFragment();
    Bundle arguments = new Bundle();
    arguments.putString("screenId", "rss-empty");
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    assertEquals(0, loadedList(fragment.requireView()).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.rss_empty_text_view).getVisibility());
  }

  @Test
  public void itemImageComesFromMediaElseFromTheDescription() throws Exception {
    // Parsed directly from in-memory bytes, with no network involved.
    List<RssModel> items = new RssParser().parse(new ByteArrayInputStream(FEED.getBytes(StandardCharsets.UTF_8)));

    // A media content image wins over the description's image, and without one the image inside
    // the description is used; an audio enclosure gives no image, and the publication date is kept
    // as its raw text.
    assertEquals("http://127.0.0.1/bridge.jpg", items.get(0).imageUrl);
    assertEquals("Fri, 18 Dec 2026 09:00:00 GMT", items.get(0).pubDate);
    assertEquals("http://127.0.0.1/market.jpg", items.get(1).imageUrl);
    assertEquals("http://127.0.0.1/market", items.get(1).link);
    assertNull(items.get(2).imageUrl);
  }
}
