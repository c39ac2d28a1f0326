/*
 * Exercises the chat SDK's local cache against SQLite files under Robolectric: channels, users and
 * messages are written through the DAOs of a PlainDB, then read back, filtered, paged and deleted.
 * open() opens the database before each test and close() closes it after, so every DAO call
 * happens while db is open. The channel tests run the same assertions twice, once for each entry
 * of channelDaos, assigning it to dao so the urls helper queries that DAO. Channels and messages
 * are built from JSON by the channel and message helpers, and their timestamps decide the expected
 * orders.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.testDbInitHandler
import com.google.gson.JsonParser
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.SqlcipherBaseChannelDaoImpl
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat SDK's local cache (PlainDB, its channel/user/message DAOs) on a real SQLite file. */
@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = SendbirdContext(app, "cache-app", useLocalCache = true)
    private val channelManager = ChannelManager(context)
    /**
     * Both open() and the reopen in cacheDaosStoreLoadAndDeleteRowsOnSqliteFile use this handler,
     * so both reach the same sendbird_cache_test.db file.
     */
    private val handler = testDbInitHandler("sendbird_cache_test.db")
    private lateinit var db: DB

    /** The plain channel DAO and its SQLCipher twin (opened through the SQLCipher replacement's helper). */
    private val channelDaos: List<BaseChannelDao> by lazy {
        // This runs lazily, so db.channelDao is read only after open() has assigned db. The
        // SQLCipher DAO has its own database file, so rows written through one DAO do not show up
        // in the other.
        val cipher = SqlcipherDatabaseHelper(app, testDbInitHandler("sendbird_cipher_test.db"), "key", 1, null, null, false)
        listOf(db.channelDao!!, SqlcipherBaseChannelDaoImpl(cipher.writableDatabase, cipher.readableDatabase))
    }

    @Before
    fun open() {
        db = PlainDB().open(app, handler)
    }

    @After
    fun close() = db.close()

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    /**
     * Builds a joined group channel from JSON. extra is pasted right after member_state, so it
     * must begin with a comma. A key it repeats, such as member_state for the invited channel,
     * comes later in the text, and the filter tests expect that later value. A null lastMessageAt
     * leaves out last_message, which makes the channel empty for includeEmpty; otherwise the last
     * message's id and created_at both equal lastMessageAt.
     */
    private fun channel(url: String, name: String, createdAt: Long, lastMessageAt: Long?, extra: String = "") = GroupChannel(
        context, channelManager, MessageManager(context, channelManager),
        json("""{"channel_url":"$url","name":"$name","created_at":$createdAt,"member_state":"joined"$extra""" +
            (lastMessageAt?.let { ""","last_message":{"type":"MESG","msg_id":$it,"created_at":$it,"channel_url":"$url"}""" } ?: "") + "}"),
    )

    /**
     * Builds a message from ann whose text is "m" plus its timestamp, so tests can tell rows apart
     * by text. reqId defaults to "r" plus the id, and the status goes in as its value string.
     */
    private fun message(url: String, id: Long, ts: Long, status: SendingStatus = SendingStatus.SUCCEEDED, reqId: String = "r$id") =
        UserMessage(context, channelManager, json(
            """{"type":"MESG","msg_id":$id,"req_id":"$reqId","channel_url":"$url","created_at":$ts,"message":"m$ts",""" +
                """"sending_status":"${status.value}","user":{"user_id":"ann","nickname":"Ann"}}""",
        ))

    /**
     * Defaults to newest last message first with a page size of 10; setUp adjusts the params
     * before the query is built.
     */
    private fun query(order: GroupChannelListQueryOrder = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE, limit: Int = 10,
                      setUp: GroupChannelListQueryParams.() -> Unit = {}) =
        GroupChannelListQuery(context, channelManager, GroupChannelListQueryParams(order, limit).apply(setUp))

    private lateinit var dao: BaseChannelDao
    /**
     * Loads one page from whichever DAO dao holds. base is the cursor to continue from, or null
     * for the first page. A null channel in the result fails the !! check.
     */
    private fun GroupChannelListQuery.urls(base: ChannelLoadFrom? = null) = dao.loadChannels(this, base).map { it!!.url }

    @Test
    fun cacheDaosStoreLoadAndDeleteRowsOnSqliteFile() {
        // The chunk is stored with the channel and compared again after the reopen.
        val general = channel("general", "General", 1_000, 5_000).apply { messageChunk = MessageChunk(100, 900, true) }
        assertTrue(db.channelDao!!.upsertAll(listOf(general, channel("random", "Random", 2_000, null))))
        db.userDao!!.upsert(UserCacheParams(general, User(context, json("""{"user_id":"ann","nickname":"Ann"}""")), 1))
        db.messageDao!!.upsertAll("general", listOf(message("general", 1, 100), message("general", 2, 200)))
        // Closing and reopening shows that the rows live in the file, not only in memory.
        db.close()
        assertTrue(app.getDatabasePath("sendbird_cache_test.db").exists())

        db = PlainDB().open(app, handler)
        val cached = db.channelDao!!.get("general") as GroupChannel
        assertEquals("General", cached.name)
        assertEquals(MessageChunk(100, 900, true), cached.messageChunk)
        assertEquals("Ann", db.userDao!!.get("ann")!!.nickname)
        assertEquals("m200", db.messageDao!!.get("general", 2)!!.message)
        assertEquals(2, db.messageDao!!.countIn("general"))

        // delete and deleteAllByIds return the number of rows removed: one channel and one of the
        // two messages here.
        assertEquals(1, db.channelDao!!.delete("random"))
        assertEquals(1, db.messageDao!!.deleteAllByIds("general", listOf(1L)))
        assertEquals(listOf("general"), db.channelDao!!.fetchAll().map { it.url })
        assertEquals(1, db.messageDao!!.count())
    }

    @Test
    fun channelListFiltersFollowTheQuery() = channelDaos.forEach { dao = it
        dao.upsertAll(listOf(
            channel("a", "Alpha", 1_000, 5_000),
            channel("empty", "Beta", 3_000_000, null),
            channel("frozen", "Gamma", 2_000, 7_000, ""","freeze":true,"is_super":true"""),
            channel("invited", "Delta", 4_000, 6_000, ""","custom_type":"support-1","member_state":"invited""""),
        ))
        // Ordered by last message time: frozen at 7000, invited at 6000 and a at 5000, then empty,
        // which has no last message, goes last.
        assertEquals(listOf("frozen", "invited", "a", "empty"), query().urls())
        assertEquals(listOf("frozen", "invited", "a"), query { includeEmpty = false }.urls())
        assertEquals(listOf("invited", "a", "empty"), query { includeFrozen = false }.urls())
        assertEquals(listOf("frozen"), query { superChannelFilter = SuperChannelFilter.SUPER_CHANNEL_ONLY }.urls())
        assertEquals(listOf("invited"), query { customTypeStartsWithFilter = "support" }.urls())
        assertEquals(listOf("invited"), query { myMemberStateFilter = MyMemberStateFilter.INVITED }.urls())
        // The lowercase "alp" matches "Alpha", so this name filter matches without regard to case.
        assertEquals(listOf("a"), query { channelNameContainsFilter = "alp" }.urls())
        // createdAfter 3000 keeps invited (4000) and empty (3,000,000), while a (1000) and frozen
        // (2000) drop out.
        assertEquals(listOf("invited", "empty"), query { createdAfter = 3_000 }.urls())
        // An before time that is not later than the after time is refused with a SendbirdException
        // carrying 400111. The AssertionError is not caught by this catch, so reaching it fails
        // the test.
        try {
            query { createdBefore = 1_000; createdAfter = 2_000 }.urls()
            throw AssertionError("created_before <= created_after must be refused")
        } catch (e: SendbirdException) {
            assertEquals(400111, e.code)
        }
    }

    @Test
    fun channelListPagesInQueryOrder() = channelDaos.forEach { dao = it
        dao.upsertAll(listOf(
            channel("c1", "Carrot", 1_000, 9_000), channel("c2", "apple", 2_000, 8_000),
            channel("c3", "Banana", 3_000, 8_000), channel("c4", "date", 4_000, 7_000),
        ))
        // c2 and c3 share a last message time of 8000, and the expected order puts c2 first. With
        // limit 2, the first page ends at c2.
        val latest = query(limit = 2)
        val first = dao.loadChannels(latest).filterNotNull()
        assertEquals(listOf("c1", "c2"), first.map { it.url })
        // The loadFrom of the last channel gives the cursor for the next page, which starts at c3
        // and does not repeat c2.
        assertEquals(listOf("c3", "c4"), latest.urls(first.last().loadFrom(latest)))

        val chronological = query(GroupChannelListQueryOrder.CHRONOLOGICAL)
        // Chronological means newest created_at first: c4 at 4000 down to c1 at 1000.
        assertEquals(listOf("c4", "c3", "c2", "c1"), chronological.urls())
        val byName = query(GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL, limit = 3)
        // Uppercase names sort before lowercase ones, so apple comes after Carrot, and limit 3
        // leaves out date.
        assertEquals(listOf("Banana", "Carrot", "apple"), dao.loadChannels(byName).map { it!!.name })
        // A name cursor at apple returns only the names after it, which here is just date.
        assertEquals(listOf("c4"), byName.urls(ChannelLoadFrom.ChannelName(null, "apple")))
        // A timestamp cursor on a name-ordered query returns nothing.
        assertEquals(emptyList<String>(), byName.urls(ChannelLoadFrom.Timestamp(null, 1)))
    }

    @Test
    fun messagesLoadAroundATimeBySendingStatus() {
        val channel = channel("general", "General", 1_000, null)
        val dao = db.messageDao!!
        // Five sent messages at 100 to 500, then a pending one at 300 and a failed one at 350.
        // Both unsent messages have id 0 and are told apart by request id.
        dao.upsertAll("general", (1L..5L).map { message("general", it, it * 100) })
        dao.upsert("general", message("general", 0, 300, SendingStatus.PENDING, "p1"))
        dao.upsert("general", message("general", 0, 350, SendingStatus.FAILED, "f1"))

        fun load(ts: Long, prev: Int, next: Int, setUp: MessageListParams.() -> Unit = {}) =
            dao.loadMessages(ts, channel, MessageListParams(prev, next).apply(setUp)).map(BaseMessage::createdAt)
        // Two messages before 300, the one at 300 because inclusive is set, and one after it. The
        // pending message at 300 is not in the result, so only sent messages are loaded here.
        assertEquals(listOf(100L, 200L, 300L, 400L), load(300, 2, 1) { inclusive = true })
        assertEquals(listOf(200L), load(300, 1, 0))
        assertEquals(listOf(200L, 300L, 400L), load(300, 1, 1))
        // reverse returns the same window with the newest first.
        assertEquals(listOf(400L, 300L, 200L), load(300, 1, 1) { inclusive = true; reverse = true })
        // With the offset at 150, the message at 100 is hidden, so asking for five earlier
        // messages yields only 200.
        channel.messageOffsetTimestamp = 150
        assertEquals(listOf(200L), load(300, 5, 0))

        // Pending and failed messages are loaded apart from the sent ones, each by its own request
        // id.
        assertEquals(listOf("p1"), dao.loadPendingMessages(channel).map { it.requestId })
        assertEquals(listOf("f1"), dao.loadFailedMessages(channel).map { it.requestId })
        // The sent copy of a pending message takes its place.
        dao.upsert("general", message("general", 6, 600, reqId = "p1"))
        assertEquals(emptyList<String>(), dao.loadPendingMessages(channel).map { it.requestId })
        // The five seeded messages plus the new one at 600 make six sent rows.
        assertEquals(6, dao.countIn("general", SendingStatus.SUCCEEDED))
        assertTrue(dao.deleteAllFailedMessages(channel))
        // The only rows with id 0 were the pending one, now replaced, and the failed one just
        // deleted, so no row with that id remains.
        assertNull(dao.get("general", 0))
    }
}
