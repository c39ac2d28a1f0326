/*
 * Callback pair for app foreground and background transitions.
 */
package com.sendbird.android.auth

interface ApplicationStateListener {
    fun onEnterForeground()
    fun onEnterBackground()
}
