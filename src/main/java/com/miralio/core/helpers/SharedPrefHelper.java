/*
 * Wraps one private preferences file with typed getters and setters, one key each. Every setter
 * uses apply(), so a value is visible at once and reaches disk later. The user agreement is read
 * from AppConfigurations rather than from the file. Every instance opens the same file, so a value
 * set through one is seen by all.
 */
package com.miralio.core.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.miralio.core.coreui.Theme;
import com.miralio.core.models.UserAgreementModel;

import java.util.UUID;

/** The core's stored values: device id, push token, chat state, user agreement, action bar colour. */
public class SharedPrefHelper {
    private final SharedPreferences prefs;

    public SharedPrefHelper(Context context) {
        prefs = context.getSharedPreferences("MiraLio_Preferences", Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept from then on. */
    public String getDeviceId() {
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public void setFCMToken(String token) {
        prefs.edit().putString("fcmToken", token).apply();
    }

    public String getFCMToken() {
        // Null until a token has been set.
        return prefs.getString("fcmToken", null);
    }

    public void setUserIsAvailableForChat(boolean available) {
        prefs.edit().putBoolean("userIsAvailableForChat", available).apply();
    }

    public void setChatValidated(boolean validated) {
        prefs.edit().putBoolean("chatValidated", validated).apply();
    }

    public boolean isChatValidated() {
        // False until setChatValidated(true) has run.
        return prefs.getBoolean("chatValidated", false);
    }

    public String getUserAgremeent() {
        UserAgreementModel agreement = AppConfigurations.getUserAgreement();
        // Null when no agreement is configured, else the agreement's url as given.
        return agreement == null ? null : agreement.url;
    }

    public boolean getIsUserAgremeentActive() {
        UserAgreementModel agreement = AppConfigurations.getUserAgreement();
        // isActive is a Boolean object, so null counts as inactive, just like false.
        return agreement != null && Boolean.TRUE.equals(agreement.isActive);
    }

    public int getActionBarColor() {
        // Nothing in this class writes actionBarColor, so this falls back to Theme.primaryColor,
        // which JSONStorage.load may have set from the config.
        return prefs.getInt("actionBarColor", Theme.primaryColor);
    }
}
