/*
 * Builds the unauthenticated GET request for AI agent message templates, sending the limit as a
 * plain parameter and template keys as a list parameter.
 */
package com.sendbird.android.internal.network.commands.api.template

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.AIAgentMessageTemplateListParams

internal class GetAIAgentMessageTemplateListRequest(
    private val messageTemplateListParams: AIAgentMessageTemplateListParams
) : GetRequest {
    override val isCurrentUserRequired: Boolean = false
    /**
     * The URL is a getter, so it is rebuilt from the ChatApi entry on every read.
     */
    override val url: String
        get() = ChatApi.AI_AGENT_MESSAGE_TEMPLATES.publicUrl()

    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("limit", messageTemplateListParams.limit.toString())
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = LinkedHashMap<String, Collection<String>>().apply {
            messageTemplateListParams.keys?.let {
                // Keys are sent only when the list is both non-null and non-empty, so an empty
                // list adds no "keys" entry.
                putIf("keys", it) { it.isNotEmpty() }
            }
        }
}
