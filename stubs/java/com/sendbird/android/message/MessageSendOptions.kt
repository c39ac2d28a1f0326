// Stands in for part of the chat SDK: the options a message is sent with (whom it mentions, its push delivery,
// the critical alert asked of iOS devices).
package com.sendbird.android.message

import com.google.gson.JsonObject

enum class MentionType(val value: String) {
    USERS("users"),
    CHANNEL("channel");

    companion object {
        @JvmStatic
        fun from(value: String?): MentionType = values().firstOrNull { it.value == value } ?: USERS
    }
}

enum class PushNotificationDeliveryOption(val value: String) {
    DEFAULT("default"),
    SUPPRESS("suppress"),
}

class AppleCriticalAlertOptions @JvmOverloads constructor(val name: String = "default", val volume: Double = 1.0) {
    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("name", name)
        addProperty("volume", volume)
    }

    internal companion object {
        fun fromJson(obj: JsonObject?): AppleCriticalAlertOptions? = obj?.let {
            AppleCriticalAlertOptions(it.get("name")?.asString ?: "default", it.get("volume")?.asDouble ?: 1.0)
        }
    }
}
