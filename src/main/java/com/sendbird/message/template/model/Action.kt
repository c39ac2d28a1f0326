/*
 * A serializable template action that, once registered on a view, passes each click to a handler
 * with the view, the action itself and the message; the companion builds the matching JSON by
 * hand.
 */
package com.sendbird.message.template.model

import android.view.View
import com.sendbird.android.message.BaseMessage
import com.sendbird.message.template.consts.ActionType
import com.sendbird.message.template.interfaces.OnTemplateActionHandler
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
public data class Action(
    val type: ActionType = ActionType.Web,
    val data: String,
    val alterData: String? = null,
    val internalData: InternalData? = null,
) {
    public fun register(
        view: View,
        message: BaseMessage,
        onTemplateActionHandler: OnTemplateActionHandler<BaseMessage>?,
    ) {
        // With a null handler no click listener is set, so any listener already on the view stays
        // in place.
        onTemplateActionHandler?.let { handler ->
            view.setOnClickListener {
                handler.onHandleAction(it, this, message)
            }
        }
    }

    public companion object {
        @JvmStatic
        @Suppress("unused")
        internal fun create(
            type: String = "web",
            data: String,
            customData: String? = null,
        ): JsonObject
        = buildJsonObject {
            put("type", type)
            put("data", data)
            // The "alterData" key is written only when customData is non-null; a null value is
            // left out rather than written as null.
            customData?.let { put("alterData", it) }
        }
    }
}
