/*
 * Tests a feed channel's notification collection. Two older notifications are posted without
 * socket events, then the channel is fetched, a collection is initialised and paged back, and read
 * marking is checked on both the client and the server. Results arrive through callbacks that
 * waitUntil delivers by idling the main looper. The handler records only status updates, as
 * "source text status" strings, so the read-marking steps can be counted and compared.
 */
package com.sendbird.android.collection

import com.sendbird.android.initChatAndConnect
import android.os.Looper
import com.miralio.stubs.ChatHandler
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.params.MessageListParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A feed channel's notifications (FeedChannel.getChannel, createNotificationCollection, markAsRead) against the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationCollectionTest {
    private lateinit var chat: ChatHandler
    /**
     * Status updates in arrival order; onMessagesUpdated is the only writer.
     */
    private val updated = mutableListOf<String>()
    private val handler = object : NotificationCollectionHandler {
        override fun onMessagesAdded(context: NotificationContext, channel: FeedChannel, messages: List<BaseMessage>) {}
        override fun onMessagesUpdated(context: NotificationContext, channel: FeedChannel, messages: List<BaseMessage>) {
            updated += messages.map { "${context.collectionEventSource} ${it.message} ${it.notificationMessageStatus}" }
        }
        override fun onMessagesDeleted(context: NotificationContext, channel: FeedChannel, messages: List<BaseMessage>) {}
        override fun onChannelUpdated(context: FeedChannelContext, channel: FeedChannel) {}
        override fun onChannelDeleted(context: FeedChannelContext, channelUrl: String) {}
        override fun onHugeGapDetected() {}
    }

    @Before
    fun setUp() {
        chat = initChatAndConnect()
    }

    @After
    fun tearDown() = SendbirdChat.disconnect(null)

    /** Runs the main looper (where the SDK calls back) until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun feedNotificationsAreLoadedThenMarkedReadAndTheServerKeepsTheReadTime() {
        // Two older notifications before the seeded "Winter sale starts Monday." (no socket hears of them).
        listOf("Autumn hours", "New arrivals").forEachIndexed { i, text -> chat.postMessage("shop-news", "grace", text, 1_765_000_200_000L + i, false) }
        var channel: FeedChannel? = null
        FeedChannel.getChannel("shop-news") { c, e -> channel = c ?: throw AssertionError(e) }
        waitUntil { channel != null }
        assertEquals("Shop news", channel!!.name)

        // With limits 2 and 0, the first load holds only the two newest notifications.
        val collection = channel!!.createNotificationCollection(MessageListParams(2, 0), messageCollectionHandler = handler)
        var first: List<String>? = null
        collection.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, object : MessageCollectionInitHandler {
            override fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?) {}
            override fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?) {
                first = apiResultList?.map { it.message } ?: throw AssertionError(e)
            }
        })
        waitUntil { first != null }
        // Oldest first: the newer of the two posted notifications, then the seeded one.
        assertEquals(listOf("New arrivals", "Winter sale starts Monday."), first)
        var previous: List<String>? = null
        // loadPrevious then brings the single older notification that remains.
        collection.loadPrevious { messages, e -> previous = messages?.map { it.message } ?: throw AssertionError(e) }
        waitUntil { previous != null }
        assertEquals(listOf("Autumn hours"), previous)

        // One notification read by itself: only it turns READ, and the server's unread count follows.
        var marked = false
        // take(1) is the oldest loaded notification, Autumn hours; marking it produces one status
        // update and leaves two unread.
        channel!!.markAsRead(collection.getSucceededMessages().take(1)) { e -> marked = e == null }
        waitUntil { marked && updated.size == 1 }
        assertEquals(2, channel!!.unreadMessageCount)
        marked = false
        // Marking the channel without a list updates the other two, bringing updated to three
        // entries.
        channel!!.markAsRead { e -> marked = e == null }
        waitUntil { marked && updated.size == 3 }
        // Then the whole channel: the notifications before the new read time that were not read yet turn READ.
        assertEquals(
            listOf("Autumn hours", "New arrivals", "Winter sale starts Monday.").map {
                "${CollectionEventSource.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED} $it ${NotificationMessageStatus.READ}"
            },
            updated,
        )
        // The collection's own copies change to READ as well, not only the handler's view.
        assertTrue(collection.getSucceededMessages().all { it.notificationMessageStatus == NotificationMessageStatus.READ })
        // The stand-in keeps the read time: the channel fetched again carries it.
        val fetched = SendbirdChat.channelManager.getChannelBlocking(ChannelType.FEED, false, "shop-news", false) as FeedChannel
        // myLastRead must be set and must match between the held channel and the fetched one, and
        // the fetched channel reports nothing unread.
        assertTrue(channel!!.myLastRead > 0)
        assertEquals(channel!!.myLastRead, fetched.myLastRead)
        assertEquals(0, fetched.unreadMessageCount)
        collection.dispose()
    }
}
