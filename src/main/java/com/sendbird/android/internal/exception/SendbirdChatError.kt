/*
 * Holds two compile-time numeric chat error code constants.
 */
package com.sendbird.android.internal.exception

internal object SendbirdChatError {
    const val ERR_USER_DEACTIVATED2 = 900021
    const val ERR_RECEIVER_DEACTIVATED = 900081
}
