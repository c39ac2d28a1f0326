/*
 * Describes session state callers can query, plus a refresh started by an error code that returns
 * a future which may be null.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.session.SessionRefreshResult
import java.util.concurrent.Future

internal interface SessionInterface {
    val useWebSocket: Boolean

    /**
     * A null session key and an empty one both count as no key.
     */
    val hasSessionKey: Boolean
        get() = !sessionKey.isNullOrEmpty()

    val hasSavedSessionKey: Boolean

    val sessionKey: String?

    fun refreshSession(
        errorCode: Int
    ): Future<SessionRefreshResult?>?
}
