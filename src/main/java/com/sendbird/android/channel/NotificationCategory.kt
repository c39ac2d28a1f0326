package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault

/** Represents a notification category */
class NotificationCategory internal constructor(obj: JsonObject) {
    /** Notification category id */
    val id: Long = obj.getLongOrDefault("id", 0)

    /** Notification category name */
    val name: String = obj.getStringOrDefault("name", "")

    /** Whether default category or not */
    val isDefault: Boolean = obj.getBooleanOrDefault("is_default", false)

    /** Custom type of the category: "*" for the default one, otherwise the id */
    val customType: String by lazy { if (isDefault) "*" else id.toString() }

    /**
     * Writes the same three keys the constructor reads. Missing fields there default to 0, "" and
     * false, so a round trip keeps them. customType is not stored; it is derived again from
     * isDefault and id.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().also {
            it.addProperty("id", id)
            it.addProperty("name", name)
            it.addProperty("is_default", isDefault)
        }
    }

    override fun toString(): String {
        return "NotificationFilter(id='$id', name='$name', isDefault=$isDefault, customType=$customType)"
    }
}
