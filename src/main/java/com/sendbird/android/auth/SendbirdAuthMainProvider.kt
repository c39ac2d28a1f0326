/*
 * Builds a SendbirdAuthMain from init params and an application state handler. It passes along its
 * three client factories and a NetworkReceiver that wraps the context's connectivity service.
 * Equality and hashing look only at the three factories, so two providers holding equal factories
 * compare equal.
 */
package com.sendbird.android.auth

import android.content.Context
import android.net.ConnectivityManager

internal class SendbirdAuthMainProvider(
    val webSocketClientProvider: WebSocketClientProvider = defaultWebSocketClientProvider,
    val requestQueueProvider: RequestQueueProvider = defaultRequestQueueProvider,
    val apiClientProvider: ApiClientProvider = defaultApiClientProvider
) {
    fun provideSendbirdAuthMain(
        params: SendbirdAuthInitParams,
        applicationStateHandler: ApplicationStateHandler
    ) = SendbirdAuthMain(
        params,
        applicationStateHandler,
        NetworkReceiver(params.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
        requestQueueProvider,
        apiClientProvider,
        webSocketClientProvider
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendbirdAuthMainProvider) return false

        if (webSocketClientProvider != other.webSocketClientProvider) return false
        if (requestQueueProvider != other.requestQueueProvider) return false
        return apiClientProvider == other.apiClientProvider
    }

    /**
     * Mixes the three hashes in the same order that equals compares them. For example, hashes 1, 2
     * and 3 give 31*1+2 = 33, then 31*33+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = webSocketClientProvider.hashCode()
        result = 31 * result + requestQueueProvider.hashCode()
        result = 31 * result + apiClientProvider.hashCode()
        return result
    }
}
