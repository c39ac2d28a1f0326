// Stands in for part of the chat SDK: a user muted or banned in a channel.
package com.sendbird.android.user

import com.google.gson.JsonObject
import com.sendbird.android.internal.main.SendbirdContext

class RestrictedUser(context: SendbirdContext?, obj: JsonObject) : User(context, obj) {
    /** When the restriction ends (ms), or -1 when it does not. */
    val endAt: Long = obj.get("end_at")?.takeIf { it.isJsonPrimitive }?.asLong ?: -1L
    val description: String? = obj.text("description")
}
