/*
 * Serializes any Conversation to JSON using the keys that ConversationImpl's JSON constructor
 * reads, and the JvmName sets the Java-facing class name to ConversationKt.
 */
@file:JvmName("ConversationKt")

package com.sendbird.android.aiagent.conversation

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.toJsonArray

internal fun Conversation.toJson(): JsonObject {
    return JsonObject().apply {
        // id, status and channel are written unconditionally, while the nine nullable fields go
        // through addIfNonNull or addIfNotEmpty.
        addProperty("id", id)
        // status is written as its value string, not as the enum constant's name.
        addProperty("status", status.value)
        add("channel", channelInfo.toJson())
        addIfNonNull("csat", csat)
        addIfNotEmpty("csat_reason", csatReason)
        addIfNonNull("topics", topics?.toJsonArray())
        addIfNonNull("handoff", handoff?.toJson())
        addIfNonNull("csat_type", csatType)
        addIfNonNull("csat_expire_at", csatExpireAt)
        addIfNonNull("resolution", resolution?.toJson())
        addIfNonNull("handed_over_at", handedOverAt)
        addIfNonNull("ai_agent_id", aiAgentId)
    }
}
