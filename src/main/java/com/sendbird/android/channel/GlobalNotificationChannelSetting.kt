package com.sendbird.android.channel

import com.google.gson.JsonObject

/** Represents global notification channel setting */
class GlobalNotificationChannelSetting(private val obj: JsonObject) {
    /** json string payload */
    val jsonPayload
        get() = obj.toString()

    /**
     * jsonPayload is serialized from obj on every call, not cached.
     */
    override fun toString(): String {
        return "GlobalNotificationChannelSetting(jsonPayload='$jsonPayload')"
    }
}
