/*
 * Drives the app's main screen through Robolectric for a user stored as logged in as u1, picks the
 * Chat menu entry, and checks the channel list, paging, one channel's messages, channel creation
 * and push handling against a ChatHandler taken from LoopbackServer. setUp writes the login into
 * ApplyzeUserSharedPref before any activity is built, and tearDown disconnects SendbirdChat so
 * that each test's openChat waits for a new connection. Asynchronous results are never awaited
 * with a single looper idle: waitFor and waitUntil repeatedly idle the main looper and sleep until
 * the value appears, and fail the test after 10 s.
 */
package com.miralio.sendbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.stubs.ChatHandler;
import com.miralio.stubs.LoopbackServer;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.services.UserMessagingService;
import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.channel.query.GroupChannelListQuery;
import com.sendbird.android.params.GroupChannelListQueryParams;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.activities.CreateChannelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The Chat screen (aveSendbirdChatView) of a logged-in user, opened from the main screen, against the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * Handler whose users, channels, messages and push tokens the tests both seed and read back to
     * check what the app sent.
     */
    private ChatHandler chat;
    /**
     * Kept so that a test can cycle the main activity through pause, stop, restart, start and
     * resume, which is how it sees the channel list refresh after leaving it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        chat = LoopbackServer.start().handler(ChatHandler.class);
        // the chat stand-in outlives each test: a test before may have sent another name for u1 (the app user's, on connect)
        chat.user("u1").addProperty("nickname", "Ada Lovelace");
        // The user id and login flag are written before openChat builds MainActivity, so the app
        // starts with u1 already logged in; SendbirdFragmentTest shows that without the flag the
        // login form appears instead of the chat.
        ApplyzeUserSharedPref prefs = new ApplyzeUserSharedPref(RuntimeEnvironment.getApplication());
        prefs.setUserId("u1");
        prefs.setUserLoginStatus(true);
        JSONStorage.load(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Disconnects the SDK after every test, with no handler to call back, so the next test's
        // openChat cannot pass on a connection left over from this one.
        SendbirdChat.disconnect(null);
    }

    /** The main screen after the user picks Chat in its menu. */
    private MainActivity openChat() {
        // A new controller is built on each call and stored in main for the lifecycle cycling done
        // later in the test.
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = main.setup().visible().get();
        // The Chat entry is found by its title rather than by an id; contentEquals compares the
        // CharSequence title, and every item titled "Chat" is triggered.
        Menu menu = activity.getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("Chat".contentEquals(menu.getItem(i).getTitle())) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        }
        // Runs the work posted by the menu action before the connection is awaited.
        ShadowLooper.idleMainLooper();
        // Both sides must agree: the SDK has a current user and the handler has seen u1 connect;
        // otherwise waitUntil fails after 10 s.
        waitUntil(() -> SendbirdChat.getCurrentUser() != null && chat.isConnected("u1"));
        return activity;
    }

    @Test
    public void channelListShowsTheUsersChannelsAndAChannelOpensOnClick() {
        MainActivity activity = openChat();
        // Rows are matched by text prefix, so "General" finds the row even when its text goes on
        // with a last message; the third name must not appear in u1's list at all.
        View general = waitFor(() -> find(activity.getWindow().getDecorView(), "General"));
        assertNotNull(find(activity.getWindow().getDecorView(), "Order questions"));
        assertNull(find(activity.getWindow().getDecorView(), "Ada and Grace"));

        general.performClick();
        // Robolectric only records the intent from the click and does not launch the activity, so
        // the test checks its component and channel url extra instead.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("general", started.getStringExtra(ChannelActivity.KEY_CHANNEL_URL));

        // Back from the channel, the list shows its new last message.
        chat.postMessage("general", "grace", "Back at nine.", System.currentTimeMillis());
        // The lifecycle cycle stands for coming back from the channel; the row's text is then the
        // channel name, a newline and the last message, which the prefix match must include.
        main.pause().stop().restart().start().resume();
        waitFor(() -> find(activity.getWindow().getDecorView(), "General\nBack at nine."));
    }

    @Test
    public void channelListPagesFollowTheServersTokenUntilTheLastPage() throws Exception {
        openChat();
        // The unpaged query with default parameters is the reference: it must contain both urls,
        // and the paged result below must equal it in the same order.
        List<String> all = urls(GroupChannel.createMyGroupChannelListQuery(new GroupChannelListQueryParams()));
        assertTrue(all.containsAll(java.util.Arrays.asList("general", "orders")));

        GroupChannelListQueryParams params = new GroupChannelListQueryParams();
        // A limit of 1 forces one channel per page, so the loop has to follow the server's next
        // token once per channel until getHasNext turns false.
        params.setLimit(1);
        GroupChannelListQuery query = GroupChannel.createMyGroupChannelListQuery(params);
        List<String> paged = new ArrayList<>();
        while (query.getHasNext()) {
            List<String> page = urls(query);
            assertEquals(1, page.size());
            paged.addAll(page);
        }
        assertEquals(all, paged);
        // Past the last page one more next still completes, and urls turns it into an empty list.
        assertTrue(urls(query).isEmpty());
    }

    /** The urls of the query's next page. */
    private static List<String> urls(GroupChannelListQuery query) throws Exception {
        // Turns the callback of next into a blocking call; an error leaves channels null and
        // yields an empty list, and get throws TimeoutException if no callback arrives within 10
        // s.
        CompletableFuture<List<String>> page = new CompletableFuture<>();
        query.next((channels, e) -> {
            List<String> urls = new ArrayList<>();
            if (channels != null) for (GroupChannel channel : channels) urls.add(channel.getUrl());
            page.complete(urls);
        });
        return page.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void channelShowsItsMessagesAndSendsOneTheServerKeeps() {
        // The renamed login model is stored before openChat; the waitUntil below then shows that
        // connecting sent this name to the handler as u1's nickname, replacing the one setUp
        // wrote.
        UserLoginResponse renamed = new UserLoginResponse();
        renamed.nameSurname = "Augusta Ada King";
        new ApplyzeUserSharedPref(RuntimeEnvironment.getApplication()).setUserLoginModel(renamed);
        openChat();
        waitUntil(() -> chat.user("u1").get("nickname").getAsString().equals("Augusta Ada King"));
        // The channel screen is built directly from newIntent for the orders channel rather than
        // by clicking a row in the list.
        Activity channel = Robolectric.buildActivity(ChannelActivity.class,
                ChannelActivity.newIntent(RuntimeEnvironment.getApplication(), "orders")).setup().visible().get();
        View root = channel.getWindow().getDecorView();
        // Message rows are matched as sender name, colon and text.
        waitFor(() -> find(root, "Grace: Your order has shipped."));
        assertEquals("Order questions", channel.getTitle().toString());
        // A message posted on the handler side must reach the open screen with no user action,
        // within waitFor's 10 s.
        chat.postMessage("orders", "grace", "It arrives tomorrow.", System.currentTimeMillis());
        waitFor(() -> find(root, "Grace: It arrives tomorrow."));

        // The first EditText found depth-first is taken as the message input.
        EditText input = (EditText) first(root, EditText.class);
        input.setText("Where is it now?");
        find(root, "Send").performClick();
        // Checked right after the click with no waiting: the row first ends in "(sending)", and
        // only after the server's answer in "(sent)".
        assertNotNull(find(root, "Augusta Ada King: Where is it now? (sending)"));
        waitFor(() -> find(root, "Augusta Ada King: Where is it now? (sent)"));
        // The handler's last stored message for the channel must carry both the typed text and u1
        // as sender.
        List<JsonObject> kept = chat.messages("orders");
        assertEquals("Where is it now?", kept.get(kept.size() - 1).get("message").getAsString());
        assertEquals("u1", kept.get(kept.size() - 1).getAsJsonObject("user").get("user_id").getAsString());
    }

    @Test
    public void addActionCreatesAChannelWithThePickedUserAndOpensIt() {
        MainActivity activity = openChat();
        Toolbar toolbar = activity.getToolbar();
        // The add action may appear in the menu only after a delay, so it is awaited;
        // performIdentifierAction returns true when the item was handled.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.action_add_channel) != null);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_add_channel, 0));
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateChannelActivity.class.getName(), create.getComponent().getClassName());

        CreateChannelActivity screen = Robolectric.buildActivity(CreateChannelActivity.class, create).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // The user list gets its rows only from a measure and layout pass, so every poll lays the
        // tree out again at 1080 by 1920 before searching it.
        CheckBox linus = (CheckBox) waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return find(root, "Linus");
        });
        // The current user's own row is listed but disabled, so only other users can be picked.
        assertTrue(!((CheckBox) find(root, "Ada Lovelace")).isEnabled());
        linus.performClick();
        find(root, "Create").performClick();

        // Creating the channel is asynchronous, so the intent for the new channel is awaited
        // rather than read at once.
        Intent opened = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        String url = opened.getStringExtra(ChannelActivity.KEY_CHANNEL_URL);
        JsonObject created = chat.channel(url);
        // Member ids are compared as serialized JSON, so both their order (u1 first, then the
        // picked user) and their form are checked.
        assertEquals("[\"u1\",\"linus\"]", created.get("member_ids").toString());
        assertTrue(screen.isFinishing());
        main.pause().stop().restart().start().resume();
        // After the main screen resumes, its list must show the new channel under the name the
        // handler stored for it.
        waitFor(() -> find(activity.getWindow().getDecorView(), created.get("name").getAsString()));
    }

    @Test
    public void pushTokenIsRegisteredAndAPushMessageBecomesAChannelNotification() {
        openChat();
        // The messaging service is created directly; onNewToken must register the token with the
        // handler under u1 and the push type gcm.
        UserMessagingService service = Robolectric.buildService(UserMessagingService.class).create().get();
        service.onNewToken("fcm-chat-1");
        waitUntil(() -> chat.pushTokens("u1", "gcm").contains("fcm-chat-1"));

        // The push payload holds the notification text under message and, under sendbird, a JSON
        // string carrying the channel url, channel name and sender name.
        Map<String, String> data = new HashMap<>();
        data.put("message", "Grace: Your order has shipped.");
        data.put("sendbird", "{\"channel\":{\"channel_url\":\"orders\",\"name\":\"Order questions\"},\"sender\":{\"name\":\"Grace\"}}");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must take its title from the channel name and open the
        // orders channel through its content intent.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order questions", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("orders", open.getStringExtra(ChannelActivity.KEY_CHANNEL_URL));
    }

    /** Runs the main looper until the value is there (10 s at most). */
    private static <T> T waitFor(Supplier<T> value) {
        // The supplier is checked before each idle, so a value already present returns at once; on
        // timeout found stays null and assertNotNull fails the test.
        long end = System.currentTimeMillis() + 10_000;
        T found = null;
        while (System.currentTimeMillis() < end && (found = value.get()) == null) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertNotNull(found);
        return found;
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) {
        // Maps true to a non-null Boolean so that waitFor's null check doubles as the condition.
        waitFor(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** The visible view whose text starts with the given text. */
    private static View find(View view, String text) {
        // An invisible view hides its whole subtree; the search is depth-first in child order and
        // returns the first TextView whose text starts with the given text.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Unlike find, this skips no invisible views; the root itself counts, and the first match in
     * depth-first order wins.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
