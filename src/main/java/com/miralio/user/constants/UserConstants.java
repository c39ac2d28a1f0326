/*
 * Holds the keys used for the user preference values; the string of each key is the same as its
 * constant's name.
 */
package com.miralio.user.constants;

/**
 * Keys of the "Applyze_User_Preferences" file written by ApplyzeUserSharedPref.
 */
public class UserConstants {
    /**
     * Stored values are found by these strings. Changing a string leaves whatever was saved under
     * the old key unread, while renaming only the constant changes nothing that is stored.
     */
    public static final String MiraLio_Preferences_Google_Sign_Account = "MiraLio_Preferences_Google_Sign_Account";
    public static final String MiraLio_Preferences_IsGoogleSignInActive = "MiraLio_Preferences_IsGoogleSignInActive";
    public static final String MiraLio_Preferences_UserRole = "MiraLio_Preferences_UserRole";
    public static final String MiraLio_Preferences_UserLogin_IsRegisterationActive = "MiraLio_Preferences_UserLogin_IsRegisterationActive";
    public static final String MiraLio_Preferences_UserLogin_IsLoginActive = "MiraLio_Preferences_UserLogin_IsLoginActive";
    public static final String MiraLio_Preferences_FirebaseToken = "MiraLio_Preferences_FirebaseToken";
    public static final String MiraLio_Preferences_User_Login_Model = "MiraLio_Preferences_User_Login_Model";
    public static final String MiraLio_Preferences_UserIsChatAdmin = "MiraLio_Preferences_UserIsChatAdmin";
    public static final String MiraLio_Preferences_UserIsSuperUser = "MiraLio_Preferences_UserIsSuperUser";
    public static final String MiraLio_Preferences_UserIsChatMod = "MiraLio_Preferences_UserIsChatMod";
    public static final String MiraLio_Preferences_UserId = "MiraLio_Preferences_UserId";
    public static final String MiraLio_Preferences_UserLoginStatus = "MiraLio_Preferences_UserLoginStatus";
}
