/*
 * Each getter opens a new ApplyzeUserSharedPref and reads a stored value. Email, name and image
 * come from the stored login model and are null when no model is stored. logout resets the four
 * values that UserLoginFragment writes on login.
 */
package com.miralio.user.helpers;

import android.content.Context;

import com.miralio.user.ApplyzeUser;
import com.miralio.user.ApplyzeUserInterface;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.models.UserLoginResponse;

/**
 * Reads the signed-in user from what ApplyzeUserSharedPref stores. The context-free getters use
 * ApplyzeUser.context, so ApplyzeUser.init must have run.
 */
public class UserHelper {

    /**
     * Takes an explicit context, so it also works before ApplyzeUser.context is set.
     */
    public static boolean getUserLoginStatus(Context context) {
        return new ApplyzeUserSharedPref(context).getUserLoginStatus();
    }

    public static String getUserId() {
        return new ApplyzeUserSharedPref(ApplyzeUser.context).getUserId();
    }

    public static String getUserEmail() {
        UserLoginResponse user = getUser();
        return user != null ? user.email : null;
    }

    public static String getUserName() {
        UserLoginResponse user = getUser();
        return user != null ? user.nameSurname : null;
    }

    public static String getUserImageUrl() {
        UserLoginResponse user = getUser();
        return user != null ? user.profileImage : null;
    }

    /** Forgets the signed-in user and tells the init handler that nobody is logged in. */
    public static void logout(Context context) {
        ApplyzeUserSharedPref sharedPref = new ApplyzeUserSharedPref(context);
        // Clears the state to no user: status false, no model, empty id and role "0".
        sharedPref.setUserLoginStatus(false);
        sharedPref.setUserLoginModel(null);
        sharedPref.setUserId("");
        sharedPref.setUserRole("0");
        // The handler may be unset, so the logout is only reported when one exists.
        ApplyzeUserInterface handler = ApplyzeUser.getAdapter().getInitResultHandler();
        if (handler != null) {
            handler.onUserLoginStatusChanged(false);
        }
    }

    private static UserLoginResponse getUser() {
        return new ApplyzeUserSharedPref(ApplyzeUser.context).getUserLoginModel();
    }
}
