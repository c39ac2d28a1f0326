/*
 * Holds a chat sender's id, name and avatar and exposes them through ChatKit's IUser getters.
 */
package com.miralio.user.models.chat;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The sender of a chat message.
 */
public class AuthorModel implements IUser {
    public String id;
    public String name;
    public String avatar;

    /**
     * Leaves all fields null, for code that fills them in afterwards.
     */
    public AuthorModel() {
    }

    public AuthorModel(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
