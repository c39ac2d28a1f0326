/*
 * Serializes Gson elements to text or to an HTTP body, and converts them to specific types without
 * throwing. Each to...OrNull converter runs its Gson accessor through safeCast. safeCast catches
 * the exception that a mismatched or unparsable element raises, logs the expected type and returns
 * null. Serialization logs the element first and then uses the shared Gson instance.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.log.Logger
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

/**
 * Logs the element, then wraps its JSON text in a body tagged with MIME_JSON.
 */
internal fun JsonElement.toRequestBody(): RequestBody = Logger.dev("Request body: $this").let {
    GsonHolder.gson.toJson(this).toRequestBody(MIME_JSON)
}

internal fun JsonElement.toJson(): String = Logger.dev("toJson: $this").let { GsonHolder.gson.toJson(this) }

internal fun JsonElement.toByteOrNull(): Byte? = safeCast(Byte::class) {
    it.asByte
}

internal fun JsonElement.toShortOrNull(): Short? = safeCast(Short::class) {
    it.asShort
}

/**
 * Gson also parses numeric strings, so "42" yields 42, while the string "4.2" or a JSON object
 * yields null.
 */
internal fun JsonElement.toIntOrNull(): Int? = safeCast(Int::class) {
    it.asInt
}

internal fun JsonElement.toLongOrNull(): Long? = safeCast(Long::class) {
    it.asLong
}

internal fun JsonElement.toFloatOrNull(): Float? = safeCast(Float::class) {
    it.asFloat
}

internal fun JsonElement.toDoubleOrNull(): Double? = safeCast(Double::class) {
    it.asDouble
}

internal fun JsonElement.toBigDecimalOrNull(): BigDecimal? = safeCast(BigDecimal::class) {
    it.asBigDecimal
}

internal fun JsonElement.toBigIntegerOrNull(): BigInteger? = safeCast(BigInteger::class) {
    it.asBigInteger
}

/**
 * Takes the first character of the element's string form, so "ab" yields 'a'.
 */
internal fun JsonElement.toCharOrNull(): Char? = safeCast(Char::class) {
    it.asCharacter
}

internal fun JsonElement.toStringOrNull(): String? = safeCast(String::class) {
    it.asString
}

internal fun JsonElement.toBooleanOrNull(): Boolean? = safeCast(Boolean::class) {
    it.asBoolean
}

internal fun JsonElement.toJsonObjectOrNull(): JsonObject? = safeCast(JsonObject::class) {
    it.asJsonObject
}

internal fun JsonElement.toJsonPrimitiveOrNull(): JsonPrimitive? = safeCast(JsonPrimitive::class) {
    it.asJsonPrimitive
}

internal fun JsonElement.toJsonArrayOrNull(): JsonArray? = safeCast(JsonArray::class) {
    it.asJsonArray
}

internal fun JsonElement.toJsonNullOrNull(): JsonNull? = safeCast(JsonNull::class) {
    it.asJsonNull
}

/**
 * The block is the identity and cannot throw, so this always returns the receiver itself.
 */
internal fun JsonElement.toJsonElementOrNull(): JsonElement? = safeCast(JsonElement::class) {
    it
}

/**
 * Returns default when the element is not an object; unless one is passed, that is a new empty
 * JsonObject.
 */
internal fun JsonElement.toJsonObjectOrDefault(default: JsonObject = JsonObject()): JsonObject =
    toJsonObjectOrNull() ?: default

// Runs the conversion and logs the expected type when it fails, returning null instead of throwing.
private inline fun <T> JsonElement.safeCast(type: KClass<*>, block: (JsonElement) -> T): T? = try {
    block(this)
} catch (e: Exception) {
    Logger.dev("Expected [$type] value in $this.")
    null
}
