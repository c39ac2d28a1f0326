/*
 * Holds user-module settings for the whole process in static volatile fields. init stores the
 * host's adapter and context, and separate setters store the language code, registration flag,
 * primary color, logo and login-screen appearance values that the getters hand back. Nothing here
 * is persisted, so values last only while the class stays loaded. Each getter returns null, false
 * or 0 until its setter runs.
 */
package com.miralio.user;

import android.content.Context;

import com.miralio.user.interfaces.ApplyzeUserAddressListener;

public class ApplyzeUser {


    private static volatile ApplyzeUserAdapter adapter;
    private static volatile boolean shouldSignToFirebase;
    private static volatile boolean isRegistrationActive;
    private static volatile String languageCode;
    /**
     * Stays 0 until setPrimaryColor is called; unlike the login colors, which are kept as strings,
     * it is held as an int.
     */
    private static volatile int primaryColor;
    private static volatile String logoURL;
    private static volatile String loginBackgroundURL;
    private static volatile String loginBackgroundColor;
    private static volatile String loginPrimaryColor;
    private static volatile String loginThemeType;
    /**
     * Public and assigned by init, but other code can also write it directly without going through
     * a setter.
     */
    public static volatile Context context;
    /**
     * Has no setter in this class; callers assign the public field directly, and it stays null
     * until they do.
     */
    public static volatile ApplyzeUserAddressListener addressListener;

    /**
     * Must run before getAdapter or any use of context, since both stay null until then; a second
     * call replaces both values.
     */
    public synchronized static void init(ApplyzeUserAdapter adapter, Context context) {
        ApplyzeUser.adapter = adapter;
        ApplyzeUser.context = context;

    }

    public static void setLanguageCode(String languageCode) {
        ApplyzeUser.languageCode = languageCode;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException; it shares its name with the no-argument getter further down.
     */
    public static void isRegistrationActive(Boolean isRegistrationActive) {
        ApplyzeUser.isRegistrationActive = isRegistrationActive;
    }

    public static void setLogoURL(String logoURL) {
        ApplyzeUser.logoURL = logoURL;
    }

    public static void setLoginBackgroundColor(String loginBackgroundColor) {
        ApplyzeUser.loginBackgroundColor = loginBackgroundColor;
    }

    public static void setLoginThemeType(String loginThemeType) {
        ApplyzeUser.loginThemeType = loginThemeType;
    }

    public static void setLoginPrimaryColor(String loginPrimaryColor) {
        ApplyzeUser.loginPrimaryColor = loginPrimaryColor;
    }

    public static void setLoginBackgroundURL(String loginBackgroundURL) {
        ApplyzeUser.loginBackgroundURL = loginBackgroundURL;
    }

    public static String getLogoURL() {
        return logoURL;
    }

    public static String getLoginBackgroundURL() {
        return loginBackgroundURL;
    }

    public static String getLoginBackgroundColor() {
        return loginBackgroundColor;
    }

    public static String getLoginThemeType() {
        return loginThemeType;
    }

    public static String getLoginPrimaryColor() {
        return loginPrimaryColor;
    }

    public static boolean isRegistrationActive() {
        return isRegistrationActive;
    }


    public static String getLanguageCode() {
        return languageCode;
    }


    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static void setPrimaryColor(int primaryColor) {
        ApplyzeUser.primaryColor = primaryColor;
    }

    public static boolean isShouldSignToFirebase() {
        return shouldSignToFirebase;
    }

    public static void setShouldSignToFirebase(boolean shouldSignToFirebase) {
        ApplyzeUser.shouldSignToFirebase = shouldSignToFirebase;
    }

    /**
     * Returns null if init has not run yet.
     */
    public static ApplyzeUserAdapter getAdapter() {
        return adapter;
    }


}
