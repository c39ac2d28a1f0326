// Stands in for part of the chat SDK: the request for the app's report categories (report/categories), answered
// with {"categories": [{"name", "custom"}]}.
package com.sendbird.android.internal.network.commands.api.channel.base.moderation

import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetReportCategoriesRequest : GetRequest {
    override val url: String = ChatApi.REPORT_CATEGORIES.publicUrl()
    override val isCurrentUserRequired: Boolean = false
}
