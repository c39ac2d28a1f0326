/*
 * Implements Conversation as a data class, so equality and copy cover all twelve properties. The
 * JSON constructor reads each property from its snake_case key, and ConversationKt's toJson writes
 * those same keys back.
 */
package com.sendbird.android.aiagent.conversation

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getIntOrThrow
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.getStringOrThrow

/**
 * Because the defaults are null, an instance can be built from id, status and channelInfo alone.
 */
internal data class ConversationImpl(
    override val id: Int,
    override val status: ConversationStatus,
    override val channelInfo: ConversationChannelInfo,
    override val csat: Int? = null,
    override val csatReason: String? = null,
    override val topics: List<String>? = null,
    override val handoff: Handoff? = null,
    override val csatType: String? = null,
    override val csatExpireAt: Long? = null,
    override val resolution: ConversationResolution? = null,
    override val handedOverAt: Long? = null,
    override val aiAgentId: String? = null
) : Conversation {
    /**
     * id and status use the OrThrow readers, and ConversationStatus.from turns the status text
     * into an enum. Nested handoff and resolution objects are parsed only when present and
     * otherwise stay null.
     */
    internal constructor(obj: JsonObject) : this(
        id = obj.getIntOrThrow("id"),
        status = ConversationStatus.from(obj.getStringOrThrow("status")),
        channelInfo = ConversationChannelInfo(obj.getJsonObjectOrDefault("channel", JsonObject())),
        csat = obj.getIntOrNull("csat"),
        csatReason = obj.getStringOrNull("csat_reason"),
        topics = obj.getAsStringListOrNull("topics"),
        handoff = obj.getJsonObjectOrNull("handoff")?.let { Handoff(it) },
        csatType = obj.getStringOrNull("csat_type"),
        csatExpireAt = obj.getLongOrNull("csat_expire_at"),
        resolution = obj.getJsonObjectOrNull("resolution")?.let { ConversationResolution(it) },
        handedOverAt = obj.getLongOrNull("handed_over_at"),
        aiAgentId = obj.getStringOrNull("ai_agent_id")
    )
}
