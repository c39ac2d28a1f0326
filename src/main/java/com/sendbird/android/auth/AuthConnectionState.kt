/*
 * Lifecycle states of the auth connection.
 */
package com.sendbird.android.auth

internal enum class AuthConnectionState {
    CONNECTING,
    OPEN,
    CLOSED;
}
