/*
 * Declares the callbacks a websocket stat collector receives: connection start, open, LOGI result,
 * disconnect or failure. It also covers session and background events, a state reset and appending
 * a stat directly.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.exception.SendbirdException

internal interface WebSocketStatCollector {
    fun onWebSocketConnectionStarted(hostUrl: String, isDelayedConnection: Boolean)
    fun onWebSocketOpened(dnsLookUpResult: DnsLookUpResult?)
    fun onLogiReceived(logiEventCommand: LogiEventCommand)
    fun onDisconnected(code: Int, reason: String)
    fun onConnectionFailed(e: SendbirdException)
    fun onSessionError()
    fun onSessionRefreshed()
    fun onEnterBackground()
    fun initializeState()
    fun appendStat(stat: DefaultStat)
}
