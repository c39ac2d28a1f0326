/*
 * Builds a channel manager over a ChannelCacheManager backed by a PlainDB and seeds two channels
 * into both memory and the database. It then feeds one change-log page to
 * ChannelChangeLogsResult.newInstance. The test checks that the page is parsed into updated
 * channels, deleted urls, the next token and has_more. It also checks that merging the page
 * renames one cached channel and removes the deleted one.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.testDbInitHandler
import com.google.gson.JsonParser
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.caching.PlainDB
import com.sendbird.android.internal.channel.ChannelCacheManager
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A page of group channel change logs is merged into the channel cache: updates kept, deletions dropped. */
@RunWith(RobolectricTestRunner::class)
class ChannelChangeLogsMergeTest {
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun updatedChannelsJoinTheCacheAndDeletedOnesLeaveIt() {
        val app = RuntimeEnvironment.getApplication()
        val context = SendbirdContext(app, "sync-app", useLocalCache = true)
        val channelManager = ChannelManager(context)
        val db = PlainDB().open(app, testDbInitHandler("sendbird_sync_test.db"))
        // Points the manager's cache at the test database opened above; the later lookups read
        // through this same channelCacheManager.
        channelManager.channelCacheManager = ChannelCacheManager(context, db)
        // Seeds "gone" and "a", with a named A0.
        channelManager.upsertChannelsFromJson(
            listOf(json("""{"channel_url":"gone","name":"Old","created_at":1}"""), json("""{"channel_url":"a","name":"A0","created_at":2}""")),
            DataSourceUpsertMode.MEMORY_AND_DB
        )
        // The page renames a to A1 and deletes gone; next holds the token for the following page.
        val page = json("""{"updated":[{"channel_url":"a","name":"A1","created_at":2}],"deleted":["gone"],"has_more":true,"next":"t2","ts":5}""")
        // Besides reporting the page, the result is applied to the cache, as the lookups below
        // show.
        val result = ChannelChangeLogsResult.newInstance(channelManager, page, keepChannelsInMemory = true)
        assertEquals(listOf("a"), result.updatedChannelUrls)
        assertEquals("A1", result.updatedChannels.single().name)
        assertEquals("A1", channelManager.channelCacheManager.getChannelFromCache("a", true)?.name)
        assertNull(channelManager.channelCacheManager.getChannelFromCache("gone", true))
        assertEquals(listOf("gone"), result.deletedChannelUrls)
        assertEquals("t2" to true, result.token to result.hasMore)
        db.close()
    }
}
