/*
 * Tracks one websocket connection attempt as a state machine. Each callback holds the instance
 * lock, checks the current WebSocketStatCollectorState and asks it for the next state. changeState
 * then stores that state and hands the collector to its onStateChanged. The expected order is
 * start from Idle, then open, then LOGI, then disconnect or failure. Calls out of that order
 * either reset the collector to Idle or are ignored.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.exception.SendbirdException

internal class WebSocketStatCollectorImpl(private val statsCollectorManager: StatCollectorManager) : WebSocketStatCollector {
    private var webSocketStatCollectorState: WebSocketStatCollectorState = WebSocketStatCollectorState.Idle()

    @Synchronized
    override fun onWebSocketConnectionStarted(hostUrl: String, isDelayedConnection: Boolean) {
        Logger.d("onWebSocketConnectionStarted(delayed: $isDelayedConnection)")
        // Only Idle can begin tracking. Two starts in a row go Idle to ConnectionStarted, and then
        // back to Idle instead of starting again.
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.Idle -> {
                currentState.toConnectionStarted(hostUrl, isDelayedConnection)
            }

            else -> {
                WebSocketStatCollectorState.Idle()
            }
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onWebSocketOpened(dnsLookUpResult: DnsLookUpResult?) {
        Logger.d("onWebSocketOpened(dnsLookUpResult: $dnsLookUpResult)")
        // An open without a preceding start resets to Idle. A null dnsLookUpResult is passed
        // through unchanged.
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.ConnectionStarted -> {
                currentState.toWsOpened(dnsLookUpResult)
            }

            else -> {
                WebSocketStatCollectorState.Idle()
            }
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onLogiReceived(logiEventCommand: LogiEventCommand) {
        Logger.d("onLogiReceived")
        (webSocketStatCollectorState as? WebSocketStatCollectorState.WsOpened)?.let { currentState ->
            val nextState = when (logiEventCommand) {
                is LogiEventCommand.Succeeded -> {
                    currentState.toConnected()
                }

                is LogiEventCommand.Failed -> {
                    currentState.toConnectionFailed(logiEventCommand.exception)
                }
            }
            changeState(nextState)
        }
    }

    @Synchronized
    override fun onDisconnected(code: Int, reason: String) {
        Logger.d("onDisconnected(code: $code, reason: $reason)")
        // Only a Connected state records a disconnect. Any other state returns early, skipping
        // changeState and its log line.
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.Connected -> {
                currentState.toDisconnected(code, reason)
            }

            else -> {
                return
            }
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onConnectionFailed(e: SendbirdException) {
        Logger.d("onConnectionFailed(e: $e)")
        // A failure is recorded only before LOGI succeeds. In Idle, Connected or a finished state
        // the call changes nothing.
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.ConnectionStarted -> {
                currentState.toConnectionFailed(e)
            }

            is WebSocketStatCollectorState.WsOpened -> {
                currentState.toConnectionFailed(e)
            }

            else -> {
                return
            }
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onSessionError() {
        Logger.d("onSessionError")
        // Drops the current tracking whatever the state. It still runs the new Idle's
        // onStateChanged.
        changeState(WebSocketStatCollectorState.Idle())
    }

    @Synchronized
    override fun onSessionRefreshed() {
        Logger.d("onSessionRefreshed")
        // Leaves the state machine untouched and appends a failed SESSION_EXPIRED disconnect stat
        // directly.
        appendStat(
            WebSocketDisconnectedStat(
                success = false,
                errorCode = 400309,
                errorDescription = WebSocketDisconnectedStat.SESSION_EXPIRED
            )
        )
    }

    @Synchronized
    override fun onEnterBackground() {
        Logger.d("onEnterBackground")
        changeState(WebSocketStatCollectorState.Idle())
    }

    @Synchronized
    override fun initializeState() {
        Logger.d("initializeState")
        // An already Idle collector returns without calling changeState. ConnectionFailed and
        // Disconnected build Idle through their own toIdle, while any other state gets a fresh
        // Idle.
        when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.Idle -> return
            else -> {
                val nextState = when (currentState) {
                    is WebSocketStatCollectorState.ConnectionFailed -> {
                        currentState.toIdle()
                    }

                    is WebSocketStatCollectorState.Disconnected -> {
                        currentState.toIdle()
                    }

                    else -> {
                        WebSocketStatCollectorState.Idle()
                    }
                }
                changeState(nextState)
            }
        }
    }

    @Synchronized
    override fun appendStat(stat: DefaultStat) {
        // Runs under the same lock as the transitions. JVM monitors are reentrant, so this can be
        // called from onStateChanged inside changeState.
        statsCollectorManager.append(stat as BaseStat)
    }

    @Synchronized
    private fun changeState(nextState: WebSocketStatCollectorState) {
        // Logs the old state's class before the field is overwritten.
        Logger.d("changeState ${webSocketStatCollectorState::class.simpleName} -> ${nextState::class.simpleName}")
        this.webSocketStatCollectorState = nextState
        // The field is assigned first, so onStateChanged and any reentrant call it makes see the
        // collector already in nextState.
        nextState.onStateChanged(this)
    }
}
