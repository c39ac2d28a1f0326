/*
 * Drives message sync, message change-log sync and channel sync against a local chat server,
 * storing the results in a PlainDB. setUp starts the server, destroys any auth main left for the
 * same app id, connects as u1 and sets the current user before building the ChannelManager and its
 * cache manager. tearDown stops message sync before the database closes, restores the shared fetch
 * limit, then disconnects and destroys the auth main. newChannel creates channels on the server
 * and posts grace's messages at given times, and the results are read back through the message and
 * channel DAOs.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.testDbInitHandler
import com.miralio.stubs.ChatHandler
import com.miralio.stubs.LoopbackServer
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.auth.SendbirdAuthInitParams
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.SendbirdAuthMainProvider
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.internal.caching.DB
import com.sendbird.android.internal.caching.PlainDB
import com.sendbird.android.internal.channel.ChannelCacheManager
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.ChangeLogsTokenDataSource
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageSyncManagerImpl
import com.sendbird.android.internal.message.MessageSyncRunner
import com.sendbird.android.internal.network.commands.api.channel.CreateGroupChannelRequest
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Message syncs, message change logs and the channel sync, against the chat stand-in, into the SQLite cache. */
@RunWith(RobolectricTestRunner::class)
class MessageSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var chat: ChatHandler
    private lateinit var main: SendbirdAuthMain
    private lateinit var context: SendbirdContext
    private lateinit var channelManager: ChannelManager
    private lateinit var db: DB

    @Before
    fun setUp() {
        chat = LoopbackServer.start().handler(ChatHandler::class.java)
        // Reports an activity resume to the application state handler before the connect below.
        SendbirdAuth.applicationStateHandler.onActivityResumedInternal()
        // Destroys any main left under this app id, so the getOrCreate below starts from it being
        // absent.
        SendbirdAuth.sendbirdAuthMainMap["preview-chat-app"]?.destroy()
        main = SendbirdAuth.getOrCreate(
            SendbirdAuthInitParams(
                app, "preview-chat-app", "1.0", false, false,
                SendbirdSdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), SendbirdAuthMainProvider()
            )
        )
        // As the chat main sets it up: a context over the auth layer, its channel manager and the local cache.
        context = SendbirdContext(app, "preview-chat-app", useLocalCache = true).apply { authMain = main }
        val connected = CompletableFuture<User>()
        // The auth-layer user is turned into a chat User through its JSON. A failed connect
        // completes the future exceptionally, so the get below throws.
        main.connect("u1", null) { user, e -> if (user != null) connected.complete(User(context, user.toJson())) else connected.completeExceptionally(e) }
        context.currentUser = connected.get(10, TimeUnit.SECONDS)
        channelManager = ChannelManager(context)
        db = PlainDB().open(app, testDbInitHandler("sendbird_msgsync_test.db"))
        channelManager.channelCacheManager = ChannelCacheManager(context, db)
    }

    @After
    fun tearDown() {
        // messageSyncFetchLimit is set on the class, not on one instance, so a value a test sets
        // is put back here.
        MessageSyncManagerImpl.messageSyncFetchLimit = 100
        // Sync is stopped before the database it writes to is closed.
        channelManager.channelCacheManager.messageSyncManager.stopMessageSync()
        db.close()
        val closed = CompletableFuture<Unit>()
        main.disconnect { closed.complete(Unit) }
        closed.get(10, TimeUnit.SECONDS)
        main.destroy()
    }

    /** A new channel of u1 and grace holding grace's messages created at [times]. */
    private fun newChannel(vararg times: Long): GroupChannel {
        val request = CreateGroupChannelRequest(GroupChannelCreateParams().apply { userIds = listOf("grace") }, "u1")
        // Creates the channel through the connected request queue and reads the new channel's url
        // from the server's reply.
        val url = (context.requestQueue.send(request).get() as Response.Success).value.get("channel_url").asString
        // Each time becomes the created_at of one message from grace, whose text is "m" plus that
        // time.
        times.forEach { chat.postMessage(url, "grace", "m$it", it, false) }
        return channelManager.getChannelBlocking(ChannelType.GROUP, true, url, false) as GroupChannel
    }

    @Test
    fun messageSyncStoresPagesIntoTheCacheAndExtendsTheChunk() {
        // Two messages per fetch, so five messages take several pages.
        MessageSyncManagerImpl.messageSyncFetchLimit = 2
        val channel = newChannel(1000, 2000, 3000, 4000, 5000)
        val manager = channelManager.channelCacheManager.messageSyncManager as MessageSyncManagerImpl
        val finished = LinkedBlockingQueue<String>()
        manager.subscribe(object : MessageSyncManagerImpl.MessageSyncLifecycleCallback {
            override fun finished(messageSyncRunner: MessageSyncRunner, params: MessageSyncParams, exception: Exception?) {
                finished.put("${params.trigger} ${exception ?: "ok"}")
            }
        })
        val dao = db.messageDao!!

        // A collection opening the channel: one page back from the newest, so the loop count stops it.
        manager.run(MessageSyncLoopParams(channel, MessageSyncTrigger.CONSTRUCTOR, Long.MAX_VALUE))
        // poll waits up to ten seconds and returns null on timeout, which fails the comparison.
        // The callback reports the trigger and either the exception or ok.
        assertEquals("CONSTRUCTOR ok", finished.poll(10, TimeUnit.SECONDS))
        assertEquals(2, dao.countIn(channel.url))
        // The chunk spans just the newest page, 4000 to 5000, with its third field false.
        assertEquals(MessageChunk(4000, 5000, false), channel.messageChunk)

        // Extending back to a time: pages until a short page shows nothing older is left.
        manager.run(MessageSyncTargetTsParams(channel, MessageSyncTrigger.DISPOSE, 1000, -1))
        assertEquals("DISPOSE ok", finished.poll(10, TimeUnit.SECONDS))
        // The earlier pages hold 2000 and 3000, then 1000 alone. That one-message page is shorter
        // than the limit of 2, which ends the run with all five messages stored and the chunk
        // reaching back to 1000 with its third field true.
        assertEquals(5, dao.countIn(channel.url))
        assertEquals(MessageChunk(1000, 5000, true), channel.messageChunk)
        // The server's first message is the one created at 1000, and its cached copy keeps its
        // text.
        assertEquals("m1000", dao.get(channel.url, chat.messages(channel.url).first().get("msg_id").asLong)?.message)
    }

    @Test
    fun changeLogsRetryARefusedTokenThenApplyUpdatesAndDeletions() {
        val channel = newChannel(1000, 2000, 3000)
        val ids = chat.messages(channel.url).map { it.get("msg_id").asLong }
        // The three messages are seeded into the cache and the chunk is set to cover them, so the
        // change logs apply to rows already cached.
        channelManager.channelCacheManager.upsertMessagesAndNotify(channel, chat.messages(channel.url).map { UserMessage(context, channelManager, it) })
        channel.messageChunk = MessageChunk(1000, 3000)
        chat.updateMessage(channel.url, ids[0], "edited")
        chat.updateMessage(channel.url, ids[1], "edited, then deleted")
        // ids[1] is edited and then deleted, so the logs list it only as deleted.
        chat.deleteMessage(channel.url, ids[1])

        val runner = MessageSyncRunner(context, channelManager, channel.url, ChannelType.GROUP, Broadcaster())
        // Starts from a token the server refuses.
        runner.lastSyncedChangeLogToken.set("not-a-token")
        val pages = mutableListOf<MessageChangeLogsResult>()
        // The token data source works on the runner's stored token, which the assertion on
        // lastSyncedChangeLogToken reads afterwards.
        val sync = MessageChangeLogsSync(
            context, channelManager, channel, MessageChangeLogsParams.createMessageChangeLogsParamsWithoutFilter(),
            ChangeLogsTokenDataSource(runner, channel)
        )
        // run hands each page to the callback; here one page holds every change.
        sync.run { pages.add(it) }
        runner.dispose()

        // The refused token was dropped and the logs asked again from the chunk's oldest time.
        assertEquals("", runner.lastSyncedChangeLogToken.get())
        assertTrue(sync.isDone)
        // The deleted message is reported only among the deletions, not as an update.
        assertEquals(listOf(ids[0]), pages.single().updatedMessages.map { it.messageId })
        assertEquals(listOf(ids[1]), pages.single().deletedMessageIds)
        val dao = db.messageDao!!
        assertEquals("edited", dao.get(channel.url, ids[0])?.message)
        // The edit overwrites the cached text and the deleted row is removed, while ids[2] keeps
        // its original text.
        assertNull(dao.get(channel.url, ids[1]))
        assertEquals("m3000", dao.get(channel.url, ids[2])?.message)
    }

    @Test
    fun channelSyncPagesTheUsersChannelsIntoTheCache() {
        // One channel per page, so each of u1's channels comes in its own page.
        val query = GroupChannelListQuery(context, channelManager, GroupChannelListQueryParams(limit = 1))
        val pages = mutableListOf<ChannelSyncResult>()
        val sync = ChannelSync(context, channelManager, query, "test", keepChannelsInMemory = false)
        sync.run { pages.add(it) }

        assertTrue(sync.isDone)
        assertTrue(pages.all { it.urlList.size == 1 })
        // hasNext is true on every page except the last.
        assertEquals(List(pages.size - 1) { true } + false, pages.map { it.hasNext })
        val urls = pages.flatMap { it.urlList }
        assertTrue(urls.containsAll(listOf("general", "orders")))
        // Each synced channel must be in the database; the url doubles as the failure message.
        urls.forEach { assertNotNull(it, db.channelDao!!.get(it)) }
        // With keepChannelsInMemory false, the synced channels are not held in the manager's
        // memory.
        assertNull(channelManager.getChannel("general"))
    }
}
