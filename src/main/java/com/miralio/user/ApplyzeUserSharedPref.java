/*
 * Wraps the app-private SharedPreferences file Applyze_User_Preferences to persist login flags,
 * role, user ID, chat permission flags and a token. It also stores the Google account and the
 * login response as Gson JSON strings. Writes use apply, so the in-memory value changes at once
 * and the disk write happens later. The login-screen appearance getters and the registration
 * getter do not touch preferences; they read the in-memory statics of ApplyzeUser.
 */
package com.miralio.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miralio.user.constants.UserConstants;
import com.miralio.user.helpers.UriTypeHierarchyAdapter;
import com.miralio.user.models.UserLoginResponse;

public class ApplyzeUserSharedPref {

    /**
     * Name of the preference file; changing it hides every value already saved under the old name.
     */
    private final String Applyze_User_Preferences = "Applyze_User_Preferences";
    private SharedPreferences appSharedPrefs;

    /**
     * Android returns one SharedPreferences object per file name, so all instances share the same
     * data; getSharedPrefs already assigns the field before this line assigns it again.
     */
    public ApplyzeUserSharedPref(Context context) {
        this.appSharedPrefs = getSharedPrefs(context);
    }

    /**
     * True even when the stored value is an empty string or false, because contains tests presence
     * only.
     */
    public boolean hasValue(String key) {
        return appSharedPrefs.contains(key);
    }

    /**
     * Assigns the instance field as a side effect as well as returning it.
     */
    public SharedPreferences getSharedPrefs(Context context) {
        appSharedPrefs = context.getSharedPreferences(Applyze_User_Preferences, Context.MODE_PRIVATE);
        return appSharedPrefs;
    }

    /**
     * Returns null when no account is stored or the JSON fails to parse; the registered adapter
     * handles the account's Uri-typed fields.
     */
    public GoogleSignInAccount getGoogleSignInAccount() {
        String jsonAccount = appSharedPrefs.getString(UserConstants.MiraLio_Preferences_Google_Sign_Account, null);
        GoogleSignInAccount account = null;
        try {
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeHierarchyAdapter()).create();
            if (null == jsonAccount) {
                return null;
            }
            return gson.fromJson(jsonAccount, GoogleSignInAccount.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only after parsing threw, so account is still null here.
        return account;
    }

    /**
     * A null account writes null, which SharedPreferences treats as removing the key, so a later
     * get returns null. A serialization error is caught and not rethrown, which leaves the old
     * value in place.
     */
    public void setGoogleSignInAccount(GoogleSignInAccount account) {
        try {
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeHierarchyAdapter()).create();
            String jsonAccount = null != account ? gson.toJson(account) : null;
            appSharedPrefs.edit().putString(UserConstants.MiraLio_Preferences_Google_Sign_Account, jsonAccount).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public void setGoogleSignInActive(boolean isGoogleSignInActive) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_IsGoogleSignInActive, isGoogleSignInActive).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public boolean getGoogleSignInActive() {
        return appSharedPrefs.getBoolean(UserConstants.MiraLio_Preferences_IsGoogleSignInActive, false);
    }

    /**
     * Falls back to the string "0" when no role has been saved.
     */
    public String getUserRole() {
        return appSharedPrefs.getString(UserConstants.MiraLio_Preferences_UserRole, "0");
    }

    /**
     * This getter and the four after it read ApplyzeUser statics, not preferences, so they return
     * whatever was last set in this process and null after a restart until it is set again.
     */
    public String getLogoURL() {
        return ApplyzeUser.getLogoURL();
    }

    public String getLoginBackgroundURL() {
        return ApplyzeUser.getLoginBackgroundURL();
    }

    public String getLoginBackgroundColor() {
        return ApplyzeUser.getLoginBackgroundColor();
    }

    public String getLoginPrimaryColor() {
        return ApplyzeUser.getLoginPrimaryColor();
    }

    public String getLoginThemeType() {
        return ApplyzeUser.getLoginThemeType();
    }

    /**
     * Exceptions from edit or putString are caught and dropped, as in the other try-wrapped
     * setters, so the caller gets no failure signal.
     */
    public void setUserRole(String role) {
        try {
            appSharedPrefs.edit().putString(UserConstants.MiraLio_Preferences_UserRole, role).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * Writes a key that getUserLoginRegistrationActive does not read, because that getter returns
     * ApplyzeUser.isRegistrationActive instead.
     */
    public void setUserLoginRegistrationActive(boolean isUserLoginRegistrationActive) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_UserLogin_IsRegisterationActive, isUserLoginRegistrationActive).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public void setUserLoginActive(boolean isUserLoginActive) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_UserLogin_IsLoginActive, isUserLoginActive).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * False when the flag has never been written.
     */
    public boolean getUserLoginActive() {
        return appSharedPrefs.getBoolean(UserConstants.MiraLio_Preferences_UserLogin_IsLoginActive, false);
    }

    public boolean getUserLoginRegistrationActive() {
        return ApplyzeUser.isRegistrationActive();
    }

    /**
     * Joins manufacturer and model with " - ", so manufacturer "Maker" and model "Phone 2" give
     * "Maker - Phone 2".
     */
    public String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return manufacturer + " - " + model;
    }

