/*
 * Host-side chat operations the module calls: activity logging, push registration, adding and
 * updating users, blocking and unblocking by ID and type, and profile refreshes.
 */
package com.miralio.user;

import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.models.chat.LogModel;

public interface ChatUserInterface {
    void logActivity(LogModel logModel);
    void sendPushNotificationInfo(String deviceType, String endpointArn, String userID, int s);
    void addUser(UserLoginResponse userLoginResponse);
    void updateUser(UserLoginResponse user);
    void blockUser(String blockedId, int blockedType);
    void unBlockUser(String blockedId, int blockedType);
    void updateUserProfileImage();
    void updateUserFullName();
    void getUserFromFirebaseProfile(String blockedId, boolean unblockRequest);

}
