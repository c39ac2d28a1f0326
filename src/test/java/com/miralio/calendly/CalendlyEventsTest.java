/*
 * Runs the Calendly screen against the loopback server. An OkHttp client plays the browser,
 * because Robolectric's WebView loads no pages. The booking test taps tomorrow on the calendar,
 * confirms a time, submits the scheduling page, and expects a Confirmed dialog and one listed
 * event. It then opens and submits that event's cancel page and expects the list to be empty after
 * the screen resumes. Two more tests check the invalid-credentials dialog for a wrong token and
 * that no request is sent without a logged-in user. The shared user email and name are cleared
 * after each test.
 */
package com.miralio.calendly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miralio.activities.SplashApp;
import com.miralio.calendly.constants.CalendlyConstants;
import com.miralio.calendly.ui.activities.CalendlyWebActivity;
import com.miralio.calendly.ui.compactcalendarview.CompactCalendarView;
import com.miralio.calendly.ui.fragments.CalendlyFragment;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.stubs.LoopbackServer;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Book screen against the loopback Calendly: book a slot through its page, list it, cancel it; bad tokens. */
@RunWith(RobolectricTestRunner.class)
public class CalendlyEventsTest {
  /**
   * Follows redirects by default, so the final URL of a form POST is where the booking page lands.
   */
  private final OkHttpClient browser = new OkHttpClient();

  @Before
  public void setUp() throws Exception {
    // Started before every test; the loopback server serves both the scheduling pages and the
    // event API.
    LoopbackServer.start();
  }

  @After
  public void tearDown() {
    // Later tests rely on there being no logged-in user unless they set one.
    CalendlyConstants.INSTANCE.setUserEmail(null);
    CalendlyConstants.INSTANCE.setUserFullName(null);
  }

