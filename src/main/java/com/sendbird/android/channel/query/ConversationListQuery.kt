package com.sendbird.android.channel.query

import com.google.gson.JsonObject
import com.sendbird.android.aiagent.conversation.Conversation
import com.sendbird.android.aiagent.conversation.ConversationImpl
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdQueryInProgressException
import com.sendbird.android.handler.ConversationListHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.aiagent.GetConversationListRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.params.ConversationListQueryParams
import kotlin.concurrent.thread

/**
 * This class is used to create a query that returns a list of [Conversation] instances.
 *
 * You can refer to [ConversationListQueryParams] to configure a variety of query options.
 *
 * @see ConversationListQueryParams
 */
public class ConversationListQuery internal constructor(
    private val context: SendbirdContext,
    internal val params: ConversationListQueryParams,
) {
    @get:Synchronized
    public var isLoading: Boolean = false
        private set

    internal var token: String = ""

    /** Returns if this query has more list of [Conversation] to get. */
    public var hasNext: Boolean = true
        internal set

    /**
     * Gets a list of [Conversation] matching the filtering conditions of the [ConversationListQuery] instance to which this method belongs.
     *
     * @return [Conversation] instances
     * @throws [com.sendbird.android.exception.SendbirdException]
     */
    @Throws(SendbirdException::class)
    internal fun nextBlocking(): List<Conversation> {
        Logger.dev(">> ConversationListQuery::nextBlocking()")
        val request = GetConversationListRequest(token, params)
        val response: Response<JsonObject> = context.requestQueue.send(request).get()

        if (response is Response.Success) {
            val json = response.value
            val conversationJsonList = json.getAsJsonObjectList("conversations")
            val conversations = conversationJsonList.map { ConversationImpl(it) }
            token = json.getStringOrDefault("next_token", "").also {
                if (it.isEmpty()) hasNext = false
            }
            return conversations
        } else if (response is Response.Failure) {
            throw response.e
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Gets a list of [Conversation] matching the filtering conditions of the [ConversationListQuery] instance to which this method belongs.
     *
     * @param handler The [ConversationListHandler] instance to handle the result of the query
     */
    @Synchronized
    internal fun next(handler: ConversationListHandler) {
        if (isLoading) {
            runOnThreadOption(handler) { handler ->
                SendbirdQueryInProgressException().also { e ->
                    Logger.w(e.message)
                    handler.onResult(null, e)
                }
            }
            return
        }

        if (!hasNext) {
            runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }

        isLoading = true
        thread {
            val conversations = try {
                nextBlocking().also { isLoading = false }
            } catch (e: SendbirdException) {
                isLoading = false
                runOnThreadOption(handler) { h -> h.onResult(null, e) }
                return@thread
            }

            runOnThreadOption(handler) { it.onResult(conversations, null) }
        }
    }
}
