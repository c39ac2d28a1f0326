/*
 * Wraps a ChatUserDetails to be passed as an event, and isBanned reads the banned flag from its
 * user info.
 */
package com.miralio.user.models.events;

import com.miralio.user.models.chat.ChatUserDetails;

public class ChatAccountEvent {

    private ChatUserDetails userModel;

    public ChatAccountEvent(ChatUserDetails userModel) {
        this.userModel = userModel;
    }

    public ChatUserDetails getUserModel() {
        return userModel;
    }

    public void setUserModel(ChatUserDetails userModel) {
        this.userModel = userModel;
    }

    /**
     * Throws NullPointerException when userModel or its user info is null.
     */
    public boolean isBanned(){
        return this.userModel.getUserInfo().isBanned;
    }
}
