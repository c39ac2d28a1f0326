// Stands in for part of the chat SDK: where a change-log sync reads its token, or the time to start from.
package com.sendbird.android.internal.handler;

public interface TokenDataSource {
    /** The last change-log token; null or empty when there is none. */
    String getToken();

    /** The time to ask changes from when there is no token. */
    Long getDefaultTimestamp();

    /** Forgets the token (the server refused it). */
    void invalidateToken();
}
