package com.sendbird.android

import com.miralio.stubs.ChatHandler
import com.miralio.stubs.LoopbackServer
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.internal.handler.DBInitHandler
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Set-up shared by the chat SDK's tests. */

/** Opens the database file [name] at the SDK's schema version, with no step of its own. */
internal fun testDbInitHandler(name: String) = object : DBInitHandler {
    override val dbName = name
    override val dbVersion = 4009
    override fun onStarted() {}
    override fun onCreate() {}
    override fun onUpgrade(oldVersion: Int, newVersion: Int) {}
    override fun onOpened() {}
    override fun onCompleted() {}
}

/** Starts the loopback server, initialises the chat SDK for the chat screen's app and connects [userId]. */
internal fun initChatAndConnect(userId: String = "u1"): ChatHandler {
    val chat = LoopbackServer.start().handler(ChatHandler::class.java)
    SendbirdChat.init("preview-chat-app", RuntimeEnvironment.getApplication(), object : InitResultHandler {
        override fun onMigrationStarted() {}
        override fun onInitFailed(e: SendbirdException) {}
        override fun onInitSucceed() {}
    })
    val connected = CompletableFuture<SendbirdException?>()
    SendbirdChat.connect(userId, null) { _, e -> connected.complete(e) }
    assertNull(connected.get(10, TimeUnit.SECONDS))
    return chat
}
