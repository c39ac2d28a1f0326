/*
 * Holds one batch of push token strings, all sharing one type, with a hasMore flag and a nullable
 * token.
 */
package com.sendbird.android.auth.result

import com.sendbird.android.auth.push.AuthPushTokenType

data class PushTokenResult(
    val pushTokens: List<String>,
    val type: AuthPushTokenType,
    val hasMore: Boolean,
    val token: String?
)
