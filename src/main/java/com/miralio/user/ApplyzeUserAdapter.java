/*
 * Host-supplied device ID, base URL, API and app keys, agreement flag, and both result handlers.
 */
package com.miralio.user;

public interface ApplyzeUserAdapter {
    boolean isUserAgreementActive();
    String getDeviceID();
    String getBaseUrl();
    String getApiKey();
    String getAppKey();
    ChatUserInterface getChatResultHandler();
    ApplyzeUserInterface getInitResultHandler();

}
