/*
 * Drives each core screen through MainActivity under Robolectric. Each screen is opened by its
 * screen id and type, the way the app routes to it. The tests then click its views and check the
 * texts shown, the intents started, the dialogs raised and what reaches the loopback server. The
 * helpers share one pattern: open builds the screen and checks the hosted fragment, row lays a
 * list out so its holders exist, and await alternates real sleeps with main-looper time until
 * background work lands. Several tests store their own ScreenModel in JSONStorage under a fresh id
 * before opening that id.
 */
package com.miralio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miralio.core.activities.ImagePagerActivity;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.activities.aveWebView;
import com.miralio.core.adapters.FormAdapter;
import com.miralio.core.coreui.helpers.LocaleHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.fragments.aveFormViewFragment;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.core.jcplayer.JcPlayerView;
import com.miralio.core.models.RssModel;
import com.miralio.core.models.WebContent;
import com.miralio.core.viewholders.forms.FormImagePickerViewHolder;
import com.miralio.core.viewholders.forms.FormViewHolder;
import com.miralio.helpers.MiralioFragmentHelper;
import com.miralio.rss.activities.aveRssContentViewPager;
import com.miralio.sendbird.fcm.MyFirebaseMessagingService;
import com.miralio.stubs.FormHandler;
import com.miralio.stubs.LoopbackServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The core screens that the routing names, each opened by its screen id as the app opens it, with its job. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

  /** Opens a configured screen the way a menu entry or another screen does (MainActivity with its id and type). */
  private static MainActivity open(String screenId, String screenType) {
    // The splash activity is set up before each screen, so the app passes through its start-up
    // first, as it does when launched.
    Robolectric.buildActivity(com.miralio.activities.SplashApp.class).setup();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("screenId", screenId).putExtra("screenType", screenType);
    // setup runs create, start and resume, and visible attaches the window so the screen's views
    // can be laid out and clicked.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    // Runs the main-thread work still queued, such as pending fragment transactions, so the
    // screen's fragment is in frame_container before it is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    // The hosted fragment must be exactly the class MiralioFragmentHelper builds for the same
    // screen type, so a routing mismatch fails here and not later in the test.
    assertEquals(new MiralioFragmentHelper().getFragment(screenType).getClass(), fragment.getClass());
    return activity;
  }

  /**
   * The id must belong to a TextView or a subclass, or the cast throws.
   */
  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    // RecyclerView creates and binds holders only during layout, so the list is measured and laid
    // out at a fixed 1080 by 1920 first; a position outside the laid-out rows still yields null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position);
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    // Polls for up to 200 rounds, each a 25 ms real sleep for background threads plus 100 ms of
    // main-looper time for the results they post: about 5 s real and 20 s of looper time at most.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    // Fails the test if the condition never held within the rounds.
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void aboutUsShowsItsTextsAndItsIconsOpenTheirLinks() {
    MainActivity about = open("about", "aveAboutUsView");
    assertEquals("MiraLio Preview", text(about, R.id.header_text_view));
    assertEquals("We build apps for small shops.", text(about, R.id.about_text_view));
    assertEquals(View.GONE, about.findViewById(R.id.linkedin_image).getVisibility());
    // Each icon click starts a view intent whose data is the configured link;
    // getNextStartedActivity takes the started intents one at a time, in order.
    about.findViewById(R.id.facebook_image).performClick();
    assertEquals("https://facebook.com/miralio.preview", shadowOf(about).getNextStartedActivity().getDataString());
    about.findViewById(R.id.email_image).performClick();
    assertEquals("mailto:hello@example.com", shadowOf(about).getNextStartedActivity().getDataString());
  }

  @Test
  public void galleryOpensTheTappedImageInThePager() {
    MainActivity gallery = open("gallery", "avePhotoGalleryView");
    RecyclerView grid = gallery.findViewById(R.id.gallery_grid_view);
    assertEquals(3, grid.getAdapter().getItemCount());
    // Tapping position 1, the second of three images, should open the pager at index 1 and title
    // it one-based, as 2 / 3.
    row(grid, 1).itemView.performClick();
    Intent intent = shadowOf(gallery).getNextStartedActivity();
    assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
    // The started intent is replayed into a real ImagePagerActivity so its extras are read as in
    // the app.
    ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
    assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
    assertEquals("2 / 3", text(pager, R.id.toolbar_title));
  }

  @Test
  public void formChecksItsRowsPostsTheAnswersAndClearsThem() throws Exception {
    FormHandler backend = LoopbackServer.start().handler(FormHandler.class);
    // Counting the stored entries first lets the test find its own post at index before, even when
    // earlier tests left entries on the shared loopback server.
    int before = backend.entries("form").size();
    MainActivity form = open("form", "aveFormView");
    aveFormViewFragment fragment = (aveFormViewFragment) form.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    List<FormViewHolder> rows = ((FormAdapter) ((RecyclerView) form.findViewById(R.id.form_list)).getAdapter()).getHolders();
    // The configured form has 14 rows; the indices below pick the ones whose answers are posted,
    // and row 13 holds the submit button.
    assertEquals(14, rows.size());

    // A first submit with every row empty must stop at validation and put the required error on
    // row 1's text field.
    fragment.submit();
    assertEquals(form.getString(R.string.form_required), ((EditText) rows.get(1).itemView.findViewById(R.id.form_item_text)).getError());
    rows.get(1).setValue("Ada");
    // An address with no dot after the at sign is entered so that the second submit fails only on
    // the email rule.
    rows.get(2).setValue("ada@example");
    rows.get(4).setValue("Hello");
    rows.get(7).setValue("Question");
    rows.get(9).setValue("4");
    fragment.submit();
    assertEquals(form.getString(R.string.form_invalid_email), ((TextView) rows.get(2).itemView.findViewById(R.id.form_item_email)).getError());
    rows.get(2).setValue("ada@example.com");
    // Laying the list out binds row 13's view, whose button is then clicked to submit the way a
    // user would; the post completes off the main thread, hence the await.
    row(form.findViewById(R.id.form_list), 13);
    rows.get(13).itemView.findViewById(R.id.form_item_submit).performClick();
    await(() -> backend.entries("form").size() > before);

    // The new entry sits at index before and holds the entered answers; the untouched check box is
    // posted as the string false, and the note, send and photo rows are left out.
    JsonObject values = backend.entries("form").get(before).getAsJsonObject("values");
    assertEquals("Ada", values.get("name").getAsString());
    assertEquals("ada@example.com", values.get("email").getAsString());
    assertEquals("Question", values.get("topic").getAsString());
    assertEquals("4", values.get("rating").getAsString());
    assertEquals("false", values.get("newsletter").getAsString());
    assertFalse(values.has("note") || values.has("send") || values.has("photo"));
    // After a successful post the form empties its rows, again asynchronously.
    await(() -> rows.get(1).getValue().isEmpty());
  }

  @Test
  public void formRowsKeepTheirRules() throws Exception {
    // Five rows built from JSON: an optional phone, then required check, star rating, image picker
    // and date rows, stored under the id rules that open reads below.
    ScreenModel model = new Gson().fromJson("{\"tableItems\": ["
        + "{\"id\": \"p\", \"type\": \"phone\"}, {\"id\": \"c\", \"type\": \"check\", \"required\": true},"
        + "{\"id\": \"r\", \"type\": \"starRating\", \"required\": true}, {\"id\": \"i\", \"type\": \"imagePicker\", \"required\": true},"
        + "{\"id\": \"d\", \"type\": \"date\", \"required\": true}]}", ScreenModel.class);
    JSONStorage.putScreenModel("rules", model);
    MainActivity form = open("rules", "aveFormView");
    List<FormViewHolder> rows = ((FormAdapter) ((RecyclerView) form.findViewById(R.id.form_list)).getAdapter()).getHolders();
    // An optional row passes when empty, but a non-empty value must still look like a phone
    // number: free text fails and a spaced international number passes.
    assertTrue("an empty optional phone passes", rows.get(0).isValid());
    rows.get(0).setValue("call me");
    assertFalse(rows.get(0).isValid());
    rows.get(0).setValue("+90 555 111 22 33");
    assertTrue(rows.get(0).isValid());
    // Every required row starts empty and so invalid; the row id is the assertion message, naming
    // any row that passed.
    for (int i = 1; i < rows.size(); i++) {
      assertFalse(rows.get(i).getId(), rows.get(i).isValid());
    }
    // One acceptable value per type: true for the check, a single star, a two-byte image and a
    // date in year-month-day form.
    rows.get(1).setValue("true");
    rows.get(2).setValue("1");
    ((FormImagePickerViewHolder) rows.get(3)).setImage(new byte[] {1, 2});
    rows.get(4).setValue("2026-12-18");
    for (FormViewHolder row : rows) {
      assertTrue(row.getId(), row.isValid());
    }
    // Points the form's posting base at a loopback path where the send fails, as the awaited toast
    // shows; the finally block clears the property so no later test inherits it.
    System.setProperty("settings.formBaseURL", "http://127.0.0.1:8765/pages/");
    try {
      LoopbackServer.start();
      ((aveFormViewFragment) form.getSupportFragmentManager().findFragmentById(R.id.frame_container)).submit();
      await(() -> form.getString(R.string.form_send_failed).equals(ShadowToast.getTextOfLatestToast()));
      // A failed send leaves the answers in place, unlike the cleared form after a successful
      // post.
      assertEquals("true", rows.get(1).getValue());
    } finally {
      System.clearProperty("settings.formBaseURL");
    }
    // The image row's remove button clears the picked bytes.
    rows.get(3).itemView.findViewById(R.id.form_image_remove).performClick();
    assertNull(rows.get(3).getImage());
  }

  @Test
  public void customScreenShowsItsTextAndRowsOrSaysItIsEmpty() {
    MainActivity custom = open("custom", "aveCustomScreenView");
    assertEquals("What we offer:", text(custom, R.id.content_text));
    RecyclerView list = custom.findViewById(R.id.content_list);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("App design", ((TextView) row(list, 0).itemView.findViewById(R.id.content_list_title)).getText().toString());
    // Clicking a content row opens its link in a view intent.
    row(list, 0).itemView.performClick();
    assertEquals("http://127.0.0.1:8765/pages/home.html", shadowOf(custom).getNextStartedActivity().getDataString());

    // An empty ScreenModel has no text and no rows, so the screen must show its empty message.
    JSONStorage.putScreenModel("blank", new ScreenModel());
    MainActivity blank = open("blank", "aveCustomScreenView");
    assertEquals(View.VISIBLE, blank.findViewById(R.id.empty_message_text_view).getVisibility());
  }

  @Test
  public void tvPlaysTheScreensStreamAndGoesFullScreen() {
    MainActivity tv = open("tv", "aveTvBroadcastView");
    VideoView video = tv.findViewById(R.id.video_broadcast_view);
    assertEquals("http://127.0.0.1:8765/core/tv.mp4", shadowOf(video).getVideoURIString());
    // Robolectric's VideoView never prepares by itself, so the prepared callback is fired by hand;
    // the screen starts playback from it.
    shadowOf(video).getOnPreparedListener().onPrepared(null);
    assertTrue(video.isPlaying());
    // The play button toggles, so a click while playing pauses.
    tv.findViewById(R.id.play_tv).performClick();
    assertFalse(video.isPlaying());
    // Clicking the video moves this same VideoView into a full-screen dialog; dismissing the
    // dialog must put the view back under video_broadcast_layout.
    video.performClick();
    Dialog fullscreen = ShadowDialog.getLatestDialog();
    assertTrue(fullscreen.isShowing());
    assertEquals(video, fullscreen.findViewById(R.id.video_broadcast_view));
    fullscreen.dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(tv.findViewById(R.id.video_broadcast_layout), video.getParent());

    // full screen again, then rotated: the dialog goes with the screen's old view
    video.performClick();
    Dialog again = ShadowDialog.getLatestDialog();
    assertTrue(again.isShowing());
    // Recreating the activity, as a rotation does, must close the open dialog that still holds the
    // old activity's video view.
    tv.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(again.isShowing());
  }

  @Test
  public void mainListOpensItsSubScreens() {
    MainActivity more = open("more", "aveMainListView");
    // The main list is read as the first child of frame_container rather than looked up by id.
    RecyclerView list = (RecyclerView) ((android.view.ViewGroup) more.findViewById(R.id.frame_container)).getChildAt(0);
    assertEquals("Find us", ((TextView) row(list, 1).itemView.findViewById(R.id.slide_title)).getText().toString());
    // A row click starts another MainActivity whose extras carry the sub-screen's id and type.
    row(list, 1).itemView.performClick();
    Intent next = shadowOf(more).getNextStartedActivity();
    assertEquals("map", next.getStringExtra("screenId"));
    assertEquals("aveMapView", next.getStringExtra("screenType"));
  }

  @Test
  public void mp3ScreenPlaysItsTracksFromTheServer() throws Exception {
    // The tracks are fetched from the loopback server, so it must be up before the screen opens.
    LoopbackServer.start();
    MainActivity mp3 = open("mp3", "aveMP3View");
    JcPlayerView player = mp3.findViewById(R.id.jcplayer);
    row(mp3.findViewById(R.id.list_mp3), 0).itemView.performClick();
    assertEquals("Track one", text(mp3, R.id.txt_current_music));
    // The total duration appears only once the track has loaded from the server, so the test waits
    // for it.
    await(() -> text(mp3, R.id.txt_total_duration).equals("0:03"));
    // Next moves to index 1 and shows its title; play while playing pauses; prev returns to index
    // 0.
    mp3.findViewById(R.id.btn_next).performClick();
    assertEquals(1, player.getCurrentIndex());
    assertEquals("Track two", text(mp3, R.id.txt_current_music));
    mp3.findViewById(R.id.btn_play).performClick();
    assertFalse(player.isPlaying());
    mp3.findViewById(R.id.btn_prev).performClick();
    assertEquals(0, player.getCurrentIndex());
  }

  @Test
  public void favouritesListWhatTheReaderMarkedAndOpenIt() {
    MainActivity empty = open("favorites", "aveFavoriteView");
    assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
    assertEquals(empty.getString(R.string.core_favorites_empty), text(empty, R.id.favorite_empty_text));

    // A favourite is marked the way a reader marks one: a single-item list is handed to the RSS
    // pager through its static setter, then the first action in the pager's toolbar menu is run.
    RssModel item = new RssModel();
    item.title = "Bridge reopens";
    item.link = "http://127.0.0.1:8765/pages/home.html";
    ArrayList<Object> items = new ArrayList<>();
    items.add(item);
    aveRssContentViewPager.setRssModelList(items);
    aveRssContentViewPager reader = Robolectric.buildActivity(aveRssContentViewPager.class).setup().get();
    androidx.appcompat.widget.Toolbar toolbar = reader.findViewById(com.miralio.rss.R.id.rss_toolbar);
    toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);

    // A freshly opened favourites screen reads the saved mark, hides the empty view and lists the
    // item.
    MainActivity favorites = open("favorites", "aveFavoriteView");
    assertEquals(View.GONE, favorites.findViewById(R.id.empty_view).getVisibility());
    RecyclerView list = favorites.findViewById(R.id.favorite_recycler_view);
    assertEquals("Bridge reopens", ((TextView) row(list, 0).itemView.findViewById(R.id.favorite_item_title)).getText().toString());
    row(list, 0).itemView.performClick();
    // Opening a favourite goes back to the RSS pager with the item's title in the rssTitle extra.
    Intent opened = shadowOf(favorites).getNextStartedActivity();
    assertEquals(aveRssContentViewPager.class.getName(), opened.getComponent().getClassName());
    assertEquals("Bridge reopens", opened.getStringExtra("rssTitle"));
  }

  @Test
  public void settingsKeepTheChoicesAndOpenTheUserAgreement() {
    MainActivity settings = open("settings", "aveSettingsView");
    assertEquals("Version 1.0", text(settings, R.id.app_version_textview));
    android.widget.Switch sound = settings.findViewById(R.id.notification_sound_switch);
    // The sound switch starts on and one click turns it off; item 1 of the language dialog sets
    // the locale to tr.
    assertTrue(sound.isChecked());
    sound.performClick();
    settings.findViewById(R.id.language_layout).performClick();
    androidx.appcompat.app.AlertDialog languages = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    languages.getListView().performItemClick(null, 1, 1);
    assertEquals("tr", LocaleHelper.getLocale(settings));

    MainActivity again = open("settings", "aveSettingsView");
    // A second settings screen must show the sound switch still off, so the choice outlived the
    // first screen.
    assertFalse(((android.widget.Switch) again.findViewById(R.id.notification_sound_switch)).isChecked());
    again.findViewById(R.id.user_agreement_layout).performClick();
    Intent agreement = shadowOf(again).getNextStartedActivity();
    // The user agreement opens in aveWebView with a WebContent extra that carries a URL.
    assertEquals(aveWebView.class.getName(), agreement.getComponent().getClassName());
    assertNotNull(((WebContent) agreement.getSerializableExtra("webContent")).getUrl());

    // with the sound off a chat push comes silent; with notifications off it does not show
    Map<String, String> push = Map.of("message", "Hi", "sendbird", "{\"channel\":{\"channel_url\":\"general\",\"name\":\"General\"}}");
    NotificationManager manager = (NotificationManager) again.getSystemService(Context.NOTIFICATION_SERVICE);
    // The messaging service is called directly with a chat payload; with the sound off, the posted
    // notification alerts only through its group summary, so the message itself stays silent.
    new MyFirebaseMessagingService().onMessageReceived(again, push);
    assertEquals(Notification.GROUP_ALERT_SUMMARY, shadowOf(manager).getAllNotifications().get(0).getGroupAlertBehavior());
    manager.cancelAll();
    // With notifications turned off, the same push posts nothing.
    again.findViewById(R.id.notification_switch).performClick();
    new MyFirebaseMessagingService().onMessageReceived(again, push);
    assertEquals(0, shadowOf(manager).size());

    // the chosen text size scales the app's text
    again.findViewById(R.id.text_size_layout).performClick();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
    // Text size item 2 should give a font scale of 1.15, seen in the configuration of the next
    // settings screen opened.
    assertEquals(1.15f, open("settings", "aveSettingsView").getResources().getConfiguration().fontScale, 0.001f);
  }

  @Test
  public void postsComeFromTheScreensFeed() throws Exception {
    LoopbackServer.start();
    MainActivity posts = open("tweets", "aveTweetView");
    RecyclerView list = posts.findViewById(R.id.twitter_list);
    // The posts are loaded in the background, so the test waits for the list to reach two.
    await(() -> list.getAdapter().getItemCount() == 2);
    assertEquals("Thanks to everyone who came to the winter fair!",
        ((TextView) row(list, 1).itemView.findViewById(android.R.id.text2)).getText().toString());
  }

  @Test
  public void emergencyNumbersDial() {
    MainActivity emergency = open("emergency", "aveEmergencyCallView");
    RecyclerView list = emergency.findViewById(R.id.faq_recycler_view);
    assertEquals("Fire", ((TextView) row(list, 1).itemView.findViewById(android.R.id.text1)).getText().toString());
    row(list, 1).itemView.performClick();
    Intent dial = shadowOf(emergency).getNextStartedActivity();
    // A row click builds a dial intent, which opens the dialer with the number rather than placing
    // the call.
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:110", dial.getDataString());
  }

  @Test
  public void mapShowsTheScreensLocations() {
    MainActivity map = open("map", "aveMapView");
    android.view.ViewGroup mapView = map.findViewById(R.id.mapView);
    // The map view holds one TextView child per location, and each gives a name and its
    // coordinates.
    assertEquals(2, mapView.getChildCount());
    assertEquals("Shop (38.4237, 27.1428)", ((TextView) mapView.getChildAt(0)).getText().toString());
  }
}
