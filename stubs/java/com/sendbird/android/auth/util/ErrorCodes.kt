// Stands in for part of the chat SDK: which error codes mean what to the connection and session logic, request
// latency, and hash codes of several values.
package com.sendbird.android.auth.util

import okhttp3.Response

/** Errors after which a websocket command is sent again through its fallback API. */
internal val autoResendableErrorCodes = setOf(800120, 800180, 800190, 800200, 800210, 800220, 800230, 800240, 800250)

/** The user's data is no longer valid: user deactivated (400300) or not found (400301), token revoked (400310). */
internal fun isClearUserDataErrorCode(code: Int): Boolean = isTokenRevokeError(code)

@JvmName("isClearUserDataErrorCodeExt")
internal fun Int.isClearUserDataErrorCode(): Boolean = isClearUserDataErrorCode(this)

/** The session token (400302) or the session key (400309) expired: the session can be refreshed. */
internal fun isSessionExpirationError(code: Int): Boolean = code == 400302 || code == 400309

/** The session ends for good: user deactivated (400300) or not found (400301), token revoked (400310). */
internal fun isTokenRevokeError(code: Int): Boolean = code == 400300 || code == 400301 || code == 400310

internal fun isSessionRelatedError(code: Int): Boolean = isSessionExpirationError(code) || isTokenRevokeError(code)

@JvmName("isSessionRelatedErrorExt")
internal fun Int.isSessionRelatedError(): Boolean = isSessionRelatedError(this)

/** Milliseconds between sending the request and receiving the response. */
internal fun Response.getLatency(): Long = receivedResponseAtMillis - sentRequestAtMillis

internal object HashUtils {
    fun generateHashCode(vararg values: Any?): Int = values.contentHashCode()
}
