package com.garrilor;

import android.content.Context;

import com.garrilor.interfaces.GarrilorAdapter;
import com.garrilor.interfaces.GarrilorAddressListener;
import com.garrilor.interfaces.GarrilorListener;

/**
 * Static state of the e-commerce module: the signed-in user that the host copies in, the host's
 * listener, the address listener of the screen that waits for a new or edited address, and the
 * adapter (the host Application) that gives the keys and the server's base URL.
 */
public final class Garrilor {

    private static boolean userLoginStatus;
    private static String userId;
    private static String userEmail;
    private static String userFullName;
    private static GarrilorListener listener;
    private static GarrilorAddressListener addressListener;
    private static GarrilorAdapter adapter;

    private Garrilor() {
    }

    /**
     * Takes the adapter from the host Application, which implements GarrilorAdapter. The module's
     * screens call this when they start, so the host needs no init call of its own.
     */
    public static void init(Context context) {
        if (context.getApplicationContext() instanceof GarrilorAdapter) {
            adapter = (GarrilorAdapter) context.getApplicationContext();
        }
    }

    public static GarrilorAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("Garrilor: the Application must implement GarrilorAdapter");
        }
        return adapter;
    }

    public static void setUserLoginStatus(boolean status) {
        userLoginStatus = status;
        if (!status) {
            userId = null;
            userEmail = null;
            userFullName = null;
        }
    }

    public static boolean getUserLoginStatus() {
        return userLoginStatus;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    public static void setUserFullName(String fullName) {
        userFullName = fullName;
    }

    public static String getUserFullName() {
        return userFullName;
    }

    public static void setListener(GarrilorListener garrilorListener) {
        listener = garrilorListener;
    }

    public static GarrilorListener getListener() {
        return listener;
    }

    /** True when a user is logged in; otherwise the host is asked for a login and false is returned. */
    public static boolean loginOrAsk() {
        if (!userLoginStatus && listener != null) {
            listener.loginNeeded();
        }
        return userLoginStatus;
    }

    public static void setAddressListener(GarrilorAddressListener garrilorAddressListener) {
        addressListener = garrilorAddressListener;
    }

    public static GarrilorAddressListener getAddressListener() {
        return addressListener;
    }
}