    /**
     * Returns an empty string, not null, when no token is saved.
     */
    public String getFirebaseToken() {
        return appSharedPrefs.getString(UserConstants.MiraLio_Preferences_FirebaseToken, "");
    }

    public void setFirebaseToken(String token) {
        appSharedPrefs.edit().putString(UserConstants.MiraLio_Preferences_FirebaseToken, token).apply();
    }

    /**
     * Uses a plain Gson without the Uri adapter; on a serialization error the stack trace is
     * printed and nothing is written.
     */
    public void setUserLoginModel(UserLoginResponse userLoginResponse) {
        try {
            Gson gson = new Gson();
            String userLoginModelJSON = gson.toJson(userLoginResponse);
            appSharedPrefs.edit().putString(UserConstants.MiraLio_Preferences_User_Login_Model, userLoginModelJSON).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson returns null for the null string read when nothing is stored, and a malformed stored
     * JSON is caught, so both cases yield null.
     */
    public UserLoginResponse getUserLoginModel() {
        UserLoginResponse userLoginResponse = null;
        try {
            Gson gson = new Gson();
            String userLoginModelJSON = appSharedPrefs.getString(UserConstants.MiraLio_Preferences_User_Login_Model, null);
            userLoginResponse = gson.fromJson(userLoginModelJSON, UserLoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userLoginResponse;
    }

    // Chat Features
    public boolean getUserIsChatAdmin() {
        // Each chat role flag defaults to false when unset; admin, super user and mod are separate
        // keys and can all be true at once.
        return appSharedPrefs.getBoolean(UserConstants.MiraLio_Preferences_UserIsChatAdmin, false);
    }

    public void setUserIsChatAdmin(boolean isChatAdmin) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_UserIsChatAdmin, isChatAdmin).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public boolean getUserIsChatSuperUser() {
        return appSharedPrefs.getBoolean(UserConstants.MiraLio_Preferences_UserIsSuperUser, false);
    }

    public void setUserIsChatSuperUser(boolean isSuperUser) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_UserIsSuperUser, isSuperUser).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public boolean getUserIsChatMod() {
        return appSharedPrefs.getBoolean(UserConstants.MiraLio_Preferences_UserIsChatMod, false);
    }

    public void setUserIsChatMod(boolean isChatMod) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_UserIsChatMod, isChatMod).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * Returns an empty string when no ID is saved.
     */
    public String getUserId() {
        return appSharedPrefs.getString(UserConstants.MiraLio_Preferences_UserId, "");
    }

    public void setUserId(String userId) {
        appSharedPrefs.edit().putString(UserConstants.MiraLio_Preferences_UserId, userId).apply();
    }

    /**
     * Uses its own key, separate from the one setUserLoginActive writes, so the two flags can
     * disagree.
     */
    public void setUserLoginStatus(boolean status) {
        try {
            appSharedPrefs.edit().putBoolean(UserConstants.MiraLio_Preferences_UserLoginStatus, status).apply();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public boolean getUserLoginStatus() {
        return appSharedPrefs.getBoolean(UserConstants.MiraLio_Preferences_UserLoginStatus, false);
    }
}
