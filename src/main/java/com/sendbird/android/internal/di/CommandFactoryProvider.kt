package com.sendbird.android.internal.di

import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.internal.main.SendbirdContext

/**
 * Callback used to provide `com.sendbird.android.auth.network.commands.CommandFactory` object.
 */
internal fun interface CommandFactoryProvider {
    /**
     * Called when [SendbirdChatMainProvider] is trying to create [SendbirdChatMain] object.
     *
     * @param context Internal [SendbirdContext] object.
     */
    fun provide(context: SendbirdContext): CommandFactory
}
