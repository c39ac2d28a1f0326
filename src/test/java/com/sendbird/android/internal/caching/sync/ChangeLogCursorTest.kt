/*
 * Checks how a change-log sync picks its starting cursor from a TokenDataSource, where a stored
 * token is preferred over the default timestamp. It also checks how the AI agent group channel
 * change-log request turns that cursor and its list params into request parameters.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.network.commands.api.aiagent.GetAIAgentMyGroupChannelChangeLogRequest
import com.sendbird.android.params.AIAgentGroupChannelChangeLogsParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Where a change-log sync starts from: the stored token, else the default time; and how the request sends it. */
class ChangeLogCursorTest {
    /**
     * In this test source, invalidateToken sets the token to an empty string rather than to null.
     */
    private class Source(var t: String?, val ts: Long?) : TokenDataSource {
        override fun getToken(): String? = t
        override fun getDefaultTimestamp(): Long? = ts
        override fun invalidateToken() { t = "" }
    }

    @Test
    fun tokenWinsOverTimestampUntilInvalidated() {
        val source = Source("tok", 42L)
        assertEquals(Either.Left("tok"), source.getTokenOrTs())
        source.invalidateToken()
        // The empty token left by invalidateToken counts as no token, so the default timestamp
        // comes back as Right.
        assertEquals(Either.Right(42L), source.getTokenOrTs())
        // With neither a token nor a timestamp, there is no cursor at all.
        assertNull(Source(null, null).getTokenOrTs())
    }

    @Test
    fun changeLogRequestSendsOneCursorAndOmitsEmptyLists() {
        val params = AIAgentGroupChannelChangeLogsParams(aiAgentIds = listOf("agent 1"))
        val byToken = GetAIAgentMyGroupChannelChangeLogRequest(Either.Left("tok"), params, "u1")
        // Only the given cursor is sent: token for Left, and change_ts as a string for Right.
        assertEquals("tok", byToken.params["token"])
        assertNull(byToken.params["change_ts"])
        val byTime = GetAIAgentMyGroupChannelChangeLogRequest(Either.Right(42L), params, "u1")
        assertEquals("42", byTime.params["change_ts"])
        assertNull(byTime.params["token"])
        // List values are URL-encoded, so the space becomes %20, and only the lists that were set
        // appear here.
        assertEquals(mapOf("ai_agent_ids" to listOf("agent%201")), byTime.paramsWithListValue)
    }
}
