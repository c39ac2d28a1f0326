package com.sendbird.android.internal.di

/**
 * Callback used to provide encryption key for [SendbirdChatMainProvider].
 */
internal fun interface EKeyProvider {
    /**
     * Called when [SendbirdChatMainProvider] is trying to create [SendbirdChatMain] object.
     */
    fun provide(): String
}
