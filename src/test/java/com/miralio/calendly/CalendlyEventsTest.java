package com.miralio.calendly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miralio.calendly.constants.CalendlyConstants;
import com.miralio.calendly.ui.fragments.CalendlyFragment;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.helpers.JSONStorage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Calendly screen lists the logged-in user's upcoming events of the selected day (today). */
@RunWith(RobolectricTestRunner.class)
public class CalendlyEventsTest {
  private final MockWebServer server = new MockWebServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    System.setProperty("settings.calendlyBaseURL", server.url("/").toString());
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty("settings.calendlyBaseURL");
    CalendlyConstants.INSTANCE.setUserEmail(null);
    server.shutdown();
  }

  private static String utc(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(millis);
  }

  @Test
  public void todaysEventsOfTheUserAreListed() throws Exception {
    Calendar endOfDay = Calendar.getInstance();
    endOfDay.set(Calendar.HOUR_OF_DAY, 23);
    endOfDay.set(Calendar.MINUTE, 59);
    endOfDay.set(Calendar.SECOND, 59);
    long now = System.currentTimeMillis();
    long start = now + (endOfDay.getTimeInMillis() - now) / 2;
    server.enqueue(new MockResponse().setBody("{\"collection\":["
        + "{\"uri\":\"https://127.0.0.1/scheduled_events/E1\",\"name\":\"Consultation\",\"start_time\":\""
        + utc(start) + "\",\"end_time\":\"" + utc(start + 30 * 60000) + "\"},"
        + "{\"uri\":\"https://127.0.0.1/scheduled_events/E0\",\"name\":\"Past\",\"start_time\":\""
        + utc(now - 3600000) + "\",\"end_time\":\"" + utc(now - 1800000) + "\"}]}"));
    server.enqueue(new MockResponse().setBody("{\"collection\":[]}"));
    JSONStorage.putScreenModel("calendly-screen", new Gson().fromJson("{\"screenType\":\"aveCalendlyView\","
        + "\"userUri\":\"https://127.0.0.1/users/U1\",\"eventUri\":\"https://127.0.0.1/event_types/T1\","
        + "\"token\":\"secret-token\"}", ScreenModel.class));
    CalendlyConstants.INSTANCE.setUserEmail("ada@example.com");

    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    CalendlyFragment fragment = new CalendlyFragment();
    Bundle arguments = new Bundle();
    arguments.putString("screenId", "calendly-screen");
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    RecordedRequest request = server.takeRequest();
    assertEquals("/scheduled_events", request.getRequestUrl().encodedPath());
    assertEquals("https://127.0.0.1/users/U1", request.getRequestUrl().queryParameter("user"));
    assertEquals("ada@example.com", request.getRequestUrl().queryParameter("invitee_email"));
    assertEquals("active", request.getRequestUrl().queryParameter("status"));
    assertEquals("Bearer secret-token", request.getHeader("Authorization"));

    RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
    for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);

    assertEquals(1, list.getAdapter().getItemCount());
    View item = list.getChildAt(0);
    assertEquals("Consultation", ((TextView) item.findViewById(R.id.event_title_text_view)).getText().toString());
    assertEquals("30 min", ((TextView) item.findViewById(R.id.time_text_view)).getText().toString());
    assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.events_layout).getVisibility());
    assertTrue(server.takeRequest().getPath().startsWith("/event_types?active=true&user="));
  }

  @Test
  public void withoutALoggedInUserNoEventsAreAsked() throws Exception {
    JSONStorage.putScreenModel("calendly-anonymous", new Gson().fromJson(
        "{\"screenType\":\"aveCalendlyView\",\"userUri\":\"https://127.0.0.1/users/U1\"}", ScreenModel.class));
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    CalendlyFragment fragment = new CalendlyFragment();
    Bundle arguments = new Bundle();
    arguments.putString("screenId", "calendly-anonymous");
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(0, server.getRequestCount());
    assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
  }
}
