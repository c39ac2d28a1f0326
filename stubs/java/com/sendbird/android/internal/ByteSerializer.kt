// Stands in for part of the chat SDK: turns a model into bytes and back, through its JSON (UTF-8 text).
package com.sendbird.android.internal

import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal abstract class ByteSerializer<T> {
    abstract fun toJson(instance: T): JsonObject

    abstract fun fromJson(jsonObject: JsonObject): T?

    fun serialize(instance: T): ByteArray = toJson(instance).toString().toByteArray(Charsets.UTF_8)

    /** The model of [data], or null when the bytes are not a JSON object it can be read from. */
    fun deserialize(data: ByteArray): T? = try {
        JsonParser.parseString(String(data, Charsets.UTF_8)).takeIf { it.isJsonObject }?.let { fromJson(it.asJsonObject) }
    } catch (e: RuntimeException) {
        null
    }
}
