// Stand-in for the chat UI kit's user description (not served here): the user the app signs in as.
package com.sendbird.uikit.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {
    @NonNull String getUserId();

    @Nullable String getNickname();

    @Nullable String getProfileUrl();
}
