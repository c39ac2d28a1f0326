/*
 * Contract for sending a request with an optional session key and getting JSON back, cancelling
 * requests, and changing the base URL.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.ApiRequest

internal interface ApiClient {
    fun send(request: ApiRequest, sessionKey: String?): JsonObject
    @Throws(InterruptedException::class)
    fun cancelRequest(requestId: String): Boolean
    fun cancelAllRequests()
    var baseUrl: String
    fun evictAllConnections()
}
