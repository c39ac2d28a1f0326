/*
 * Supplies a request queue on demand. Each invocation asks the provider again and reads main's
 * apiClient and webSocketClient at call time.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.RequestQueue

internal class SendbirdAuthMainRequestQueueClosure2(
    private val requestQueueProvider: RequestQueueProvider,
    private val main: SendbirdAuthMain
) : () -> RequestQueue {
    override fun invoke(): RequestQueue {
        return requestQueueProvider.provide(main, main.apiClient, main.webSocketClient)
    }
}
