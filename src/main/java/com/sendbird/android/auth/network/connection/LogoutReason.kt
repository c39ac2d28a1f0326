package com.sendbird.android.auth.network.connection

// Representing the reason for logout, not the reason for disconnect.
internal enum class LogoutReason {
    NORMAL,

    SESSION_KEY_EXPIRED,

    SESSION_TOKEN_REVOKED,

    LOGI_EXCEPTION,

    WEB_SOCKET_NOT_CONNECTED,

    RECONNECTION_FAILED,

    EXTERNAL_DISCONNECT,
}
