/*
 * Tests a group channel's message collection against the loopback server. setUp connects and
 * creates a channel with one other member; helpers post messages on the server as that member,
 * open and initialise a collection, and load pages. A single handler shared by every collection
 * logs each add, update and delete along with its event source and message texts, and tests
 * compare that log as a whole. Messages are given explicit timestamps offset from base, so their
 * order is set by the test and not by when they were posted.
 */
package com.sendbird.android.collection

import com.sendbird.android.initChatAndConnect
import android.os.Looper
import com.miralio.stubs.ChatHandler
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** A group channel's message collection (SendbirdChat.createMessageCollection) against the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageCollectionTest {
    private lateinit var chat: ChatHandler
    private lateinit var channel: GroupChannel
    /**
     * Timestamp base in milliseconds; tests add offsets to it, so only the relative order matters.
     */
    private val base = 1_766_000_000_000L
    /**
     * Written by handler callbacks, which run when waitUntil idles the main looper from the test
     * thread.
     */
    private val events = mutableListOf<String>()
    private val handler = object : MessageCollectionHandler {
        override fun onMessagesAdded(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>) = log("added", context, messages)
        override fun onMessagesUpdated(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>) = log("updated", context, messages)
        override fun onMessagesDeleted(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>) = log("deleted", context, messages)
        override fun onChannelUpdated(context: GroupChannelContext, channel: GroupChannel) {}
        override fun onChannelDeleted(context: GroupChannelContext, channelUrl: String) {}
        override fun onHugeGapDetected() {
            events += "huge gap"
        }
    }

    private fun log(what: String, context: MessageContext, messages: List<BaseMessage>) {
        // Entry format: action, event source, then the texts joined with ", ", for example "added
        // MESSAGE_FILL missed 1, missed 2".
        events += "$what ${context.collectionEventSource} ${messages.joinToString { it.message }}"
    }

    @Before
    fun setUp() {
        chat = initChatAndConnect()
        val created = CompletableFuture<GroupChannel>()
        // The channel is created with one other user id; a null channel is turned into an
        // AssertionError that carries the exception.
        GroupChannel.createChannel(GroupChannelCreateParams().apply { userIds = listOf("linus") }) { c, e ->
            created.complete(c ?: throw AssertionError(e))
        }
        channel = created.get(10, TimeUnit.SECONDS)
    }

    @After
    fun tearDown() = SendbirdChat.disconnect(null)

    /** Runs the main looper (where the collection calls back) until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Posts as the other member at the given time and returns the new message id; with tellSockets
     * false, connected clients receive no event, so the message can only be found by a fetch.
     */
    private fun post(text: String, at: Long, tellSockets: Boolean = true) =
        chat.postMessage(channel.url, "linus", text, at, tellSockets).get("msg_id").asLong

    /** A collection of [params] around [startingPoint], initialised; returns it with the server's first messages. */
    private fun open(params: MessageListParams, startingPoint: Long = Long.MAX_VALUE): Pair<MessageCollection, List<String>> {
        // The default startingPoint of Long.MAX_VALUE makes the collection load from the newest
        // end.
        val collection = SendbirdChat.createMessageCollection(MessageCollectionCreateParams(channel, params).also {
            it.startingPoint = startingPoint
            it.messageCollectionHandler = handler
        })
        var api: List<String>? = null
        // Only the API result is kept; a failed result maps to null, which leaves api null and
        // makes the wait fail.
        collection.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, object : MessageCollectionInitHandler {
            override fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?) {}
            override fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?) {
                api = apiResultList?.map { it.message }
            }
        })
        waitUntil { api != null }
        return collection to api!!
    }

    /**
     * Loads a single page in the chosen direction and returns its texts; a failed load throws
     * AssertionError from inside the callback.
     */
    private fun MessageCollection.page(previous: Boolean): List<String> {
        var page: List<String>? = null
        val done = { messages: List<BaseMessage>?, e: SendbirdException? -> page = messages?.map { it.message } ?: throw AssertionError(e) }
        if (previous) loadPrevious(done) else loadNext(done)
        waitUntil { page != null }
        return page!!
    }

    private val MessageCollection.texts get() = getSucceededMessages().map { it.message }

    @Test
    fun loadsAroundTheStartingPointThenEarlierAndNewerPagesInOrder() {
        (0..6).forEach { post("m$it", base + it * 1000L) }
        // Two messages on each side of the starting point: with m0..m6 at base+0..6000 and the
        // start at base+3500, the first load is m2 and m3 before it and m4 and m5 after it.
        val (collection, first) = open(MessageListParams(2, 2), startingPoint = base + 3500)
        assertEquals(listOf("m2", "m3", "m4", "m5"), first)
        assertTrue(collection.hasPrevious && collection.hasNext)

        // Only m6 is left to the newer side, so hasNext turns false; the older page brings m0 and
        // m1, and the next one is empty.
        assertEquals(listOf("m6"), collection.page(previous = false))
        assertFalse(collection.hasNext)
        assertEquals(listOf("m0", "m1"), collection.page(previous = true))
        assertEquals(emptyList<String>(), collection.page(previous = true))
        assertFalse(collection.hasPrevious)
        // With both directions loaded, the succeeded list holds all seven messages, oldest first.
        assertEquals((0..6).map { "m$it" }, collection.texts)
        collection.dispose()
    }

    @Test
    fun newMessagesReachTheHandlerInOrderAndTheListStaysSorted() {
        post("first", base, tellSockets = false) // there before the collections: no socket event can reach them late
        val (collection, _) = open(MessageListParams(10, 10))
        // A reverse collection lists newest first; both collections share the handler, so each
        // incoming message is logged twice.
        val (newest, _) = open(MessageListParams(10, 10).apply { reverse = true })
        // Another member's messages arrive over the websocket, the later-made one first.
        post("late", base + 3000)
        // Two entries per message, one for each collection; late is posted first, so its entries
        // come first and early's are at indices 2 and 3.
        waitUntil { events.size == 2 }
        post("early", base + 2000)
        waitUntil { events.size == 4 }
        assertEquals("added EVENT_MESSAGE_RECEIVED late", events[0])
        assertEquals("added EVENT_MESSAGE_RECEIVED early", events[3])
        // Although early arrived second, its earlier timestamp places it between first and late:
        // the list is ordered by creation time, not by arrival.
        assertEquals(listOf("first", "early", "late"), collection.texts)
        assertEquals(listOf("late", "early", "first"), newest.texts)
        // Once it is disposed, only the remaining collection logs the user's own message, so
        // exactly two entries are expected.
        newest.dispose()

        // The user's own message, sent through the channel: the collection gets it pending, then sent.
        events.clear()
        val sent = CompletableFuture<BaseMessage>()
        channel.sendUserMessage(UserMessageCreateParams("mine")) { m, _ -> sent.complete(m) }
        sent.get(10, TimeUnit.SECONDS)
        waitUntil { events.size == 2 }
        // The pending copy is added locally before the server confirms it, and the same message is
        // then updated when the sent event arrives.
        assertEquals(listOf("added LOCAL_MESSAGE_PENDING_CREATED mine", "updated EVENT_MESSAGE_SENT mine"), events)
        assertEquals(SendingStatus.SUCCEEDED, collection.getSucceededMessages().last().sendingStatus)
        collection.dispose()
    }

    @Test
    fun changeLogsAndGapFillsReachTheHandlerAndTheList() {
        val edited = post("typo", base)
        val gone = post("oops", base + 1000)
        post("kept", base + 2000)
        val (collection, _) = open(MessageListParams(10, 10))

        // One message is edited and another deleted on the server; requestChangeLogs is what
        // brings both changes to the collection.
        chat.updateMessage(channel.url, edited, "fixed")
        chat.deleteMessage(channel.url, gone)
        collection.requestChangeLogs()
        waitUntil { events.any { it.startsWith("deleted") } }
        assertTrue("updated MESSAGE_CHANGELOG fixed" in events)
        assertTrue("deleted MESSAGE_CHANGELOG oops" in events)
        // The deleted message is gone and the edited one carries its new text.
        assertEquals(listOf("fixed", "kept"), collection.texts)

        // Messages the socket never brought: the gap check fills them in, in order.
        events.clear()
        // Posted newest first and hidden from sockets; the gap fill still adds them in timestamp
        // order, in a single event.
        post("missed 2", base + 4000, tellSockets = false)
        post("missed 1", base + 3000, tellSockets = false)
        collection.internalCheckHugeGapAndFillGap()
        waitUntil { events.isNotEmpty() }
        assertEquals(listOf("added MESSAGE_FILL missed 1, missed 2"), events)
        assertEquals(listOf("fixed", "kept", "missed 1", "missed 2"), collection.texts)

        // Far more missing than the collection holds: the handler hears of a huge gap instead.
        events.clear()
        (1..310).forEach { post("far $it", base + 10_000 + it, tellSockets = false) }
        collection.internalCheckHugeGapAndFillGap()
        waitUntil { events.isNotEmpty() }
        // Only the huge-gap callback is logged, with no added event alongside it.
        assertEquals(listOf("huge gap"), events)
        collection.dispose()
    }
}
