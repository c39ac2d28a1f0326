/*
 * Bundles the factories that build the chat core. The three network providers go into an auth
 * provider that is built once at construction. The DB and command-factory providers are passed
 * unchanged to each SendbirdChatMain it creates. Each parameter has a top-level default, so a
 * caller can override only the pieces it needs.
 */
package com.sendbird.android.internal.di

import com.sendbird.android.auth.ApiClientProvider
import com.sendbird.android.auth.RequestQueueProvider
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.SendbirdAuthMainProvider
import com.sendbird.android.auth.WebSocketClientProvider
import com.sendbird.android.auth.defaultApiClientProvider
import com.sendbird.android.auth.defaultRequestQueueProvider
import com.sendbird.android.auth.defaultWebSocketClientProvider
import com.sendbird.android.internal.main.SendbirdChatMain
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.InitParams

/**
 * Provider used to provide [SendbirdChatMain].
 */
internal class SendbirdChatMainProvider(
    internal val webSocketClientProvider: WebSocketClientProvider = defaultWebSocketClientProvider,
    internal val requestQueueProvider: RequestQueueProvider = defaultRequestQueueProvider,
    internal val apiClientProvider: ApiClientProvider = defaultApiClientProvider,
    internal val dbProvider: DBProvider = defaultDbProvider,
    internal val commandFactoryProvider: CommandFactoryProvider = defaultCommandFactoryProvider,
) {
    /**
     * Built from the same three provider instances that are kept as properties, so it always
     * matches them.
     */
    internal val authMainProvider = SendbirdAuthMainProvider(
        webSocketClientProvider, requestQueueProvider, apiClientProvider
    )

    internal fun provideSendbirdChatMain(initParams: InitParams, sendbirdAuthMain: SendbirdAuthMain): SendbirdChatMain {
        // A new SendbirdContext is made on every call, so two calls with the same arguments give
        // separate contexts and separate SendbirdChatMain objects.
        val context = SendbirdContext(initParams, sendbirdAuthMain)
        return SendbirdChatMain(initParams.appId, context, dbProvider, commandFactoryProvider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendbirdChatMainProvider) return false

        // The three network providers are compared through authMainProvider, which was built from
        // them, rather than one by one.
        if (authMainProvider != other.authMainProvider) return false
        if (dbProvider != other.dbProvider) return false
        if (commandFactoryProvider != other.commandFactoryProvider) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds all five constructor providers in constructor order, using the usual 31
        // multiplier.
        var result = webSocketClientProvider.hashCode()
        result = 31 * result + requestQueueProvider.hashCode()
        result = 31 * result + apiClientProvider.hashCode()
        result = 31 * result + dbProvider.hashCode()
        result = 31 * result + commandFactoryProvider.hashCode()
        return result
    }
}