  /**
   * Polls up to 150 times, sleeping 20 ms of real time for background work and advancing the main
   * looper 50 ms so posted callbacks run; after about three seconds it fails on the final check.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue(condition.getAsBoolean());
  }

  private static AlertDialog awaitDialog(Dialog previous) throws InterruptedException {
    // Waits for a dialog that is new, not the one passed in, and already showing, so a dismissed
    // or earlier dialog is never returned.
    await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String title(AlertDialog dialog) {
    return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
  }

  /**
   * An exact 480x800 measure and layout makes the RecyclerView create its child views, so
   * getChildAt works.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 480, 800);
  }

  /**
   * Plays the WebView's part on the web activity's page (Robolectric's WebView loads nothing): submits the page's
   * form with the values it shows, and tells the activity's WebViewClient where the browser landed.
   */
  private String submitPage(CalendlyWebActivity web, FormBody form) throws Exception {
    WebView view = web.findViewById(R.id.web_view);
    // The web activity has told the WebView to load this URL, and the shadow records it.
    String url = shadowOf(view).getLastLoadedUrl();
    try (Response page = browser.newCall(new Request.Builder().url(url).build()).execute()) {
      assertEquals(200, page.code());
    }
    // The POST goes to the same URL as the GET, and done.request() is the last request after
    // redirects, so its URL is where the browser would land.
    try (Response done = browser.newCall(new Request.Builder().url(url).post(form).build()).execute()) {
      assertEquals(200, done.code());
      String landed = done.request().url().toString();
      // The activity watches visited history, so passing the landed URL lets it react as it would
      // to real navigation.
      shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, landed, false);
      return landed;
    }
  }

  @Test
  public void slotBookedThroughItsPageIsListedAndItsCancelPageCancelsIt() throws Exception {
    // A unique email per run keeps bookings from earlier runs on the shared server out of this
    // list.
    String email = "grace" + System.nanoTime() + "@example.com";
    CalendlyConstants.INSTANCE.setUserEmail(email);
    CalendlyConstants.INSTANCE.setUserFullName("Grace Hopper");
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    MainActivity main = controller.get();
    // Item 6 is the Calendly screen.
    main.getToolbar().getMenu().performIdentifierAction(6, 0);
    shadowOf(Looper.getMainLooper()).idle();
    View emptyView = main.findViewById(R.id.empty_view);
    // Tomorrow, tapped on the calendar: today may have no free time left late in the day.
    CompactCalendarView calendar = main.findViewById(R.id.calendar_view);
    Calendar month = Calendar.getInstance();
    month.set(Calendar.DAY_OF_MONTH, 1);
    // The weekday offset of the 1st (0 to 6) plus today's day number is tomorrow's cell index; for
    // example, a month starting on Wednesday with Sunday as first weekday gives offset 3, and on
    // the 10th gives cell 13, which is day 11 in row 1, column 6.
    int cell = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7
        + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    // Targets the middle of the column, with the width split into 7 columns.
    float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
    // The height is split into 7 rows and the first row is the weekday header, hence + 1.5 rows.
    float y = calendar.getHeight() / 7f * (cell / 7 + 1.5f);
    // A down followed by an up at the same point counts as a tap on that day.
    calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

    main.findViewById(R.id.floating_action_button).performClick();
    // Passing null accepts any showing dialog as the first one.
    AlertDialog times = awaitDialog(null);
    assertEquals("Select a time", title(times));
    // Confirming a time starts the web activity with the scheduling URL, which is read back from
    // the next started intent.
    times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent booking = shadowOf(main).getNextStartedActivity();
    HttpUrl schedulingUrl = HttpUrl.get(booking.getStringExtra("url"));
    assertEquals(email, schedulingUrl.queryParameter("email"));
    CalendlyWebActivity web = Robolectric.buildActivity(CalendlyWebActivity.class, booking).setup().get();
    // Submits the name and email that the scheduling URL carries, as the page would show them
    // prefilled.
    String landed = submitPage(web, new FormBody.Builder().add("name", schedulingUrl.queryParameter("name"))
        .add("email", schedulingUrl.queryParameter("email")).build());

    // A landing URL under /invitees/ means the booking went through, and the web activity then
    // finishes and the main screen shows a Confirmed dialog.
    assertTrue(landed, landed.contains("/invitees/"));
    assertTrue(web.isFinishing());
    assertEquals("Confirmed", title(awaitDialog(times)));
    RecyclerView list = main.findViewById(R.id.recycler_view);
    // The events load in the background; the wait ends once the adapter is set and the empty view
    // is hidden.
    await(() -> list.getAdapter() != null && emptyView.getVisibility() == View.GONE);
    layout(list);
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("Intro call", ((TextView) list.getChildAt(0).findViewById(R.id.event_title_text_view)).getText().toString());

    // Tapping the listed event opens its cancel page in a new web activity.
    list.getChildAt(0).performClick();
    await(() -> shadowOf(main).peekNextStartedActivity() != null);
    CalendlyWebActivity cancel =
        Robolectric.buildActivity(CalendlyWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    assertTrue(submitPage(cancel, new FormBody.Builder().add("reason", "").build()).contains("/cancellations/"));
    // Pausing and resuming makes the screen reload its events after the cancellation.
    controller.pause().resume();

    await(() -> emptyView.getVisibility() == View.VISIBLE);
    // Destroying the activity stops the screen from keeping the shared reload signal for later
    // tests.
    controller.pause().stop().destroy();
  }

  @Test
  public void wrongTokenShowsTheInvalidCredentialsDialogForEventsAndTimes() throws Exception {
    CalendlyConstants.INSTANCE.setUserEmail("ada@example.com");
    // The fragment looks up its screen model by the screenId argument, so this model, with a wrong
    // token, is stored first.
    JSONStorage.putScreenModel("calendly-wrong-token", new Gson().fromJson("{\"screenType\":\"aveCalendlyView\","
        + "\"userUri\":\"http://127.0.0.1:8765/calendly/users/preview\","
        + "\"eventUri\":\"http://127.0.0.1:8765/calendly/event_types/intro\",\"token\":\"wrong-token\"}",
        ScreenModel.class));
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    AppCompatActivity activity = controller.get();
    CalendlyFragment fragment = new CalendlyFragment();
    Bundle arguments = new Bundle();
    arguments.putString("screenId", "calendly-wrong-token");
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    AlertDialog events = awaitDialog(null);
    assertEquals("Invalid credentials", title(events));
    // Dismissing first lets awaitDialog tell the dialog raised by the time button apart from the
    // one raised by the events load.
    events.dismiss();
    fragment.requireView().findViewById(R.id.floating_action_button).performClick();
    assertEquals("Invalid credentials", title(awaitDialog(events)));
    assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    // The screen's reload signal is shared: a screen left open would take it from the screens of the next tests.
    controller.pause().stop().destroy();
  }

  @Test
  public void withoutALoggedInUserNoEventsAreAsked() throws Exception {
    // MockWebServer counts every request it receives, and the Calendly base URL is pointed at it,
    // so any request from the screen would show up.
    try (MockWebServer server = new MockWebServer()) {
      server.start();
      System.setProperty("settings.calendlyBaseURL", server.url("/").toString());
      JSONStorage.putScreenModel("calendly-anonymous", new Gson().fromJson(
          "{\"screenType\":\"aveCalendlyView\",\"userUri\":\"https://127.0.0.1/users/U1\"}", ScreenModel.class));
      ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
      AppCompatActivity activity = controller.get();
      CalendlyFragment fragment = new CalendlyFragment();
      Bundle arguments = new Bundle();
      arguments.putString("screenId", "calendly-anonymous");
      fragment.setArguments(arguments);
      activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
      shadowOf(Looper.getMainLooper()).idle();

      // No user email is set, so the screen must not ask for events, and it shows the empty view
      // instead of the events layout.
      assertEquals(0, server.getRequestCount());
      assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
      assertFalse(fragment.requireView().findViewById(R.id.events_layout).getVisibility() == View.VISIBLE);
      controller.pause().stop().destroy();
    } finally {
      // Cleared even on failure so later tests use the configured base URL.
      System.clearProperty("settings.calendlyBaseURL");
    }
  }
}
