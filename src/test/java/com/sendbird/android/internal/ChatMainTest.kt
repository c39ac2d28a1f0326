/*
 * Tests the chat main that SendbirdChat.init builds, and the features that run through it, against
 * the loopback server. setUp starts the server, initialises the SDK for one app id and connects a
 * user, failing early if either step reports an error or times out. SDK results reach the app on
 * the main looper, so await idles that looper while it waits. The tests check that a second init
 * keeps the same main, that stats are checked before upload, and that report categories, feed
 * channel pages, AI agent channel lists and pinned messages match the data the server handler
 * serves.
 */
package com.sendbird.android.internal

import com.miralio.stubs.ChatHandler
import com.miralio.stubs.LoopbackServer
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.aiagent.conversation.ConversationStatus
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.DeskChannelFilter
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.AIAgentGroupChannelListQuery
import com.sendbird.android.channel.ReportCategoryInfo
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.PinnedMessagesHandler
import com.sendbird.android.internal.caching.PlainDB
import com.sendbird.android.params.AIAgentGroupChannelListQueryParams
import com.sendbird.android.params.FeedChannelListQueryParams
import com.sendbird.android.params.PinnedMessageListQueryParams
import com.sendbird.android.message.PinnedMessage
import com.sendbird.android.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The chat main that SendbirdChat.init makes through SendbirdChatMainProvider, and the jobs that run through it. */
@RunWith(RobolectricTestRunner::class)
class ChatMainTest {
    private lateinit var chat: ChatHandler

    @Before
    fun setUp() {
        chat = LoopbackServer.start().handler(ChatHandler::class.java)
        SendbirdAuth.applicationStateHandler.onActivityResumedInternal()
        val init = CompletableFuture<SendbirdException?>()
        SendbirdChat.init("preview-chat-app", RuntimeEnvironment.getApplication(), object : InitResultHandler {
            override fun onMigrationStarted() = Unit
            override fun onInitFailed(e: SendbirdException) { init.complete(e) }
            override fun onInitSucceed() { init.complete(null) }
        })
        // null means onInitSucceed was called; an exception from onInitFailed would surface in
        // this assertion.
        assertEquals(null, init.get(10, TimeUnit.SECONDS))
        val user = CompletableFuture<User?>()
        // Connects without a token; the returned user id has to match.
        SendbirdChat.connect("u1", null) { u, _ -> user.complete(u) }
        assertEquals("u1", user.get(10, TimeUnit.SECONDS)?.userId)
    }

    @After
    fun tearDown() = SendbirdChat.disconnect(null)

