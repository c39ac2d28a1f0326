/*
 * Contract for the owner of the current Session. isFeedSession defaults to false when there is no
 * session.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SessionInterface
import com.sendbird.android.auth.handler.AuthSessionHandler

internal interface SessionManager : SessionInterface {

    val session: Session?

    val isFeedSession: Boolean
        get() = session?.run { isFeedSession() } == true

    fun setSessionHandler(sessionHandler: AuthSessionHandler?)
}
