/*
 * Reads a notification's label, template key, template variables and tags from a JSON object once,
 * at construction, using empty fallbacks so that no property is null.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.toStringMap

/**
 * Notification data read from a JSON object.
 */
public class NotificationData internal constructor(obj: JsonObject) {
    public val label: String = obj.getStringOrDefault("label", "")
    public val templateKey: String = obj.getStringOrDefault("template_key", "")
    /**
     * A missing template_variables object is replaced by an empty JsonObject before conversion, so
     * this map comes out empty.
     */
    public val templateVariables: Map<String, String> = obj.getJsonObjectOrDefault("template_variables", JsonObject()).toStringMap()
    /**
     * Uses an empty list when the helper returns null.
     */
    public val tags: List<String> = obj.getAsStringListOrNull("tags") ?: listOf()

    override fun toString(): String {
        return "NotificationData(" +
                "label='$label', " +
                "templateKey='$templateKey', " +
                "templateVariables=$templateVariables, " +
                "tags=$tags)"
    }
}
