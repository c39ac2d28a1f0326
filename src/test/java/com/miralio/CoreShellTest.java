/*
 * Starts the app the way the launcher does: SplashApp forwards to MainActivity and finishes. From
 * there it checks the wiring between the shared core, the user module and the e-commerce module.
 * The toolbar menu is driven item by item against the screen types in configuration order, and
 * menu item ids equal their index. Further checks cover titles across a recreate, routing by type
 * and by screen id, the user agreement page, login and address forwarding, call-now dialing, and
 * the membership and purchase gates. Localized titles and TimedCache eviction are checked last.
 * Several tests rely on the loopback server's configured pages.
 */
package com.miralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.garrilor.Garrilor;
import com.garrilor.interfaces.GarrilorAddressListener;
import com.miralio.activities.SplashApp;
import com.miralio.calendly.constants.CalendlyConstants;
import com.miralio.core.R;
import com.miralio.core.SharedApplication;
import com.miralio.core.activities.ActivityHandler;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.activities.aveWebView;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.fragments.RequiresMembershipFragment;
import com.miralio.core.fragments.aveCallNowViewFragment;
import com.miralio.core.fragments.aveWebViewFragment;
import com.miralio.core.models.WebContent;
import com.miralio.core.util.InAppPurchaseUtil;
import com.miralio.core.util.TimedCache;
import com.miralio.core.util.radio.RadioService;
import com.miralio.core.views.EmptyFragment;
import com.miralio.helpers.MiralioFragmentHelper;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.fragments.UserLoginFragment;
import com.miralio.user.models.LoginEvent;
import com.miralio.user.models.UserBillingAddressModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The program's start and the core shell, from the manifest's Application and the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class CoreShellTest {
  /**
   * Filled by onLogin while this instance is registered on the default EventBus.
   */
  private final List<Object> events = new ArrayList<>();
  /**
   * Created in startMainScreen and handed to the shadow application as the bind target for
   * RadioService.
   */
  private RadioService radio;

  /**
   * SplashApp has to hand off to MainActivity and finish itself. The radio service's binder is
   * registered before MainActivity starts, so the activity's bindService call gets a connection in
   * the test environment. The splash's intent is reused, so any extras it set still reach
   * MainActivity.
   */
  private MainActivity startMainScreen() {
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    radio = Robolectric.buildService(RadioService.class).create().get();
    shadowOf(splash.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(splash, RadioService.class), new ComponentName(splash, RadioService.class), radio.onBind(new Intent()));
    return Robolectric.buildActivity(MainActivity.class, next).setup().get();
  }

  private static Fragment shown(MainActivity activity) {
    // Idling first lets pending fragment transactions commit; without it, findFragmentById could
    // still return the previous screen.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
  }

  @Test
  public void appStartsThroughTheManifestAndSetsUpItsModules() {
    // RuntimeEnvironment gives the Application declared in the manifest, so the cast checks that
    // it really is MiraLioApplication.
    MiraLioApplication app = (MiraLioApplication) RuntimeEnvironment.getApplication();
    assertSame(app, SharedApplication.context);
    assertSame(app, SharedApplication.coreListener);
    // The application object itself acts as the core listener, the Garrilor adapter and the user
    // module's address listener.
    assertSame(app, MiraLioApplication.Companion.getGarrilorAdapter());
    assertNotNull(ApplyzeUser.getAdapter());
    assertSame(app, ApplyzeUser.addressListener);
    assertFalse(Garrilor.getUserLoginStatus());
    // Both values come from the app's configuration, which points the store at the loopback
    // server.
    assertEquals("http://127.0.0.1:8765/ecommerce/", app.getGarrilorBaseURL());
    assertEquals("preview-store", app.getAliasKey());
  }

  @Test
  public void launcherOpensTheMainScreenWithEveryConfiguredScreen() {
    MainActivity main = startMainScreen();
    Menu menu = main.getToolbar().getMenu();
    // Every configured screen gets one menu item, and their order matches the types array below.
    assertEquals(22, menu.size());
    assertEquals("Home", menu.getItem(0).getTitle().toString());
    assertEquals("Home", main.getToolbar().getTitle().toString());
    assertTrue(shown(main) instanceof aveWebViewFragment);
    WebView webView = main.findViewById(com.miralio.core.R.id.web_view);
    assertEquals("http://127.0.0.1:8765/pages/home.html", shadowOf(webView).getLastLoadedUrl());

    MiralioFragmentHelper routing = new MiralioFragmentHelper();
    // types[i] is the screen type expected for menu item i; for example index 2 is call-now and 18
    // is settings, which other tests select by those ids.
    String[] types = {"aveWebView", "aveRadioBroadcastView", "aveCallNowView", "aveECommerceProView",
        "aveShopifyView", "aveIPTVView", "aveCalendlyView", "aveRSSView", "aveSendbirdChatView", "aveNoteView",
        "aveAboutUsView", "avePhotoGalleryView", "aveFormView", "aveCustomScreenView", "aveTvBroadcastView",
        "aveMainListView", "aveMP3View", "aveFavoriteView", "aveSettingsView", "aveTweetView", "aveEmergencyCallView",
        "aveMapView"};
    for (int i = 0; i < menu.size(); i++) {
      // Menu item ids equal their index, so performIdentifierAction(i, 0) opens the i-th screen.
      main.getToolbar().getMenu().performIdentifierAction(i, 0);
      Fragment fragment = shown(main);
      // Each screen switch has to set the toolbar title to the menu item's title.
      assertEquals(menu.getItem(i).getTitle().toString(), main.getToolbar().getTitle().toString());
      if (types[i].equals("aveSendbirdChatView")) {
        // the chat screen asks a logged-out user to log in first, in its place
        assertEquals(UserLoginFragment.class, fragment.getClass());
        continue;
      }
      // The fragment class is compared with what the routing helper builds for the same type, so
      // types that fall back to EmptyFragment still pass; the type name is the failure message.
      assertEquals(types[i], routing.getFragment(types[i]).getClass(), fragment.getClass());
      assertEquals(types[i], fragment.requireArguments().getString("screenType"));
    }
  }

  @Test
  public void toolbarShowsTheActivitysTitleAndKeepsItOverARecreate() {
    SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    // Item 18 is the settings screen, whose activity title becomes "Settings".
    main.get().getToolbar().getMenu().performIdentifierAction(18, 0);
    assertEquals("Settings", main.get().getTitle().toString());
    // a screen's own title, as the e-commerce category list sets its category's name
    main.get().setTitle("Shoes");
    assertEquals("Shoes", main.get().getToolbar().getTitle().toString());
    // recreate destroys and rebuilds the activity, so the custom title has to come back from saved
    // state and not from the selected menu item.
    main.recreate();
    assertEquals("Shoes", main.get().getToolbar().getTitle().toString());

    // an activity opened for one screen id keeps its title too
    ActivityController<MainActivity> settings = Robolectric.buildActivity(MainActivity.class,
        new Intent(splash, MainActivity.class).putExtra("screenId", "settings").putExtra("screenType", "aveSettingsView")).setup();
    settings.get().setTitle("Shoes");
    settings.recreate();
    assertEquals("Shoes", settings.get().getToolbar().getTitle().toString());
  }

  @Test
  public void routingGivesEmptyFragmentForUnknownTypesAndOpensScreensById() {
    MiralioFragmentHelper routing = new MiralioFragmentHelper();
    // A type the helper does not know falls back to EmptyFragment and does not throw.
    assertEquals(EmptyFragment.class, routing.getFragment("aveSomethingNew").getClass());
    assertTrue(routing.getFragment("aveCallNowView") instanceof aveCallNowViewFragment);
    assertTrue(routing.getFragment("aveNoteView") instanceof EmptyFragment);

    MiraLioApplication app = (MiraLioApplication) RuntimeEnvironment.getApplication();
    // ActivityHandler only starts an activity, so the started intent is read back and used to
    // build MainActivity by hand.
    ActivityHandler.startActivity(app, "call", "aveCallNowView", "", "", new ArrayList<>());
    Intent intent = shadowOf(app).getNextStartedActivity();
    MainActivity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertTrue(shown(screen) instanceof aveCallNowViewFragment);
    assertEquals("Call us", screen.getToolbar().getTitle().toString());
    // A MainActivity opened for one screen id shows that screen's title and has no menu items.
    assertEquals(0, screen.getToolbar().getMenu().size());
  }

  @Test
  public void userAgreementOpensTheLocalizedPageInTheWebView() {
    Activity activity = startMainScreen();
    // The user module's agreement callback has to start aveWebView with a WebContent extra whose
    // URL ends in the "-en" page for the app's language.
    ApplyzeUser.getAdapter().getInitResultHandler().onUserAgreementClicked(activity);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(aveWebView.class.getName(), intent.getComponent().getClassName());
    WebContent content = (WebContent) intent.getSerializableExtra("webContent");
    assertEquals("http://127.0.0.1:8765/pages/agreement-en.html", content.getUrl());
    aveWebView page = Robolectric.buildActivity(aveWebView.class, intent).setup().get();
    // Idling lets the page's fragment load its URL before the WebView is queried.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("User Agreement", page.getToolbar().getTitle().toString());
    WebView webView = page.findViewById(com.miralio.core.R.id.web_view);
    assertEquals(content.getUrl(), shadowOf(webView).getLastLoadedUrl());
  }

  /**
   * Registered on the default EventBus only inside loginStateAndAddressesReachTheModules; with the
   * default posting mode it is called on the posting thread during the post.
   */
  @Subscribe
  public void onLogin(LoginEvent event) {
    events.add(event);
  }

  @Test
  public void loginStateAndAddressesReachTheModules() {
    MiraLioApplication app = (MiraLioApplication) RuntimeEnvironment.getApplication();
    // Unregistering right after the call means only the event from this single status change is
    // counted.
    EventBus.getDefault().register(this);
    ApplyzeUser.getAdapter().getInitResultHandler().onUserLoginStatusChanged(true);
    EventBus.getDefault().unregister(this);
    assertEquals(1, events.size());
    // The user module's login status is forwarded into Garrilor's own flag.
    assertTrue(Garrilor.getUserLoginStatus());

    List<com.garrilor.models.user.UserBillingAddressModel> received = new ArrayList<>();
    // Garrilor's listener receives its own address model, so the assertions check that id and city
    // survive the conversion from the user module's model.
    Garrilor.setAddressListener(new GarrilorAddressListener() {
      @Override public void onNewBillingAddress(com.garrilor.models.user.UserBillingAddressModel address) {
        received.add(address);
      }
      @Override public void onNewShippingAddress(com.garrilor.models.user.UserShippingAddressModel address) { }
      @Override public void onEditBillingAddress(com.garrilor.models.user.UserBillingAddressModel address) { }
      @Override public void onEditShippingAddress(com.garrilor.models.user.UserShippingAddressModel address) { }
    });
    UserBillingAddressModel billing = new UserBillingAddressModel();
    billing.id = "a1";
    billing.city = "Izmir";
    app.onNewBillingAddress(billing);
    assertEquals("a1", received.get(0).id);
    assertEquals("Izmir", received.get(0).city);
  }

  @Test
  public void callNowDialsTheScreensNumber() {
    MainActivity main = startMainScreen();
    // Item 2 is the call-now screen.
    main.getToolbar().getMenu().performIdentifierAction(2, 0);
    // Called only for its idle step, so the call-now fragment's view exists before the click.
    shown(main);
    main.findViewById(R.id.call_now_image).performClick();
    Intent dial = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // ACTION_DIAL only fills in the dialer, and the number comes from the call-now screen's
    // configuration.
    assertEquals("tel:+905551112233", dial.getDataString());
  }

  @Test
  public void membershipAndPurchaseGatesStayClosed() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    RequiresMembershipFragment members = new RequiresMembershipFragment();
    Bundle arguments = new Bundle();
    // Even with invalidAccount false, the empty view shows the chat_action_invalid_account string.
    arguments.putBoolean("invalidAccount", false);
    members.setArguments(arguments);
    // commitNow creates the fragment's view at once, so requireView works on the next line.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, members).commitNow();
    assertEquals(host.getString(R.string.chat_action_invalid_account),
        ((TextView) members.requireView().findViewById(R.id.empty_view_text)).getText().toString());

    List<String> results = new ArrayList<>();
    InAppPurchaseUtil.InAppInitListener listener = new InAppPurchaseUtil.InAppInitListener() {
      @Override public void onInitialized() {
        results.add("initialized");
      }
      @Override public void onError() {
        results.add("error");
      }
    };
    // The license key is read from a system property; the finally block clears it so other tests
    // never see it.
    System.setProperty("settings.inAppPurchaseLicenseKey", "store-public-key");
    try {
      InAppPurchaseUtil.Companion.getInstance().init(listener);
      // init reports success through the listener synchronously, before the assertion runs.
      assertEquals(List.of("initialized"), results);
      assertFalse(InAppPurchaseUtil.Companion.getInstance().getBillingProcessor().isPurchased("premium"));
    } finally {
      System.clearProperty("settings.inAppPurchaseLicenseKey");
    }
  }

  @Test
  public void localizedTitlesPickTheAppLanguage() {
    // A braced value picks the segment tagged with the app's language; with no segment for that
    // language the result is "", text without braces comes back unchanged, and null gives "".
    assertEquals("Home", LocalizationHelper.getLocalizedTitle("{<EN>Home<EN><TR>Ana Sayfa<TR>}"));
    assertEquals("", LocalizationHelper.getLocalizedTitle("{<DE>Start<DE>}"));
    assertEquals("Plain", LocalizationHelper.getLocalizedTitle("Plain"));
    assertEquals("", LocalizationHelper.getLocalizedTitle(null));
  }

  @Test
  public void timedCacheDropsExpiredAndLeastRecentlyUsedEntries() {
    // Capacity 2, so a third put has to evict one entry.
    TimedCache<String, String> cache = new TimedCache<>(2, 1000);
    cache.put("a", "1");
    cache.put("b", "2");
    // Reading "a" makes it the most recently used, so putting "c" evicts "b" instead.
    assertEquals("1", cache.get("a"));
    cache.put("c", "3");
    assertNull(cache.get("b"));
    // A limit of -1 makes even a fresh entry count as expired, so null comes back.
    assertNull(cache.getIfNotExpired("a", -1));
    assertEquals("3", cache.get("c"));
  }
}
