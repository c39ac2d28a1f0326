// Stand-in for the chat UI kit's entry class (not served here): init takes the app's adapter and reports the result.
package com.sendbird.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.sendbird.android.exception.SendbirdInvalidArgumentsException;
import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter;

public class SendbirdUIKit {
    private SendbirdUIKit() {
    }

    /**
     * Initializes the kit with the adapter's app id; the adapter's handler hears, on the main thread, that it
     * succeeded or, for an empty app id, that it failed.
     */
    public static void init(@NonNull SendbirdUIKitAdapter adapter, @NonNull Context context) {
        String appId = adapter.getAppId();
        InitResultHandler handler = adapter.getInitResultHandler();
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId.trim().isEmpty()) {
                handler.onInitFailed(new SendbirdInvalidArgumentsException("App ID must not be empty."));
            } else {
                handler.onInitSucceed();
            }
        });
    }
}
