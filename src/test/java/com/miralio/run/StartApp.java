package com.miralio.run;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.miralio.activities.SplashApp;
import com.miralio.core.util.radio.RadioService;
import com.miralio.stubs.LoopbackServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would (the manifest's Application, then the launcher SplashApp, then the screen it
 * opens), prints the visible view tree and saves a screenshot to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp  (add -Dscreen=N to open the N-th menu entry, counted from 0, and
 * -Dlogin=EMAIL:PASSWORD to log in where the screen asks for it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    LoopbackServer server = LoopbackServer.start();
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    // Robolectric does not bind services by itself: the app's own radio service is created and bound as Android would.
    RadioService radio = Robolectric.buildService(RadioService.class).create().get();
    Shadows.shadowOf(splash.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(splash, RadioService.class), new ComponentName(splash, RadioService.class), radio.onBind(new Intent()));
    Class<?> next = Class.forName(Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    ActivityController<? extends Activity> controller =
        Robolectric.buildActivity(next.asSubclass(Activity.class)).setup().visible();
    Activity activity = controller.get();
    ShadowLooper.idleMainLooper();
    String screen = System.getProperty("screen");
    if (screen != null) {
      Toolbar toolbar = activity.findViewById(com.miralio.core.R.id.toolbar_top);
      toolbar.getMenu().performIdentifierAction(Integer.parseInt(screen), 0);
    }
    // A screen that starts the radio service: Android would deliver its start command to the running service.
    ShadowLooper.idleMainLooper();
    Intent started = Shadows.shadowOf(splash.getApplication()).getNextStartedService();
    if (started != null && RadioService.class.getName().equals(started.getComponent().getClassName())) {
      radio.onStartCommand(started, 0, 1);
    }
    String login = System.getProperty("login");
    TextView email = activity.findViewById(com.miralio.user.R.id.user_login_email);
    if (login != null && email != null) {
      // -Dlogin=EMAIL:PASSWORD: a screen that asks a logged-out user to log in gets the login through its form.
      awaitAnswers(server);
      email.setText(login.substring(0, login.indexOf(':')));
      ((TextView) activity.findViewById(com.miralio.user.R.id.user_login_password)).setText(login.substring(login.indexOf(':') + 1));
      activity.findViewById(com.miralio.user.R.id.user_login_button).performClick();
    }
    awaitAnswers(server);
    View root = activity.getWindow().getDecorView();
    System.out.println("Screen: " + activity.getClass().getName());
    Toolbar toolbar = activity.findViewById(com.miralio.core.R.id.toolbar_top);
    if (toolbar != null) {
      System.out.println("Title: " + toolbar.getTitle());
      for (int i = 0; i < toolbar.getMenu().size(); i++) {
        System.out.println("Menu " + i + ": " + toolbar.getMenu().getItem(i).getTitle());
      }
    }
    print(root, "");
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/screen.png");
    try (FileOutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("Screenshot: " + out.getAbsolutePath());
  }

  /** Runs the main looper until the server has had no new request for a second and a half (at most 15 s). */
  private static void awaitAnswers(LoopbackServer server) throws InterruptedException {
    long end = System.currentTimeMillis() + 15_000;
    long quietSince = System.currentTimeMillis();
    int seen = server.requestCount();
    while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1_500) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
      if (server.requestCount() != seen) {
        seen = server.requestCount();
        quietSince = System.currentTimeMillis();
      }
    }
    ShadowLooper.idleMainLooper();
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
    String text = view instanceof TextView && ((TextView) view).getText().length() > 0
        ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
