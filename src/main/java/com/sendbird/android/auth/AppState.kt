/*
 * Two-valued app visibility state tracked by ApplicationStateHandler.
 */
package com.sendbird.android.auth

internal enum class AppState {
    FOREGROUND, BACKGROUND
}
