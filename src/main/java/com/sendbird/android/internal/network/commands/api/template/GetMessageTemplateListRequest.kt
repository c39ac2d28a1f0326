/*
 * Builds the unauthenticated GET request for a page of message templates. It always asks for UI
 * templates and color variables, ordered by updated_at. The caller's params supply the limit, the
 * direction and optional keys, and the token moves to the next page.
 */
package com.sendbird.android.internal.network.commands.api.template

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.MessageTemplateListParams

internal class GetMessageTemplateListRequest(
    private val token: String?,
    private val messageTemplateListParams: MessageTemplateListParams
) : GetRequest {
    override val isCurrentUserRequired: Boolean = false
    override val url: String
        get() = ChatApi.MESSAGETEMPLATES.publicUrl()

    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("limit", messageTemplateListParams.limit.toString())
            put("reverse", messageTemplateListParams.reverse.toString())
            put("show_ui_template", "true")
            put("show_color_variables", "true")
            put("order", "updated_at")
            // A null token and an empty token are both left out, so the first page is requested
            // without a token.
            if (!token.isNullOrEmpty()) {
                put("token", token)
            }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = LinkedHashMap<String, Collection<String>>().apply {
            messageTemplateListParams.keys?.let {
                // The keys list is added only when it exists and has at least one entry.
                putIf("keys", it) { it.isNotEmpty() }
            }
        }
}
