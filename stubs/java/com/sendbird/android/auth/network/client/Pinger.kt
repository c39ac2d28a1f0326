// Stands in for the chat SDK's Pinger: while the socket is connected, sends a PING after each ping interval without
// traffic, and reports a pong timeout when nothing arrives within the pong timeout after a ping.
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ws.PingCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class Pinger(
    private val context: SendbirdAuthContext,
    private val pingIntervalSec: Int,
    private val pongTimeoutSec: Int,
    private val send: (SendSBCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit,
) {
    private val scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("pinger"))
    private var pingTask: ScheduledFuture<*>? = null
    private var pongTask: ScheduledFuture<*>? = null
    @Volatile
    private var lastActiveAt = System.currentTimeMillis()

    @Synchronized
    fun start() {
        stop()
        lastActiveAt = System.currentTimeMillis()
        val periodMs = pingIntervalSec * 1000L
        pingTask = scheduler.scheduleWithFixedDelay({ pingIfIdle() }, periodMs, periodMs, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop() {
        pingTask?.cancel(false)
        pingTask = null
        pongTask?.cancel(false)
        pongTask = null
    }

    /** Any frame from the server counts as activity and answers a pending ping. */
    @Synchronized
    fun onActive() {
        lastActiveAt = System.currentTimeMillis()
        pongTask?.cancel(false)
        pongTask = null
    }

    @Synchronized
    private fun pingIfIdle() {
        if (System.currentTimeMillis() - lastActiveAt < pingIntervalSec * 1000L - 100 || pongTask != null) return
        try {
            send(PingCommand(context.isActive))
        } catch (e: SendbirdException) {
            Logger.dev("ping failed: $e")
        }
        pongTask = scheduler.schedule({
            synchronized(this) { pongTask = null }
            onPongTimedOut(SendbirdException("Pong not received within $pongTimeoutSec s.", 800180))
        }, pongTimeoutSec * 1000L, TimeUnit.MILLISECONDS)
    }
}
