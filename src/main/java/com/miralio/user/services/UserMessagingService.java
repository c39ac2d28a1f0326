package com.miralio.user.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.ApplyzeUserInterface;

/**
 * The app's push service: each new push token goes to the init handler, which registers it with the backend.
 */
public class UserMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        ApplyzeUserInterface handler = ApplyzeUser.getAdapter().getInitResultHandler();
        if (handler != null) {
            handler.onFCMTokenGenerated(token);
        }
    }
}
