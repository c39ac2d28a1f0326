/*
 * Successful refresh outcome, flagging whether it was the first refresh.
 */
package com.sendbird.android.auth.network.session

data class SessionRefreshed(val firstRefresh: Boolean) : SessionRefreshResult()
