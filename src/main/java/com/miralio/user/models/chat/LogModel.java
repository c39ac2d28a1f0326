/*
 * Holds one log entry's user, action and detail. Neither constructor sets timestamp, so it starts
 * out null.
 */
package com.miralio.user.models.chat;

/**
 * One chat activity log entry.
 */
public class LogModel {
    public String userId;
    public String action;
    public String detail;
    public Object timestamp;

    public LogModel() {
    }

    public LogModel(String userId, String action, String detail) {
        this.userId = userId;
        this.action = action;
        this.detail = detail;
    }
}
