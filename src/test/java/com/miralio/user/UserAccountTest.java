/*
 * Robolectric tests of the user module as reached from the app's main screen: logging in and out
 * through the toolbar header, a failed login, the chat screen's login gate, the profile form,
 * shipping addresses and push token registration. A LoopbackServer started before each test
 * answers the backend calls, and the await helper pumps the main looper until an asynchronous
 * answer shows up in views or callbacks. The test helpers start the main screen from the splash
 * screen, log in through the header, and open entries of the header's popup menu. Each helper
 * returns the intent of the activity a click started, and the test then builds that activity
 * itself.
 */
package com.miralio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.Garrilor;
import com.garrilor.interfaces.GarrilorAddressListener;
import com.miralio.activities.SplashApp;
import com.miralio.calendly.constants.CalendlyConstants;
import com.miralio.core.activities.MainActivity;
import com.miralio.helpers.MiralioMenuHelper;
import com.miralio.sendbird.SendbirdFragment;
import com.miralio.stubs.ApplyzeHandler;
import com.miralio.stubs.LoopbackServer;
import com.miralio.user.activities.UserAddressActivity;
import com.miralio.user.activities.UserLoginActivity;
import com.miralio.user.activities.UserProfileActivity;
import com.miralio.user.fragments.UserAddressFragment;
import com.miralio.user.fragments.UserLoginFragment;
import com.miralio.user.helpers.ApplyzeUserHelper;
import com.miralio.user.helpers.UserHelper;
import com.miralio.user.interfaces.ApplyzeUserCallBackListener;
import com.miralio.user.models.DefaultAddressList;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.services.UserMessagingService;
import com.miralio.user.viewholders.BaseFormViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** User accounts from the app's menu against the backend stand-in: login, profile, addresses, push token. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    /**
     * The login credentials that the server accepts; logIn receives the password so a test can
     * pass a wrong one.
     */
    private static final String EMAIL = "ada@example.com";
    private static final String PASSWORD = "analytical-1843";
    private LoopbackServer server;

    @Before
    public void startServer() throws Exception {
        // The server's request count and handler are read later, by the profile and push token
        // tests.
        server = LoopbackServer.start();
    }

    /**
     * Polls at most 400 times, each time advancing the main looper 16 ms and sleeping 10 ms of
     * real time, so a condition gets about 4 s of wall time. One last full idle before the
     * assertion lets a condition that turns true on the final step still pass.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The real sleep gives network threads time to answer, which advancing the looper
            // clock alone does not.
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Robolectric does not follow activity starts, so the intent the splash screen started is
     * taken and the main screen is built from it.
     */
    private static ActivityController<MainActivity> startMainScreen() {
        SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible();
    }

    /** The user's header in the main screen's toolbar (the menu helper's view). */
    private static View header(Activity activity) {
        // Clicks on the header go to this parent, the view that holds both the login icon and the
        // user info.
        return (View) activity.findViewById(com.miralio.core.R.id.header_login_icon).getParent();
    }

    /** Fills the login form shown in the activity and waits for the backend's answer. */
    private static void logIn(Activity activity, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.user_login_email)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.user_login_password)).setText(password);
        // Cleared first, so a toast read after this call comes from this login.
        ShadowToast.reset();
        View progress = activity.findViewById(R.id.user_login_progress);
        activity.findViewById(R.id.user_login_button).performClick();
        // The spinner is hidden again once the backend has answered, whether the login succeeded
        // or failed.
        await(() -> progress.getVisibility() == View.GONE);
    }

    /** Logs in through the menu's header and the login screen it opens; the main screen comes back showing the user. */
    private static void logInFromTheMenu(ActivityController<MainActivity> main) throws InterruptedException {
        header(main.get()).performClick();
        // The header click only records the start; the intent has to name the login screen, which
        // is then built from it.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        logIn(login, PASSWORD);
        assertTrue(login.isFinishing());
        // Pausing and resuming the main screen stands for the return from the login screen, so the
        // header can show the logged-in user.
        main.pause().resume();
    }

    /**
     * Opens the header's popup and runs the menu item with the given id. It returns the activity
     * that item started, or null when it started none.
     */
    private static Intent openFromUserMenu(MainActivity main, int item) {
        header(main).performClick();
        // The header click opens a popup menu, and the item is run on the latest one.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void userLogsInFromTheMenuSeesWhoIsLoggedInAndLogsOut() throws Exception {
        ActivityController<MainActivity> main = startMainScreen();
        MainActivity activity = main.get();
        assertEquals(View.VISIBLE, activity.findViewById(com.miralio.core.R.id.header_login_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.miralio.core.R.id.header_user_info_layout).getVisibility());

        logInFromTheMenu(main);
        assertEquals(View.GONE, activity.findViewById(com.miralio.core.R.id.header_login_icon).getVisibility());
        assertEquals(EMAIL, ((TextView) activity.findViewById(com.miralio.core.R.id.header_user_email)).getText().toString());
        assertEquals(UserHelper.getUserName(), ((TextView) activity.findViewById(com.miralio.core.R.id.header_user_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(com.miralio.core.R.id.header_user_image).getVisibility());
        // the login state reaches the e-commerce and Calendly modules
        assertTrue(Garrilor.getUserLoginStatus());
        assertEquals("u1", UserHelper.getUserId());
        assertEquals(EMAIL, CalendlyConstants.INSTANCE.getUserEmail());

        // Log-out starts no activity, so the intent is null; it only clears the login state.
        assertNull(openFromUserMenu(activity, MiralioMenuHelper.LOGOUT));
        assertFalse(UserHelper.getUserLoginStatus(activity));
        assertFalse(Garrilor.getUserLoginStatus());
        assertEquals(View.VISIBLE, activity.findViewById(com.miralio.core.R.id.header_login_icon).getVisibility());
    }

    @Test
    public void wrongPasswordKeepsTheUserOutWithTheBackendsMessage() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        logIn(login, "wrong");
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getUserLoginStatus(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void chatScreenShowsTheChatAfterItsLoginForm() throws Exception {
        MainActivity main = startMainScreen().get();
        // Runs toolbar menu item 8; the assertions below show that it first shows the login form
        // in the main frame.
        main.getToolbar().getMenu().performIdentifierAction(8, 0);
        ShadowLooper.idleMainLooper();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(com.miralio.core.R.id.frame_container);
        assertEquals(UserLoginFragment.class, shown.getClass());

        // The login form sits in the main screen here, so logIn fills it there; after the login
        // the same frame shows the chat.
        logIn(main, PASSWORD);
        shown = main.getSupportFragmentManager().findFragmentById(com.miralio.core.R.id.frame_container);
        assertEquals(SendbirdFragment.class, shown.getClass());
        assertEquals("Chat", main.getToolbar().getTitle().toString());
        assertEquals(View.VISIBLE, main.findViewById(com.miralio.core.R.id.header_user_info_layout).getVisibility());
    }

    @Test
    public void profileListsTheBackendsFieldsAndSavesThem() throws Exception {
        ActivityController<MainActivity> main = startMainScreen();
        logInFromTheMenu(main);
        Intent intent = openFromUserMenu(main.get(), MiralioMenuHelper.PROFILE);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().visible().get();
        RecyclerView list = profile.findViewById(com.miralio.core.R.id.user_profile_personal_data_list);
        // The server's profile has four fields, and the await waits until all four rows are laid
        // out before their view holders are read.
        await(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals(EMAIL, ((TextView) profile.findViewById(com.miralio.core.R.id.last_seen)).getText().toString());
        BaseFormViewHolder name = (BaseFormViewHolder) list.findViewHolderForAdapterPosition(0);
        BaseFormViewHolder city = (BaseFormViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Izmir", city.getValue());
        // Row 3 holds the value "1", which is how the form gives a ticked check box.
        assertEquals("1", ((BaseFormViewHolder) list.findViewHolderForAdapterPosition(3)).getValue());

        // an empty required field stops the save
        String before = UserHelper.getUserName();
        name.setValue("");
        // The request count is compared after the click: because it is unchanged, the empty
        // required name sent nothing to the backend.
        int requests = server.requestCount();
        profile.findViewById(R.id.user_profile_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(requests, server.requestCount());

        // nanoTime makes the new name differ from whatever an earlier run saved.
        String newName = "Ada King " + System.nanoTime();
        name.setValue(newName);
        city.setValue("Ankara");
        profile.findViewById(R.id.user_profile_save).performClick();
        await(() -> newName.equals(UserHelper.getUserName()));
        assertEquals(newName, ((TextView) profile.findViewById(com.miralio.core.R.id.name)).getText().toString());
        assertTrue(!before.equals(newName));

        // Built without the menu intent, this second screen shows that the saved values come back
        // from the backend, not from the first screen's views.
        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class).setup().visible().get();
        RecyclerView reloaded = again.findViewById(com.miralio.core.R.id.user_profile_personal_data_list);
        await(() -> reloaded.getChildCount() == 4);
        assertEquals("Ankara", ((BaseFormViewHolder) reloaded.findViewHolderForAdapterPosition(2)).getValue());
        assertEquals(newName, ((BaseFormViewHolder) reloaded.findViewHolderForAdapterPosition(0)).getValue());
    }

    private static DefaultAddressList defaults() throws InterruptedException {
        // The callback delivers the result on another path, so it is kept in an AtomicReference
        // that the await polls.
        AtomicReference<DefaultAddressList> result = new AtomicReference<>();
        new ApplyzeUserHelper().getDefaultAddress(new ApplyzeUserCallBackListener<DefaultAddressList>() {
            public void onSuccess(DefaultAddressList list) { result.set(list); }
            // Throwing inside the callback fails the test as soon as the backend reports an error,
            // instead of waiting for the await to time out.
            public void onError(String message) { throw new AssertionError(message); }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void addressesAreListedAddedEditedDeletedAndMadeDefault() throws Exception {
        ActivityController<MainActivity> main = startMainScreen();
        logInFromTheMenu(main);
        List<String> told = new ArrayList<>();
        // Records each add and edit event that the e-commerce module receives, so the test can
        // check that both reached it and in what order.
        Garrilor.setAddressListener(new GarrilorAddressListener() {
            @Override public void onNewBillingAddress(com.garrilor.models.user.UserBillingAddressModel address) {
                told.add("new " + address.title);
            }
            @Override public void onNewShippingAddress(com.garrilor.models.user.UserShippingAddressModel address) {
                told.add("new " + address.title);
            }
            @Override public void onEditBillingAddress(com.garrilor.models.user.UserBillingAddressModel address) {
                told.add("edit " + address.title);
            }
            @Override public void onEditShippingAddress(com.garrilor.models.user.UserShippingAddressModel address) {
                told.add("edit " + address.title);
            }
        });
        Intent intent = openFromUserMenu(main.get(), MiralioMenuHelper.ADDRESSES);
        UserAddressActivity addresses = Robolectric.buildActivity(UserAddressActivity.class, intent).setup().visible().get();
        // Waits until the shipping tab shows a default row, which means the address list has
        // loaded.
        await(() -> row(addresses, null, true) != null);
        View shippingTab = shippingTab(addresses);
        RecyclerView shipping = shippingTab.findViewById(R.id.address_recycler_view);
        String firstDefault = defaults().shippingAddress.id;

        // the shipping tab: make the other address the default
        String other = ((TextView) row(addresses, null, false).findViewById(R.id.address_title)).getText().toString();
        // The title is read from the first row that is not the default, and that row's default
        // button is clicked; the await then waits for the same title to show as the default.
        row(addresses, other, false).findViewById(R.id.address_default_button).performClick();
        await(() -> row(addresses, other, true) != null);
        // Read again from the backend, the default shipping address is now a different one.
        assertNotEquals(firstDefault, defaults().shippingAddress.id);

        // add one, edit it, delete it
        int count = shipping.getAdapter().getItemCount();
        shippingTab.findViewById(R.id.address_add_button).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) find(addresses, R.id.address_title_input)).setText("Summer house");
        ((EditText) find(addresses, R.id.address_line_input)).setText("Cesme 1");
        find(addresses, R.id.address_save_button).performClick();
        // The new address appears in the list once it is saved, which raises the item count by
        // one.
        await(() -> shipping.getAdapter().getItemCount() == count + 1);
        // row() only searches the rows laid out on screen, so the list is scrolled to the new last
        // position before it is looked up.
        shipping.scrollToPosition(count);
        await(() -> row(addresses, "Summer house", false) != null);

        // Clicking a row opens the same form filled with that address, which the next check
        // confirms through the saved address line.
        row(addresses, "Summer house", false).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Cesme 1", ((TextView) find(addresses, R.id.address_line_input)).getText().toString());
        ((EditText) find(addresses, R.id.address_title_input)).setText("Beach house");
        find(addresses, R.id.address_save_button).performClick();
        // Both events have to arrive, the add first and the edit second, and the row must show the
        // edited title.
        await(() -> told.size() == 2 && row(addresses, "Beach house", false) != null);
        assertEquals(List.of("new Summer house", "edit Beach house"), told);

        row(addresses, "Beach house", false).findViewById(R.id.address_delete_button).performClick();
        // Deleting brings the count back to what it was before the add.
        await(() -> shipping.getAdapter().getItemCount() == count);
    }

    private static View shippingTab(UserAddressActivity addresses) {
        for (Fragment fragment : addresses.getSupportFragmentManager().getFragments()) {
            // The addresses screen holds one UserAddressFragment per address type; the shipping
            // one has "shippingAddress" as its "addressType" argument.
            if (fragment instanceof UserAddressFragment && "shippingAddress".equals(fragment.requireArguments().getString("addressType"))) {
                return fragment.getView();
            }
        }
        // Null while the shipping fragment is not yet added; row() copies this and returns null,
        // so an await can keep polling.
        return null;
    }

    /** A row of the shipping tab with that title (any title when null) that is or is not the default. */
    private static View row(UserAddressActivity addresses, String title, boolean isDefault) {
        View tab = shippingTab(addresses);
        RecyclerView list = tab != null ? tab.findViewById(R.id.address_recycler_view) : null;
        // Only attached children are searched, so rows scrolled out of view are not found; the
        // first match wins.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as the default when its default label is visible.
            boolean shownDefault = row.findViewById(R.id.address_default_label).getVisibility() == View.VISIBLE;
            String rowTitle = ((TextView) row.findViewById(R.id.address_title)).getText().toString();
            if (shownDefault == isDefault && (title == null || title.equals(rowTitle))) {
                return row;
            }
        }
        return null;
    }
    /** A view of the newest fragment that has it (the address form is a bottom sheet, outside the activity's views). */
    private static View find(Activity activity, int id) {
        View found = null;
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Every match replaces the one before, so the match in the last fragment the manager
            // lists is returned; null when no fragment has the view.
            if (fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                found = fragment.getView().findViewById(id);
            }
        }
        return found;
    }

    @Test
    public void newPushTokenIsRegisteredWithTheBackend() throws Exception {
        // nanoTime makes the token unique, so only this test's registration can match it.
        String token = "push-token-" + System.nanoTime();
        Robolectric.buildService(UserMessagingService.class).create().get().onNewToken(token);
        ApplyzeHandler backend = server.handler(ApplyzeHandler.class);
        // Waits until one of the registrations the server recorded carries this token.
        await(() -> backend.pushRegistrations().stream().anyMatch(r -> r.get("token").getAsString().equals(token)));
        assertEquals("owner@example.com", backend.pushRegistrations().get(backend.pushRegistrations().size() - 1)
                .get("accountEmail").getAsString());
    }

    /**
     * Gives either the list of billing addresses or the error message prefixed with "error: ", so
     * one assertion can check both outcomes.
     */
    private static Object addressesOrError() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new ApplyzeUserHelper().getBillingAddresses(new ApplyzeUserCallBackListener<List<UserBillingAddressModel>>() {
            public void onSuccess(List<UserBillingAddressModel> addresses) { result.set(addresses); }
            public void onError(String message) { result.set("error: " + message); }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void badRequestGivesTheBackendsMessageAndOtherErrorsTheirBody() throws Exception {
        // nobody is logged in: the backend knows no such user (400 with a message)
        assertEquals("error: Unknown user", addressesOrError());
        // A wrong apiKey makes the backend reject the call with a message of its own.
        System.setProperty("settings.apiKey", "not-the-key");
        try {
            assertEquals("error: Invalid apiKey or appKey", addressesOrError());
        } finally {
            // Cleared in finally, so the wrong key cannot reach later tests even if the assertion
            // fails.
            System.clearProperty("settings.apiKey");
        }
    }
}
