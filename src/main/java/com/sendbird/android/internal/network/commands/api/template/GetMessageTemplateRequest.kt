/*
 * Builds the unauthenticated GET request for one message template, placing the URL-encoded
 * template key into the template path.
 */
package com.sendbird.android.internal.network.commands.api.template

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetMessageTemplateRequest(
    templateKey: String
) : GetRequest {
    override val isCurrentUserRequired: Boolean = false
    override val url: String =
        String.format(ChatApi.MESSAGETEMPLATES_TEMPLATEID.publicUrl(), templateKey.urlEncodeUtf8())
}
