/*
 * Hosts SendbirdFragment inside a bare AppCompatActivity for a screen of type aveSendbirdChatView
 * registered in JSONStorage under "chat", with the same screenId and screenSubType arguments in
 * both tests. For a user who is not logged in, the container must end up holding UserLoginFragment
 * with the same screenId, and no activity may be started. For a logged-in user, ChannelActivity
 * must be started and the ChatHandler must see the user connect and receive the user's name as
 * nickname.
 */
package com.miralio.sendbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.miralio.core.R;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.stubs.ChatHandler;
import com.miralio.stubs.LoopbackServer;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.fragments.UserLoginFragment;
import com.miralio.user.models.UserLoginResponse;
import com.sendbird.android.SendbirdChat;
import com.sendbird.uikit.activities.ChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The chat screen of a configured "aveSendbirdChatView" screen, opened by a user who is not logged in. */
@RunWith(RobolectricTestRunner.class)
public class SendbirdFragmentTest {

    @Test
    public void loggedOutUserSeesTheLoginFormInsteadOfTheChat() {
        // The screen model is registered under the same id that the fragment's screenId argument
        // names, before the fragment is attached.
        JSONStorage.putScreenModel("chat", new Gson().fromJson(
                "{\"screenID\":\"chat\",\"screenType\":\"aveSendbirdChatView\",\"apiKey\":\"APP-ID\"}", ScreenModel.class));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This layout supplies frame_container, the view the fragment transaction replaces.
        activity.setContentView(R.layout.layout_fragment_empty);
        Bundle args = new Bundle();
        args.putString("screenId", "chat");
        // In the logged-in test the same screenSubType leads to ChannelActivity being started,
        // while here it must lead nowhere.
        args.putString("screenSubType", "channel-url");
        SendbirdFragment fragment = new SendbirdFragment();
        fragment.setArguments(args);

        // commitNow attaches the fragment synchronously, and the idle that follows runs whatever
        // work the fragment posts once attached.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // findFragmentById returns whatever now sits in the container, not the fragment created
        // above; here it must be UserLoginFragment, with screenId passed on.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(UserLoginFragment.class, shown.getClass());
        assertEquals("chat", shown.requireArguments().getString("screenId"));
        View loginButton = activity.findViewById(com.miralio.user.R.id.user_login_button);
        assertNotNull(loginButton);
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        // No chat for a logged-out user: the deep link to the channel is not followed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedInUserIsConnectedToTheChatAndAChannelLinkOpensTheChannel() throws Exception {
        ChatHandler chat = LoopbackServer.start().handler(ChatHandler.class);
        ApplyzeUserSharedPref prefs = new ApplyzeUserSharedPref(RuntimeEnvironment.getApplication());
        prefs.setUserId("member-7");
        prefs.setUserLoginStatus(true);
        UserLoginResponse member = new UserLoginResponse();
        member.nameSurname = "Member Seven";
        // The login model carries the name that must later appear as the user's nickname on the
        // chat side.
        prefs.setUserLoginModel(member);
        JSONStorage.putScreenModel("chat", new Gson().fromJson(
                "{\"screenID\":\"chat\",\"screenType\":\"aveSendbirdChatView\",\"apiKey\":\"preview-chat-app\"}", ScreenModel.class));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.layout_fragment_empty);
        Bundle args = new Bundle();
        args.putString("screenId", "chat");
        args.putString("screenSubType", "channel-url");
        SendbirdFragment fragment = new SendbirdFragment();
        fragment.setArguments(args);

        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // The channel activity is already requested right after the commit and idle, before the
        // connection is awaited.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());
        // Polls for up to 200 rounds of 50 ms, 10 s in all, without idling the main looper; the
        // assertion then fails if the connection never came.
        for (int i = 0; i < 200 && !chat.isConnected("member-7"); i++) {
            Thread.sleep(50);
        }
        assertTrue(chat.isConnected("member-7"));
        // A user new to the chat service gets the app user's name there.
        for (int i = 0; i < 200 && chat.user("member-7").get("nickname").getAsString().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Member Seven", chat.user("member-7").get("nickname").getAsString());
        // Disconnects only at the end of this test, so an earlier failing assertion leaves the SDK
        // connected.
        SendbirdChat.disconnect(null);
    }
}
