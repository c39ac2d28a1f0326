/*
 * Forwards chat operations to the chat result handler held by the ApplyzeUser adapter. These cover
 * adding and updating a user, updating the profile image, sending push info, logging activity,
 * blocking, unblocking and profile lookup. The handler is fetched again on every call, so it
 * always reflects the adapter current at that moment. Connectivity is checked separately through a
 * NetworkHelper built from the constructor's context.
 */
package com.miralio.user.helpers;

import android.content.Context;

import com.miralio.user.ApplyzeUser;
import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.models.chat.LogModel;

public class FirebaseChatHelper {
    public static final String TAG = "FirebaseChatHelper";
    /**
     * Created once in the constructor and used only by checkInternetConnection.
     */
    private NetworkHelper mNetworkHelper;

    public FirebaseChatHelper(Context context) {
        mNetworkHelper = new NetworkHelper(context);
    }

    /**
     * Add user to the firebase chat provider
     */
    public void addUser(UserLoginResponse userLoginResponse) {
        ApplyzeUser.getAdapter().getChatResultHandler().addUser(userLoginResponse);
    }

    /**
     * Update user info in the firebase chat provider
     */
    public void updateUser(UserLoginResponse userLoginResponse) {
        ApplyzeUser.getAdapter().getChatResultHandler().updateUser(userLoginResponse);
    }

    /**
     * Update profile image in the firebase chat provider
     */
    public void updateUserProfileImage() {
        ApplyzeUser.getAdapter().getChatResultHandler().updateUserProfileImage();
    }

    public void sendPushNotificationInfo(String chatId, String title, String message, int pushType) {
        // All four values are passed unchanged, and this class gives pushType no meaning of its
        // own.
        ApplyzeUser.getAdapter().getChatResultHandler().sendPushNotificationInfo(chatId, title, message, pushType);
    }

    public void logActivity(LogModel logModel) {
        ApplyzeUser.getAdapter().getChatResultHandler().logActivity(logModel);
    }

    public void blockUser(String id, int tileType) {
        // The id and tileType are passed through as given, and unBlockUser does the same.
        ApplyzeUser.getAdapter().getChatResultHandler().blockUser(id, tileType);
    }

    public void unBlockUser(String id, int tileType) {
        ApplyzeUser.getAdapter().getChatResultHandler().unBlockUser(id, tileType);
    }

    public void getUserFromFirebaseProfile(String id, boolean isFromProfile) {
        // The isFromProfile flag is forwarded untouched for the handler to interpret.
        ApplyzeUser.getAdapter().getChatResultHandler().getUserFromFirebaseProfile(id, isFromProfile);
    }

    /**
     * Check if internet available or not
     */
    public boolean checkInternetConnection() {
        // True only when NetworkHelper finds active network info.
        return mNetworkHelper.isConnected();
    }
}
