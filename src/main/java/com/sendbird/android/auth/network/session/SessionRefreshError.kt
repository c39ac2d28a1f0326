/*
 * Refresh outcome carrying the SendbirdException that made the refresh fail.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.exception.SendbirdException

data class SessionRefreshError(val error: SendbirdException) : SessionRefreshResult()
