/*
 * Builds the request that submits a CSAT rating for one channel. The channel URL is taken
 * separately from the params object that supplies the JSON body fields.
 */
package com.sendbird.android.internal.network.commands.api.channel.aiagent

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.CSATSubmitParams

internal class SubmitCSATRequest(
    channelUrl: String,
    private val csatParams: CSATSubmitParams
) : PostRequest {
    override val url = ChatApi.AI_AGENT_SUBMIT_CSAT.publicUrl().format(channelUrl.urlEncodeUtf8())
    override var isCurrentUserRequired: Boolean = false
    override val requestBody
        get() = JsonObject().apply {
            // csat and csat_type are added with addProperty on every request, while csat_reason
            // and is_resolved go through addIfNonNull. The body is rebuilt from csatParams on each
            // read.
            addProperty("csat", csatParams.csat)
            addProperty("csat_type", csatParams.type)
            addIfNonNull("csat_reason", csatParams.csatReason)
            addIfNonNull("is_resolved", csatParams.isResolved)
        }.toRequestBody()
}
