package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SessionInterface
import com.sendbird.android.auth.handler.AuthSessionHandler

interface SessionManager : SessionInterface {

    val session: Session?

    fun isFeedSession(): Boolean {
        return session?.run { isFeedSession() } == true
    }

    fun setSessionHandler(sessionHandler: AuthSessionHandler)
}
