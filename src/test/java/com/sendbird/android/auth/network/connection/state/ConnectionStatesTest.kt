/*
 * Unit-tests the socket connection states with no real socket, through a ConnectionManagerContext
 * implementation that logs each destination state and each reconnect, stat and notification call.
 * Its changeState destroys the current state, then creates and dispatches the next one, so a
 * state's entry work runs as soon as it is entered. The first test gives a connected state a pong
 * timeout and checks the disconnect stat and the move to reconnecting. The second drives
 * ReconnectingState through its retries using a short backoff until it gives up.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.NetworkReceiver
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.ConnectionManagerData
import com.sendbird.android.auth.stat.DefaultStat
import com.sendbird.android.auth.stat.WebSocketStatCollector
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdPongTimedOutException
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** Transitions of the connection states, driven through a recording manager context. */
@RunWith(RobolectricTestRunner::class)
class ConnectionStatesTest {
    /**
     * Most members are no-ops or fixed values; only states, events and current change. The lists
     * are copy-on-write so the test thread can read them while a state appends to them, as the
     * eventually checks require.
     */
    private class Manager(override val connectionConfig: ConnectionConfig) : ConnectionManagerContext {
        val states = CopyOnWriteArrayList<String>()
        val events = CopyOnWriteArrayList<String>()
        /**
         * Starts in InitializedState so that the first changeState has a state to destroy.
         */
        var current: SocketConnectionState = InitializedState
        override var connectionManagerData = ConnectionManagerData("token", "ws://host")
        override val wsStatCollector = object : WebSocketStatCollector {
            override fun onWebSocketConnectionStarted(hostUrl: String, isDelayedConnection: Boolean) {}
            override fun onWebSocketOpened(dnsLookUpResult: DnsLookUpResult?) {}
            override fun onLogiReceived(logiEventCommand: LogiEventCommand) {}
            // The only stat that is recorded: the disconnect code and reason, which the first test
            // checks.
            override fun onDisconnected(code: Int, reason: String) { events += "stat $code $reason" }
            override fun onConnectionFailed(e: SendbirdException) {}
            override fun onSessionError() {}
            override fun onSessionRefreshed() {}
            override fun onEnterBackground() {}
            override fun initializeState() {}
            override fun appendStat(stat: DefaultStat) {}
        }
        override val currentUser: AuthUser? = null
        override val useLocalCache = false
        override val isNetworkAwarenessReconnection = true
        override val totalConnectionTimeout = Milliseconds(60_000)
        override val hasSessionKey = true
        override fun tryConnect() {}
        override fun tryReconnect(isDelayedConnection: Boolean) { events += "try reconnect" }
        override fun tryDisconnect() {}
        /**
         * The name is recorded before the switch, so states lists destinations in the order they
         * were asked for.
         */
        override fun changeState(destination: SocketConnectionState) {
            states += destination.stateName
            current.onDestroy(this)
            current = destination
            destination.onCreate(this)
            destination.onStateDispatched(this)
        }
        override fun startStateTimer(delay: Milliseconds) {}
        override fun stopStateTimer() {}
        override fun setLogiCommandSucceeded(command: LogiEventCommand.Succeeded) {}
        override fun notifyConnectionDelayed(retryAfter: Seconds) {}
        override fun notifyReconnected() {}
        override fun notifyReconnectionStarted() { events += "reconnecting" }
        override fun notifyReconnectionFailed() { events += "reconnect failed" }
        override fun notifyConnected() {}
        override fun notifyDisconnected() {}
        override fun startPinger() {}
        override fun notifySessionRelatedError(e: SendbirdException): Any? = null
        /**
         * Runs the lambda right away on the caller's thread, so any work the states hand over here
         * is synchronous.
         */
        override fun runHandler(lambda: () -> Unit) = lambda()
        override fun setUserInfoFromCache() = false
    }

    /**
     * The same polling as the other tests, with a 5 s limit and 20 ms steps.
     */
    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun aPongTimeoutWhileConnectedDisconnectsAndStartsReconnecting() {
        val manager = Manager(ConnectionConfig())
        val context = SendbirdAuthContext(
            RuntimeEnvironment.getApplication(), "app", null, false, false, NetworkReceiver(null), true,
            SendbirdSdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), Broadcaster()
        )
        // Built from a logi success parsed from JSON holding a user id and a key; current is
        // assigned directly rather than through changeState, so states starts empty.
        val connected = ConnectedState(LogiEventCommand.Succeeded(context, """{"user_id":"ada","key":"k"}"""))
        manager.current = connected
        // No web socket is passed, only the pong-timeout exception.
        connected.onWebSocketFailedUnexpectedly(manager, null, SendbirdPongTimedOutException("no pong"))
        assertEquals(listOf("InternalDisconnectedState", "ReconnectingState"), manager.states.toList())
        // 800120 and ping_pong_timedout are the code and reason the state reports to the stat
        // collector for a pong timeout.
        assertEquals("stat 800120 ping_pong_timedout", manager.events.first())
        // Polled, since the attempt may come after changeState has returned.
        eventually { "try reconnect" in manager.events }
    }

    @Test
    fun reconnectingRetriesWithBackoffThenGivesUp() {
        // reconnectInterval is in seconds: 0.05 s gives a first delay of 50 ms, and a multiplier
        // of 2 gives 50, 100 and 200 ms for retries 0 to 2.
        val config = ConnectionConfig().apply { reconnectInterval = 0.05f; reconnectMultiplier = 2f; maxRetryCount = 3 }
        assertEquals(listOf(50f, 100f, 200f), (0..2).map { config.getRetryDelayMillis(it) })
        val manager = Manager(config)
        manager.changeState(ReconnectingState(lazyCallAllowed = true))
        // Each round waits for attempt it+1 and then reports close code 1006 as though that
        // attempt failed; the third failure uses up maxRetryCount.
        repeat(3) {
            eventually { manager.events.count { it == "try reconnect" } == it + 1 }
            manager.current.onWebSocketClosedUnexpectedly(manager, 1006)
        }
        // No state change happens between retries: ReconnectingState handles each failure itself
        // until it moves to InternalDisconnectedState.
        assertEquals(listOf("ReconnectingState", "InternalDisconnectedState"), manager.states.toList())
        assertEquals("reconnect failed", manager.events.last())
    }
}