    /** Waits for a callback, running the main looper (where the SDK hands its results to the app) meanwhile. */
    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        block { result.complete(it) }
        val end = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return result.get(1, TimeUnit.SECONDS)
    }

    @Test
    fun initMakesTheChatMainOverTheAppsAuthLayer() {
        val main = SendbirdChat.sendbirdChatMain
        // The chat main's context holds the very auth main the SDK exposes.
        assertSame(SendbirdChat.authMain, main.context.authMain)
        assertEquals("preview-chat-app", main.appId)
        // Without a SQLCipher config the provider gives the channel cache a plain database.
        assertTrue(main.channelManager.channelCacheManager.db is PlainDB)
        // A second init for the same app keeps the chat main.
        SendbirdChat.init("preview-chat-app", RuntimeEnvironment.getApplication(), object : InitResultHandler {
            override fun onMigrationStarted() = Unit
            override fun onInitFailed(e: SendbirdException) = Unit
            override fun onInitSucceed() = Unit
        })
        assertSame(main, SendbirdChat.sendbirdChatMain)
    }

    @Test
    fun appendedNotificationStatIsUploaded() {
        // Only stats uploaded after this count are examined, so anything from setUp's connect is
        // left out.
        val before = chat.stats().size
        val stat = mapOf(
            "action" to "clicked", "template_key" to "offer", "channel_url" to "general", "tags" to listOf("promo"),
            "message_id" to 1001L, "source" to "notification", "message_ts" to 1765000100000L,
        )
        // appendStat returns true when it accepts the stat for upload.
        assertTrue(SendbirdStatistics.appendStat("noti:stats", stat))
        val uploaded = { chat.stats().drop(before).filter { it.get("stat_type").asString == "noti:stats" } }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s; single() then requires exactly one noti:stats record.
        while (uploaded().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("clicked", uploaded().single().getAsJsonObject("data").get("action").asString)
        // Only external stat types with complete data are taken.
        assertFalse(SendbirdStatistics.appendStat("ws:connect", stat))
        // Dropping message_id makes the data incomplete, so the same type is refused.
        assertFalse(SendbirdStatistics.appendStat("noti:stats", stat - "message_id"))
    }

    @Test
    fun reportCategoriesAreFetchedOnceAndKept() {
        // The categories the server handler serves include one without a name; of the rest, three
        // keep their name as the category.
        val first = await<List<ReportCategoryInfo>?> { done -> SendbirdChat.getReportCategoryInfoList { list, _ -> done(list) } }!!
        // The category without a name is skipped; a custom one reports "custom" with its own name.
        assertEquals(listOf("suspicious", "harassing", "spam", "off_topic"), first.map { it.name })
        assertEquals(listOf("suspicious", "harassing", "spam", "custom"), first.map { it.reportCategory })
        assertEquals("off_topic", first.last().customReportCategoryName)
        val second = await<List<ReportCategoryInfo>?> { done -> SendbirdChat.getReportCategoryInfoList { list, _ -> done(list) } }
        // assertSame shows that the second call returns the same list instance rather than
        // building a new one.
        assertSame(first, second)
    }

    @Test
    fun feedChannelListPagesTheUsersFeedChannels() {
        // limit 1 with includeEmpty true: the user's two feed channels arrive one per page,
        // followed by an empty page.
        val query = SendbirdChat.createMyFeedChannelListQuery(FeedChannelListQueryParams(includeEmpty = true, limit = 1))
        val pages = (1..3).map { await<List<FeedChannel>?> { done -> query.next { list, _ -> done(list) } }!! }
        assertEquals(listOf(listOf("shop-news"), listOf("shop-alerts"), emptyList()), pages.map { page -> page.map { it.url } })
        assertFalse(query.hasNext)
        // Without empty channels the one with no message neither comes nor belongs.
        val nonEmpty = SendbirdChat.createMyFeedChannelListQuery()
        val list = await<List<FeedChannel>?> { done -> nonEmpty.next { l, _ -> done(l) } }!!
        assertEquals(listOf("shop-news"), list.map { it.url })
        // belongsTo tests a channel against the query's filters: the channel with a message
        // matches, and the empty one from the second page does not.
        assertTrue(nonEmpty.belongsTo(list.single()))
        assertFalse(nonEmpty.belongsTo(pages[1].single()))
    }

    @Test
    fun aiAgentChannelListKeepsPinnedChannelsAndTheAskedAgentsAndStatuses() {
        val main = SendbirdChat.sendbirdChatMain
        val params = AIAgentGroupChannelListQueryParams(
            aiAgentIds = listOf("shop-bot", "returns-bot"),
            aiAgentConversationStatusFilter = listOf(ConversationStatus.OPEN),
            pinnedChannelUrls = listOf("general"),
        )
        // Built directly from the main's context and channel manager.
        val query = AIAgentGroupChannelListQuery(main.context, main.channelManager, params)
        val list = await<List<GroupChannel>?> { done -> query.next { l, _ -> done(l) } }!!
        // The pinned channel first, then the desk and the open AI-agent channel by activity; the closed one is left out.
        assertEquals(listOf("general", "support", "shop-bot"), list.map { it.url })
        assertTrue(list.all { query.belongsTo(it) })
        // Fetched directly to show that the left-out channel exists and belongs to returns-bot,
        // one of the agents asked for; belongsTo confirms the status filter excludes it.
        val closed = main.channelManager.getChannelBlocking(ChannelType.GROUP, false, "returns-bot", false) as GroupChannel
        assertEquals("returns-bot", closed.conversation?.aiAgentId)
        assertFalse(query.belongsTo(closed))
        // A query that excludes both AI agent channels and desk channels matches none of the three
        // channels returned above, the pinned one included.
        val excluding = AIAgentGroupChannelListQuery(
            main.context, main.channelManager,
            AIAgentGroupChannelListQueryParams(
                aiAgentIds = listOf("shop-bot"), aiAgentChannelFilter = AIAgentChannelFilter.EXCLUDE,
                deskChannelFilter = DeskChannelFilter.EXCLUDE,
            ),
        )
        assertEquals(listOf(false, false, false), list.map { excluding.belongsTo(it) })
    }

    @Test
    fun pinnedMessagesOfAChannelArePagedLatestFirst() {
        // Pinned messages of one group channel, one per page.
        val query = SendbirdChat.createPinnedMessageListQuery(
            PinnedMessageListQueryParams(ChannelType.GROUP, "general").apply { limit = 1 }
        )
        val pages = (1..3).map {
            await<List<PinnedMessage>?> { done ->
                query.next(object : PinnedMessagesHandler {
                    override fun onResult(messages: List<PinnedMessage>?, e: SendbirdException?) = done(messages)
                })
            }!!
        }
        // Latest pin first: the two pinned messages, then an empty page.
        assertEquals(
            listOf(listOf("Opening hours are 9 to 18."), listOf("Welcome to the shop chat!"), emptyList()),
            pages.map { page -> page.map { it.message.message } },
        )
        assertFalse(query.hasNext)
    }
}
