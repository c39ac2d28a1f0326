package com.miralio.user.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.ApplyzeUserInterface;
import com.sendbird.android.push.SendbirdPushHelper;

/**
 * The app's push service: each new push token goes to the init handler, which registers it with the backend, and to
 * the chat's push handler, which also gets each push message.
 */
public class UserMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        ApplyzeUserInterface handler = ApplyzeUser.getAdapter().getInitResultHandler();
        if (handler != null) {
            handler.onFCMTokenGenerated(token);
        }
        SendbirdPushHelper.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        SendbirdPushHelper.onMessageReceived(this, message.getData());
    }
}
