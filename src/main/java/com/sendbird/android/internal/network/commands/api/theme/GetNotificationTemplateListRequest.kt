package com.sendbird.android.internal.network.commands.api.theme

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.NotificationTemplateListParams

internal class GetNotificationTemplateListRequest(
    private val token: String?,
    private val notificationTemplateListParams: NotificationTemplateListParams
) : GetRequest {
    override val url: String = ChatApi.NOTIFICATIONS_TEMPLATES.publicUrl()
    override val isCurrentUserRequired: Boolean
        get() = false
    /**
     * Rebuilt on every read. UI templates and color variables are always requested, and results
     * are ordered by update time.
     */
    override val params: Map<String, String>
        get() = linkedMapOf(
            "limit" to notificationTemplateListParams.limit.toString(),
            "reverse" to notificationTemplateListParams.reverse.toString(),
            "show_ui_template" to true.toString(),
            "show_color_variables" to true.toString(),
            "order" to "updated_at"
        ).apply {
            // A null or empty token is omitted rather than sent as an empty value.
            if (!token.isNullOrEmpty()) {
                this["token"] = token
            }
        }

    public override val paramsWithListValue: Map<String, Collection<String>>
        get() = linkedMapOf<String, Collection<String>>().apply {
            // Keys go out as a list parameter only when they are given and not empty. If they are
            // null or empty, no keys parameter is sent.
            notificationTemplateListParams.keys?.let { templateKeys ->
                putIf("keys", templateKeys) { templateKeys.isNotEmpty() }
            }
        }
}
