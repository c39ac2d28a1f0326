/*
 * Runs the auth layer end to end against a loopback server whose chat handler answers connect,
 * REST and stat requests and can also drop, expire or revoke a session. setUp destroys any main
 * kept for the app id and then calls getOrCreate, so each test talks to its own SendbirdAuthMain.
 * The helpers turn the main's callbacks into blocking waits with time limits, and each test then
 * checks both the client's state and what the server handler recorded. tearDown disconnects first
 * and destroys second, so the next test does not start with a live session.
 */
package com.sendbird.android.auth

import org.robolectric.RuntimeEnvironment
import com.miralio.stubs.ChatHandler
import com.miralio.stubs.LoopbackServer
import com.sendbird.android.auth.handler.AuthConnectionHandler
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.api.user.UpdateUserInfoRequest
import com.sendbird.android.auth.network.commands.api.user.friends.AddFriendsRequest
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus
import com.sendbird.android.auth.push.AuthPushTokenType
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The chat SDK's auth layer (connection engine, request queue, session, push, stats) against the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatConnectionTest {
    /**
     * Server-side handle, used to read and change what the server holds: connected users,
     * sessions, user records, push tokens and uploaded stats.
     */
    private lateinit var chat: ChatHandler
    private lateinit var main: SendbirdAuthMain

    @Before
    fun setUp() {
        chat = LoopbackServer.start().handler(ChatHandler::class.java)
        SendbirdAuth.applicationStateHandler.onActivityResumedInternal()
        // Another test class's session for the same app (kept per app id in this JVM) is not this test's.
        SendbirdAuth.sendbirdAuthMainMap["preview-chat-app"]?.destroy()
        main = SendbirdAuth.getOrCreate(
            SendbirdAuthInitParams(
                RuntimeEnvironment.getApplication(), "preview-chat-app", "1.0", false, false,
                SendbirdSdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), SendbirdAuthMainProvider()
            )
        )
    }

    @After
    fun tearDown() {
        // The disconnect wait sits inside try so that destroy in finally still runs if the
        // callback never arrives and get throws TimeoutException.
        try {
            val done = CompletableFuture<Unit>()
            main.disconnect { done.complete(Unit) }
            done.get(10, TimeUnit.SECONDS)
        } finally {
            main.destroy()
        }
    }

    /**
     * Blocks until the connect callback fires and returns its user and exception as a pair; the
     * tests treat a null exception as success, and a callback that never arrives fails after ten
     * seconds.
     */
    private fun connect(userId: String, token: String? = null): Pair<AuthUser?, SendbirdException?> {
        val result = CompletableFuture<Pair<AuthUser?, SendbirdException?>>()
        main.connect(userId, token) { user, e -> result.complete(user to e) }
        return result.get(10, TimeUnit.SECONDS)
    }

    /**
     * Turns a callback-style call into a blocking one: block receives a function that completes
     * the future, and the first value passed to it is returned, because complete on a finished
     * future has no effect.
     */
    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        block { result.complete(it) }
        return result.get(10, TimeUnit.SECONDS)
    }

    /**
     * Polls every 50 ms for up to 20 s and then asserts once more, so a condition that becomes
     * true right at the deadline still passes.
     */
    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(condition())
    }

    /**
     * Registers a connection handler under the key "test" and returns the list it writes to; each
     * callback appends a short label, so tests can compare the exact sequence.
     */
    private fun events(): MutableList<String> = mutableListOf<String>().also { events ->
        main.addConnectionHandler("test", object : AuthConnectionHandler {
            override fun onConnected(userId: String) { events += "connected $userId" }
            override fun onDisconnected(userId: String) { events += "disconnected $userId" }
            override fun onReconnectSucceeded() { events += "reconnected" }
            override fun onReconnectFailed() { events += "reconnect failed" }
            override fun onConnectionDelayed(retryAfter: Long) { events += "delayed" }
            override fun onReconnectStarted() { events += "reconnecting" }
        })
    }

    @Test
    fun connectsWithTokenAndReconnectsAfterTheSocketDrops() {
        val events = events()
        // With a token, the server handler checks it; on success the returned user carries the
        // nickname the server stores for that id.
        val (user, e) = connect("ada", "ada-token")
        assertNull(e)
        assertEquals("Ada", user!!.nickname)
        assertEquals(AuthConnectionState.OPEN, main.connectionState)
        assertTrue(chat.isConnected("ada"))

        // The device loses the connection: the socket fails under the client.
        (main.webSocketClient as WebSocketClientImpl).webSocket!!.cancel()
        eventually { "reconnected" in events }
        assertEquals(AuthConnectionState.OPEN, main.connectionState)
        assertTrue(chat.isConnected("ada"))
        // The whole list is compared, so an extra entry such as a failed reconnect or a second
        // connected event fails the test.
        assertEquals(listOf("connected ada", "reconnecting", "reconnected"), events.toList())
    }

    @Test
    fun wrongTokenIsRefusedAndLeavesTheUserSignedOut() {
        // The server handler refuses this token, so the callback brings no user and an exception
        // whose code the test pins to 400302.
        val (user, e) = connect("ada", "not-ada")
        assertNull(user)
        assertEquals(400302, e!!.code)
        // A refused login leaves nothing half open: the state is CLOSED and there is no current
        // user.
        assertEquals(AuthConnectionState.CLOSED, main.connectionState)
        assertNull(main.currentUser)
    }

    @Test
    fun disconnectClosesTheSocketAndTellsTheHandlers() {
        val events = events()
        // No token is passed; the server handler accepts this user without one.
        connect("grace")
        await<Unit> { done -> main.disconnect { done(Unit) } }
        assertEquals(AuthConnectionState.CLOSED, main.connectionState)
        assertNull(main.currentUser)
        // The handler event and the server-side drop can land after the disconnect callback, so
        // both are polled for.
        eventually { "disconnected grace" in events && !chat.isConnected("grace") }
    }

    @Test
    fun restRequestsGoThroughTheQueueAndServerErrorsBecomeSdkExceptions() {
        // Sent before any connect: the queue's future yields a failure carrying
        // SendbirdConnectionRequiredException.
        val loggedOut = main.requestQueue.send(UpdateUserInfoRequest("X", null, null, "grace")).get()
        assertTrue((loggedOut as Response.Failure).e is SendbirdConnectionRequiredException)

        connect("grace")
        val e = await<SendbirdException?> { done ->
            main.currentUserManager.updateCurrentUserInfo(Either.Left(UpdateUserInfoRequest("Grace H", null, null, "grace"))) { done(it) }
        }
        assertNull(e)
        assertEquals("Grace H", main.currentUser!!.nickname)
        // Both sides are checked: the cached current user and the record kept by the server
        // handler.
        assertEquals("Grace H", chat.user("grace").get("nickname").asString)

        // A user id the server does not know comes back as Response.Failure, and the
        // SendbirdException carries the server's code, here 400201.
        val refused = main.requestQueue.send(AddFriendsRequest(listOf("nobody"), "grace")).get()
        assertEquals(400201, (refused as Response.Failure).e.code)
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheRequestSucceeds() {
        // Only stats uploaded after this count are examined, through drop(before).
        val before = chat.stats().size
        connect("linus")
        val oldKey = main.requestQueue.sessionManager.sessionKey
        // The server invalidates the key, so the next REST call is refused and the session manager
        // has to obtain a new key before the request can succeed.
        chat.expireSession("linus")
        val added = main.requestQueue.send(AddFriendsRequest(listOf("ada"), "linus")).get()
        assertTrue(added.toString(), added is Response.Success)
        // A different key after the success shows the request went through a refresh and did not
        // complete with the old key.
        assertNotEquals(oldKey, main.requestQueue.sessionManager.sessionKey)
        // the refresh is reported as a disconnect whose description is the reason's own value
        val disconnects = { chat.stats().drop(before).filter { it.get("stat_type")?.asString == "ws:disconnect" } }
        // onAuthenticated is called on every poll because the disconnect stat may be recorded only
        // after the first call.
        eventually {
            main.statsCollectorManager.onAuthenticated()
            disconnects().isNotEmpty()
        }
        assertEquals("session_expired", disconnects()[0].getAsJsonObject("data").get("error_description").asString)
    }

    @Test
    fun aRevokedSessionLogsTheUserOut() {
        val events = events()
        connect("linus")
        // Unlike expiry, revocation is expected to end the session on the client with no client
        // call at all: the state becomes CLOSED and the user is cleared.
        chat.revokeSession("linus")
        eventually { main.connectionState == AuthConnectionState.CLOSED && main.currentUser == null }
        eventually { "disconnected linus" in events }
    }

    @Test
    fun pushTokensAreRegisteredAndUnregisteredAndPreferencesKept() {
        connect("ada", "ada-token")
        val users = main.currentUserManager
        // The three false flags are passed as they stand; only the status is kept from the
        // callback.
        val status = await<AuthPushTokenRegistrationStatus> { done ->
            users.registerPushToken(AuthPushTokenType.GCM, "fcm-1", false, false, false) { s, _ -> done(s) }
        }
        assertEquals(AuthPushTokenRegistrationStatus.SUCCESS, status)
        // The server handler stores tokens per user and per type; GCM tokens are found under
        // "gcm".
        assertEquals(setOf("fcm-1"), chat.pushTokens("ada", "gcm"))

        // done is passed straight through as the callback, so await returns the exception it
        // delivers, and null means success.
        assertNull(await<SendbirdException?> { done -> users.setPushSound("bell", done) })
        // getPushSound answers with an Either: Left holds the sound and Right holds an error.
        val sound = await<Either<String, SendbirdException>> { done -> users.getPushSound(done) }
        assertEquals("bell", sound.getLeft())

        assertNull(await<SendbirdException?> { done -> users.unregisterPushToken(AuthPushTokenType.GCM, "fcm-1", done) })
        assertTrue(chat.pushTokens("ada", "gcm").isEmpty())
    }

    @Test
    fun connectionStatsAreCollectedAndUploaded() {
        val before = chat.stats().size
        connect("grace")
        // Kept stats are flushed when the collector is told the user is authenticated.
        eventually {
            main.statsCollectorManager.onAuthenticated()
            // Only stats uploaded after before are searched for a ws:connect record.
            chat.stats().drop(before).any { it.get("stat_type")?.asString == "ws:connect" }
        }
    }
}
