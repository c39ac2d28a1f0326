// Stands in for part of the chat SDK: one thumbnail of an uploaded file, read from and written to its JSON.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.internal.main.SendbirdContext

class Thumbnail internal constructor(private val context: SendbirdContext, obj: JsonObject, private val requireAuth: Boolean) {
    val maxWidth: Int = obj.get("width")?.asInt ?: 0
    val maxHeight: Int = obj.get("height")?.asInt ?: 0
    val plainUrl: String = obj.get("url")?.asString ?: ""

    /** With the session's key appended when the file needs auth. */
    val url: String get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("width", maxWidth)
        addProperty("height", maxHeight)
        addProperty("url", plainUrl)
    }

    override fun equals(other: Any?): Boolean =
        other is Thumbnail && other.maxWidth == maxWidth && other.maxHeight == maxHeight && other.plainUrl == plainUrl

    override fun hashCode(): Int = (plainUrl.hashCode() * 31 + maxWidth) * 31 + maxHeight
}
