/*
 * Pages through a channel's pinned messages. Each next call sends one GetPinnedMessageListRequest
 * with the stored continuation token and the fixed limit. It then keeps the server's "next" token
 * and hands the page to the handler through runOnThreadOption. isLoading rejects overlapping
 * calls. hasNext turns false once the token comes back empty or missing, and later calls get an
 * empty list without a request.
 */
package com.sendbird.android.message.query

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.PinnedMessagesHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.query.message.GetPinnedMessageListRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.PinnedMessage
import com.sendbird.android.params.PinnedMessageListQueryParams
import com.sendbird.android.params.common.MessagePayloadParams

class PinnedMessageListQuery(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    params: PinnedMessageListQueryParams,
) {
    @get:Synchronized
    var isLoading = false
        private set

    val channelType = params.channelType
    val channelUrl = params.channelUrl

    private val rawMessagePayloadParams = params.messagePayloadParams
    val messagePayloadParams: MessagePayloadParams?
        get() = rawMessagePayloadParams?.copy()

    val includePollDetails = params.includePollDetails

    /**
     * Empty asks for the first page; each successful response replaces it.
     */
    private var token: String = ""
    var hasNext: Boolean = true
        private set
    val limit = params.limit

    /**
     * isLoading, not the lock, rejects a second call while a request is still outstanding.
     */
    @Synchronized
    fun next(handler: PinnedMessagesHandler) {
        if (isLoading) {
            // Reports error code 800170 and leaves the running request untouched.
            runOnThreadOption(handler) { it.onResult(null, SendbirdException("Query in progress.", 800170)) }
            return
        }

        if (!hasNext) {
            runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }

        // Set before sending, so any call made during the request hits the check above.
        isLoading = true

        context.requestQueue.send(
            GetPinnedMessageListRequest(
                channelType,
                channelUrl,
                token,
                limit,
                messagePayloadParams,
                includePollDetails
            )
        ) { response ->
            when (response) {
                is Response.Success -> {
                    val obj = response.value

                    // A missing or empty "next" ends paging, but the page that came with it is
                    // still delivered.
                    token = obj.getStringOrDefault("next", "")
                    if (token.isEmpty()) {
                        hasNext = false
                    }

                    // Each entry's "message" object goes to the factory, with an empty object if
                    // the key is absent. Null results are dropped, so a page can be shorter than
                    // limit while hasNext stays true.
                    val messages = obj.getAsJsonObjectList("pinned_messages", emptyList()).mapNotNull { e ->
                        MessageFactory.createMessage(context, channelManager, e.getJsonObjectOrDefault("message", JsonObject()), channelUrl, channelType)?.let(::PinnedMessage)
                    }

                    // Cleared before the handler runs, so the handler can call next again at once.
                    isLoading = false
                    runOnThreadOption(handler) { it.onResult(messages, null) }
                }
                is Response.Failure -> {
                    // Failure keeps token and hasNext, so a retry asks for the same page.
                    isLoading = false
                    runOnThreadOption(handler) { it.onResult(null, response.e) }
                }
            }
        }
    }
}
