/*
 * Callbacks to the host for agreement clicks, sign-in and login status changes, and generated
 * tokens.
 */
package com.miralio.user;

import android.app.Activity;

public interface ApplyzeUserInterface {
    void onUserAgreementClicked(Activity activity);
    void onFirebaseStatusChanged(Boolean status);
    void onFirebaseUserStatusChanged(Boolean status);
    void onUserLoginStatusChanged(Boolean status);
    void onFCMTokenGenerated(String s);
}
