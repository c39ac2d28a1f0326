package com.sendbird.android.auth.network.session

import com.sendbird.android.exception.SendbirdException

/**
 * The session has been revoked.
 *
 * @property error Describes the reason the session is revoked.
 */
data class SessionRevoked(val error: SendbirdException) : SessionRefreshResult()
