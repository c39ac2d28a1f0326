/*
 * Maps each auth-module connection state to the same-named ConnectionState; the when has no else
 * branch, so new states must be mapped.
 */
package com.sendbird.android

import com.sendbird.android.auth.AuthConnectionState

internal fun AuthConnectionState.toConnectionState(): ConnectionState {
    return when (this) {
        AuthConnectionState.CONNECTING -> ConnectionState.CONNECTING
        AuthConnectionState.OPEN -> ConnectionState.OPEN
        AuthConnectionState.CLOSED -> ConnectionState.CLOSED
    }
}
