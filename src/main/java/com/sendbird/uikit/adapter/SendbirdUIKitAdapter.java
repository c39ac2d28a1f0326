package com.sendbird.uikit.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.uikit.interfaces.UserInfo;

/**
 * Adapter to connect Sendbird UIKit with your service.
 */
public interface SendbirdUIKitAdapter {
    /**
     * Returns the app id of your Sendbird application.
     * @return Application ID
     */
    @NonNull String getAppId();

    /**
     * Returns the Sendbird access_token which will be used to call the Sendbird API.
     * @return Access Token
     */
    @Nullable String getAccessToken();

    /**
     * Returns the handler that receives the initialization result.
     * @return {@link InitResultHandler}
     */
    @Nullable InitResultHandler getInitResultHandler();

    /**
     * Returns user information.
     * @return {@link UserInfo}
     */
    @NonNull UserInfo getUserInfo();
}
