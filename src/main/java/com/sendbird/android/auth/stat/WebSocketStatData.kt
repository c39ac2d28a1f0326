/*
 * Describes a WebSocket connection attempt as a set of immutable data classes, one for each stage
 * named by its class. Each stage repeats the host, connection id and delayed flag. Later stages
 * also copy the earlier start time and trial count, and add latencies, a DNS result or an error.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.exception.SendbirdException

/**
 * Being sealed, every implementation sits in this file, so a `when` over it can be exhaustive
 * without an else branch.
 */
internal sealed interface WebSocketStatData {
    val hostUrl: String
    val connectionId: String
    val isDelayedConnection: Boolean

    /**
     * Has no start time yet, only the running trial count.
     */
    data class IdleStatData(
        override val hostUrl: String,
        override val connectionId: String,
        override val isDelayedConnection: Boolean,
        val accumulatedTrial: Int
    ) : WebSocketStatData

    data class ConnectionStartedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        override val isDelayedConnection: Boolean,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int
    ) : WebSocketStatData

    data class WsOpenedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        override val isDelayedConnection: Boolean,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val dnsLookUpResult: DnsLookUpResult?
    ) : WebSocketStatData

    /**
     * Here `logiReceivedLatency` may be null, unlike in ConnectedStatData, so a failure can be
     * recorded without that latency.
     */
    data class ConnectionFailedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        override val isDelayedConnection: Boolean,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val logiReceivedLatency: Long?,
        val e: SendbirdException
    ) : WebSocketStatData

    /**
     * Both latencies are required, and the DNS result stays optional.
     */
    data class ConnectedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        override val isDelayedConnection: Boolean,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val logiReceivedLatency: Long,
        val dnsLookUpResult: DnsLookUpResult?
    ) : WebSocketStatData

    /**
     * Keeps no start time or trial count, only an error code and reason string.
     */
    data class DisconnectedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        override val isDelayedConnection: Boolean,
        val errorCode: Int,
        val reason: String
    ) : WebSocketStatData
}
