// Stands in for part of the chat SDK: its internal log levels (lower order = more detail) and their public mapping.
package com.sendbird.android.auth.log

import com.sendbird.android.auth.internal.AuthLogLevel

enum class AuthInternalLogLevel(val order: Int) {
    DEV(0),
    INTERNAL(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE);

    fun toExternalLevel(): AuthLogLevel = when (this) {
        DEV, INTERNAL, VERBOSE -> AuthLogLevel.VERBOSE
        DEBUG -> AuthLogLevel.DEBUG
        INFO -> AuthLogLevel.INFO
        WARN -> AuthLogLevel.WARN
        ERROR -> AuthLogLevel.ERROR
        NONE -> AuthLogLevel.NONE
    }

    companion object {
        @JvmStatic
        fun fromExternalLevel(level: AuthLogLevel): AuthInternalLogLevel = when (level) {
            AuthLogLevel.VERBOSE -> VERBOSE
            AuthLogLevel.DEBUG -> DEBUG
            AuthLogLevel.INFO -> INFO
            AuthLogLevel.WARN -> WARN
            AuthLogLevel.ERROR -> ERROR
            AuthLogLevel.NONE -> NONE
        }
    }
}
