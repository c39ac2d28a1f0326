package com.miralio.user.models.chat;

import java.util.Map;

/**
 * A chat user's node in the Firebase database: "userInfo" plus the users it blocked (uid to tile type).
 */
public class ChatUserDetails {
    public UserInfo userInfo;
    public Map<String, Integer> blockedUsers;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        public String uid;
        public String email;
        public String name;
        public String profileImage;
        public String role;
        public boolean isBanned;
    }
}
