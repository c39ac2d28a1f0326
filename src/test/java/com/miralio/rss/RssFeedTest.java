package com.miralio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.core.models.RssModel;
import com.miralio.rss.fragments.aveRSSViewFragment;
import com.miralio.rss.helpers.RssParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The RSS screen lists the items of its feed. */
@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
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

  @Test
  public void feedScreenListsTheFeedItems() throws Exception {
    File file = File.createTempFile("feed", ".xml");
    Files.write(file.toPath(), FEED.getBytes(StandardCharsets.UTF_8));
    JSONStorage.putScreenModel("rss-screen", new Gson().fromJson(
        "{\"screenType\":\"aveRSSView\",\"url\":\"" + file.toURI() + "\"}", ScreenModel.class));
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    aveRSSViewFragment fragment = new aveRSSViewFragment();
    Bundle arguments = new Bundle();
    arguments.putString("screenId", "rss-screen");
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    RecyclerView list = fragment.requireView().findViewById(R.id.rss_recycler_view);
    for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);

    assertEquals(3, list.getAdapter().getItemCount());
    TextView firstTitle = list.getChildAt(0).findViewById(R.id.rss_item_title);
    assertEquals("Bridge reopens", firstTitle.getText().toString());
    assertEquals(View.GONE, fragment.requireView().findViewById(R.id.rss_empty_text_view).getVisibility());
  }

  @Test
  public void itemImageComesFromMediaElseFromTheDescription() throws Exception {
    List<RssModel> items = new RssParser().parse(new ByteArrayInputStream(FEED.getBytes(StandardCharsets.UTF_8)));

    assertEquals("http://127.0.0.1/bridge.jpg", items.get(0).imageUrl);
    assertEquals("Fri, 18 Dec 2026 09:00:00 GMT", items.get(0).pubDate);
    assertEquals("http://127.0.0.1/market.jpg", items.get(1).imageUrl);
    assertEquals("http://127.0.0.1/market", items.get(1).link);
    assertNull(items.get(2).imageUrl);
  }
}
