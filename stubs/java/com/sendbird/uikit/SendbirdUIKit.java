// Stand-in for the chat UI kit's entry class (not served here): init sets up the chat SDK with the adapter's app id,
// reports the result and connects the adapter's user.
package com.sendbird.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter;
import com.sendbird.uikit.interfaces.UserInfo;

import kotlin.Unit;

public class SendbirdUIKit {
    private SendbirdUIKit() {
    }

    /**
     * Initializes the chat SDK with the adapter's app id and connects the adapter's user; the adapter's handler
     * hears, on the main thread, that init succeeded or, for an empty app id, that it failed.
     */
    public static void init(@NonNull SendbirdUIKitAdapter adapter, @NonNull Context context) {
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
                connect(adapter);
            }
        });
    }

    /** Connects the adapter's user (with its access token, if any) to the chat service. */
    private static void connect(@NonNull SendbirdUIKitAdapter adapter) {
        UserInfo userInfo = adapter.getUserInfo();
        String userId = userInfo == null ? null : userInfo.getUserId();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        SendbirdChat.connect(userId, adapter.getAccessToken(), (user, e) -> Unit.INSTANCE);
    }
}
