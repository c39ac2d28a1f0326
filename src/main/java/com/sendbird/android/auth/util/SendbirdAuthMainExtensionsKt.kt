/*
 * Factory extensions build the networking, user, push and statistics components of a
 * SendbirdAuthMain and pass its context into each. The DNS defaults follow context.useDnsFallback.
 * createRequestQueue links the queue back to the main object and to its current user manager.
 */
@file:JvmName("SendbirdAuthMainExtensionsKt")

package com.sendbird.android.auth.util

import android.content.Context

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.RequestQueueImpl
import com.sendbird.android.auth.network.SendbirdDns
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.client.ApiClientImpl
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.stat.SDK_STATS_ATTRIBUTE_TABLE
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.PushManager

import okhttp3.Dns

/**
 * Each call gets a new Broadcaster unless the caller supplies one.
 */
internal fun SendbirdAuthMain.createWebSocketClient(
    broadcaster: Broadcaster<WebSocketClientEventListener> = Broadcaster(),
    dns: SendbirdDns = SendbirdDns(useDnsFallback = context.useDnsFallback)
): WebSocketClient {
    return WebSocketClientImpl(context, broadcaster, dns)
}

internal fun SendbirdAuthMain.createRequestQueue(
    apiClient: ApiClient,
    webSocketClient: WebSocketClient
): RequestQueue {
    // Here the stats manager comes from the main object, unlike createApiClient, which takes it as
    // a parameter. The main object itself receives the queue's events.
    return RequestQueueImpl(
        context,
        apiClient,
        webSocketClient,
        statsCollectorManager,
        requestQueueEventListener = this,
        userCacheDelegate = currentUserManager
    )
}

internal fun SendbirdAuthMain.createApiClient(
    baseUrl: String,
    statsCollectorManager: StatCollectorManager,
    dns: Dns = SendbirdDns(useDnsFallback = context.useDnsFallback)
): ApiClient {
    return ApiClientImpl(context, baseUrl, statsCollectorManager, dns)
}

internal fun SendbirdAuthMain.createAuthUser(jsonObject: JsonObject) = AuthUser(context, jsonObject)

/**
 * Receives two contexts: the Android application context taken from the argument, and the SDK
 * context held by the main object.
 */
internal fun SendbirdAuthMain.createPushManager(context: Context) = PushManager(context.applicationContext, this.context)

internal fun SendbirdAuthMain.createLogiEventSucceededCommand(payload: String) =
    LogiEventCommand.Succeeded(context, payload)

/**
 * By default every stat type listed in any entry of SDK_STATS_ATTRIBUTE_TABLE is allowed.
 * toMutableSet copies the given set, so the manager holds its own mutable copy and the caller's
 * set is never changed through it.
 */
internal fun SendbirdAuthMain.createStatCollectorManager(
    allowedStatTypes: Set<StatType> = SDK_STATS_ATTRIBUTE_TABLE.values.flatten().toMutableSet(),
    sendStat: (UploadStatsRequest) -> com.sendbird.android.auth.internal.utils.Response<JsonObject>
): StatCollectorManager {
    return StatCollectorManager(context, allowedStatTypes.toMutableSet(), sendStat)
}
