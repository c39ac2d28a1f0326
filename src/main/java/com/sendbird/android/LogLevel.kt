/*
 * Converts each LogLevel to the same-named AuthLogLevel; with no else branch, a new level must be
 * mapped before this compiles.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.AuthLogLevel

internal val LogLevel.toAuthLogLevel get() = when (this) {
    LogLevel.VERBOSE -> AuthLogLevel.VERBOSE
    LogLevel.DEBUG -> AuthLogLevel.DEBUG
    LogLevel.INFO -> AuthLogLevel.INFO
    LogLevel.WARN -> AuthLogLevel.WARN
    LogLevel.ERROR -> AuthLogLevel.ERROR
    LogLevel.NONE -> AuthLogLevel.NONE
}
