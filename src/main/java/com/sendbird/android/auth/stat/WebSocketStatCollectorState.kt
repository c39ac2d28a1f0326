/*
 * Tracks one WebSocket connection attempt as a chain of immutable states for statistics: Idle,
 * ConnectionStarted, WsOpened, Connected, Disconnected, with ConnectionFailed reachable from
 * ConnectionStarted or WsOpened. Each transition method builds the next state, carrying forward
 * the host URL, connection id, delayed flag, start time and trial count, and adds latencies
 * measured with getDeviceTimestamp. A WebSocketStatCollector is handed each state through
 * onStateChanged. ConnectionFailed and Connected append a WebSocketConnectionStat when their
 * timing data passes a check, and Disconnected always appends a WebSocketDisconnectedStat;
 * ConnectionFailed and Disconnected then call initializeState on the collector. A failed attempt
 * returns to Idle with the same connection id and one more trial, while a disconnect returns to
 * Idle with a new id and the trial count reset to 1.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.stat.WebSocketStatData.ConnectedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.ConnectionFailedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.ConnectionStartedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.DisconnectedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.IdleStatData
import com.sendbird.android.auth.stat.WebSocketStatData.WsOpenedStatData
import com.sendbird.android.exception.SendbirdException
import java.util.UUID

internal sealed interface WebSocketStatCollectorState {
    /**
     * Uses the runtime class's simple name, so log lines read like "ConnectionFailed
     * onStateChanged()".
     */
    val stateName: String get() = this::class.java.simpleName

    /**
     * The default only logs; ConnectionFailed, Connected and Disconnected override it to also
     * report stats.
     */
    fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
        Logger.d("$stateName onStateChanged()")
    }

    /**
     * A null data means a fresh start; non-null data comes from ConnectionFailed.toIdle or
     * Disconnected.toIdle.
     */
    class Idle(val data: IdleStatData? = null) : WebSocketStatCollectorState {
        /**
         * hostUrl and isDelayedConnection come from the arguments, not from data, while
         * connectionId and accumulatedTrial reuse data when present and otherwise fall back to a
         * new UUID and 1. For example, after two failed attempts toIdle has set the trial to 3,
         * and that value is kept here.
         */
        fun toConnectionStarted(hostUrl: String, isDelayedConnection: Boolean): ConnectionStarted {
            Logger.d("toConnectionStarted(hostUrl: $hostUrl, isDelayedConnection: $isDelayedConnection), data: $data")
            return ConnectionStarted(
                ConnectionStartedStatData(
                    hostUrl = hostUrl,
                    connectionId = data?.connectionId ?: UUID.randomUUID().toString(),
                    isDelayedConnection = isDelayedConnection,
                    connectionStartedAt = getDeviceTimestamp(),
                    accumulatedTrial = data?.accumulatedTrial ?: 1
                )
            )
        }
    }

    data class ConnectionStarted(val data: ConnectionStartedStatData) : WebSocketStatCollectorState {
        /**
         * The open latency is the time since the start, e.g. started at 1000 and opened at 1250
         * gives 250. The dnsLookUpResult may be null and is passed on as is.
         */
        fun toWsOpened(dnsLookUpResult: DnsLookUpResult?): WsOpened {
            return WsOpened(
                WsOpenedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    isDelayedConnection = data.isDelayedConnection,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = getDeviceTimestamp() - data.connectionStartedAt,
                    dnsLookUpResult = dnsLookUpResult
                )
            )
        }
        /**
         * When the attempt fails before the socket opens, webSocketOpenedLatency holds the time
         * until the failure, and logiReceivedLatency stays null.
         */
        fun toConnectionFailed(e: SendbirdException): ConnectionFailed {
            return ConnectionFailed(
                ConnectionFailedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    isDelayedConnection = data.isDelayedConnection,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = getDeviceTimestamp() - data.connectionStartedAt,
                    logiReceivedLatency = null,
                    e = e
                )
            )
        }
    }

    data class WsOpened(val data: WsOpenedStatData) : WebSocketStatCollectorState {
        /**
         * logiReceivedLatency is measured from connectionStartedAt, not from the open, so it
         * includes the open latency. For example, a start at 1000, an open at 1250 and a failure
         * at 1400 give 250 and 400.
         */
        fun toConnectionFailed(e: SendbirdException): ConnectionFailed {
            return ConnectionFailed(
                ConnectionFailedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    isDelayedConnection = data.isDelayedConnection,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = data.webSocketOpenedLatency,
                    logiReceivedLatency = getDeviceTimestamp() - data.connectionStartedAt,
                    e = e
                )
            )
        }
        /**
         * Same measurement as the failure path, so a success at 1400 after the example above also
         * gives a logiReceivedLatency of 400. The DNS result is carried so that createStat can
         * flag a fallback.
         */
        fun toConnected(): Connected {
            return Connected(
                ConnectedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    isDelayedConnection = data.isDelayedConnection,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = data.webSocketOpenedLatency,
                    logiReceivedLatency = getDeviceTimestamp() - data.connectionStartedAt,
                    dnsLookUpResult = data.dnsLookUpResult
                )
            )
        }
    }

    data class ConnectionFailed(val data: ConnectionFailedStatData) : WebSocketStatCollectorState {
        override fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
            // The stat is appended before initializeState, so it is built from this state's data.
            super.onStateChanged(webSocketStatCollector)
            createStat()?.let {
                webSocketStatCollector.appendStat(it)
            }
            webSocketStatCollector.initializeState()
        }
        /**
         * Keeps the connection id so that retries share one id, and adds one to the trial count,
         * e.g. 1 becomes 2.
         */
        fun toIdle(): Idle {
            return Idle(
                IdleStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    isDelayedConnection = data.isDelayedConnection,
                    accumulatedTrial = data.accumulatedTrial + 1
                )
            )
        }

        private fun createStat(): DefaultStat? {
            with(data) {
                // A stat is produced only when both values are positive. An open latency of 0,
                // such as a failure in the same millisecond as the start, produces no stat and
                // returns null.
                if (connectionStartedAt > 0L && webSocketOpenedLatency > 0L) {
                    return WebSocketConnectionStat(
                        connectionId = connectionId,
                        hostUrl = hostUrl,
                        success = false,
                        webSocketOpenedLatency = webSocketOpenedLatency,
                        accumulatedTrial = accumulatedTrial,
                        logiReceivedLatency = logiReceivedLatency,
                        errorCode = e.code,
                        errorDescription = e.message
                    )
                }
            }
            return null
        }

    }

    data class Connected(val data: ConnectedStatData) : WebSocketStatCollectorState {
        override fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
            super.onStateChanged(webSocketStatCollector)
            createStat()?.let {
                webSocketStatCollector.appendStat(it)
            }
        }
        /**
         * Drops all timing fields, so the Disconnected state keeps only the host, id, delayed
         * flag, error code and reason.
         */
        fun toDisconnected(errorCode: Int, reason: String): Disconnected {
            return Disconnected(
                DisconnectedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    isDelayedConnection = data.isDelayedConnection,
                    errorCode = errorCode,
                    reason = reason
                )
            )
        }

        private fun createStat(): DefaultStat? {
            with(data) {
                // Uses the same positivity check as ConnectionFailed.createStat, but reports
                // success = true.
                if (connectionStartedAt > 0L && webSocketOpenedLatency > 0L) {
                    // A connection made through the fallback DNS is still reported with an error code
                    val errorCode: Int? = if (dnsLookUpResult == DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS) 800210 else null
                    // Both errorCode and errorDescription are null unless the DNS lookup needed
                    // the fallback.
                    val errorDescription: String? = if (dnsLookUpResult == DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS) "WebSocket connection succeeded with fallback DNS" else null
                    return WebSocketConnectionStat(
                        connectionId = connectionId,
                        hostUrl = hostUrl,
                        success = true,
                        webSocketOpenedLatency = webSocketOpenedLatency,
                        accumulatedTrial = accumulatedTrial,
                        logiReceivedLatency = logiReceivedLatency,
                        errorCode = errorCode,
                        errorDescription = errorDescription
                    )
                }
            }
            return null
        }


    }

    data class Disconnected(val data: DisconnectedStatData) : WebSocketStatCollectorState {
        override fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
            super.onStateChanged(webSocketStatCollector)
            // Unlike the other reporting states, this append is unconditional because createStat
            // never returns null here.
            webSocketStatCollector.appendStat(createStat())
            webSocketStatCollector.initializeState()
        }
        /**
         * Starts a new attempt with a new UUID, a trial count of 1 and isDelayedConnection false,
         * unlike ConnectionFailed.toIdle, which keeps the id and increments the trial.
         */
        fun toIdle(): Idle {
            return Idle(
                IdleStatData(
                    hostUrl = data.hostUrl,
                    connectionId = UUID.randomUUID().toString(),
                    isDelayedConnection = false,
                    accumulatedTrial = 1
                )
            )
        }

        /**
         * Carries only the close code and reason; the host and connection id are not included in
         * this stat.
         */
        private fun createStat(): DefaultStat {
            return WebSocketDisconnectedStat(
                errorCode = data.errorCode,
                errorDescription = data.reason
            )
        }
    }
}
