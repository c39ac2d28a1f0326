// Stand-in for the chat UI kit's entry class (not served here): init sets up the chat SDK with the adapter's app id,
// reports the result and connects the adapter's user.
package com.sendbird.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter;
import com.sendbird.uikit.interfaces.UserInfo;

import kotlin.Unit;

public class SendbirdUIKit {
    @Nullable
    private static volatile SendbirdUIKitAdapter adapter;

    private SendbirdUIKit() {
    }

    /**
     * Initializes the chat SDK with the adapter's app id and connects the adapter's user; the adapter's handler
     * hears, on the main thread, that init succeeded or, for an empty app id, that it failed.
     */
    public static void init(@NonNull SendbirdUIKitAdapter adapter, @NonNull Context context) {
        SendbirdUIKit.adapter = adapter;
        InitResultHandler handler = adapter.getInitResultHandler();
        Handler main = new Handler(Looper.getMainLooper());
        SendbirdChat.init(adapter.getAppId(), context, new InitResultHandler() {
            @Override
            public void onMigrationStarted() {
                if (handler != null) main.post(handler::onMigrationStarted);
            }

            @Override
            public void onInitFailed(@NonNull SendbirdException e) {
                if (handler != null) main.post(() -> handler.onInitFailed(e));
            }

            @Override
            public void onInitSucceed() {
                if (handler != null) main.post(handler::onInitSucceed);
                connect(adapter, null);
            }
        });
    }

    /**
     * Runs {@code onConnected} on the main thread once the initialised adapter's user is connected (at once when it is; after
     * the connection under way otherwise). The UI kit's screens load their data through it.
     */
    public static void connect(@NonNull Runnable onConnected) {
        SendbirdUIKitAdapter current = adapter;
        if (current != null) connect(current, onConnected);
    }

    /** Connects the adapter's user (with its access token, if any) to the chat service, with the adapter's name and image. */
    private static void connect(@NonNull SendbirdUIKitAdapter adapter, @Nullable Runnable onConnected) {
        UserInfo userInfo = adapter.getUserInfo();
        String userId = userInfo == null ? null : userInfo.getUserId();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        SendbirdChat.connect(userId, adapter.getAccessToken(), (user, e) -> {
            if (user == null) return Unit.INSTANCE;
            Runnable connected = () -> {
                if (onConnected != null) new Handler(Looper.getMainLooper()).post(onConnected);
            };
            // The adapter's nickname and profile URL, where they differ from the chat service's, go to it first.
            String nickname = userInfo.getNickname();
            String profileUrl = userInfo.getProfileUrl();
            if ((!TextUtils.isEmpty(nickname) && !nickname.equals(user.getNickname()))
                    || (!TextUtils.isEmpty(profileUrl) && !profileUrl.equals(user.getProfileUrl()))) {
                SendbirdChat.updateCurrentUserInfo(nickname, profileUrl, updateError -> connected.run());
            } else {
                connected.run();
            }
            return Unit.INSTANCE;
        });
    }
}
