package com.sendbird.android.auth.handler

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.network.session.SessionKeyInfo
import com.sendbird.android.auth.network.session.SessionRefreshResult

internal interface SessionRefresherHandler {
    val serviceList: List<Service>
    /**
     * This method will be called when Session key status changes.
     *
     * @param sessionKeyInfo The [SessionKeyInfo] object contains Session Key, Session Key Status and Session Key Role.
     * @return Callers can return 'Refresh Session Task Start' status by returning true.
     */
    fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean
    /**
     * Called to fetch a new token.
     */
    fun fetchNewToken(sessionTokenRequester: AuthSessionTokenRequester)
    /**
     * Called after refresh Session Key task has done.
     *
     * @param refreshResult session refresh task will return Refresh Session Key result.
     */
    fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult)
}
