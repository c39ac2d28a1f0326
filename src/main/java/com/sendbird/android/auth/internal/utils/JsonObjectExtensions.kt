/*
 * Reads typed values out of Gson JsonObjects and writes Kotlin values back into them. Each type
 * has three readers: an OrNull reader that looks up the key and converts the element, an OrDefault
 * reader that falls back to a given value, and an OrThrow reader that raises
 * SendbirdMalformedDataException. List and map readers build on the array and element conversions.
 * Writers route through addIfNonNull, which picks a Gson representation by runtime type and
 * recurses into collections and maps.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdMalformedDataException
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A missing key gives null from the lookup, so the conversion is never called. A present element's
 * result depends entirely on its toByteOrNull conversion.
 */
@JvmSynthetic
internal fun JsonObject.getByteOrNull(key: String): Byte? {
    return this[key]?.toByteOrNull()
}

/**
 * The default is returned both when the key is absent and when the conversion yields null, so
 * callers cannot tell the two cases apart.
 */
@JvmSynthetic
internal fun JsonObject.getByteOrDefault(key: String, defaultValue: Byte): Byte {
    return getByteOrNull(key) ?: defaultValue
}

/**
 * The default message lambda captures the receiver, so the text includes the whole object, e.g.
 * "Expected Byte value with key=id in {...}.". It is built only when throwing.
 */
@JvmSynthetic
internal fun JsonObject.getByteOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Byte", key, this)
    },
): Byte {
    // A custom lazyMessage replaces the default text but not the exception type.
    return getByteOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getShortOrNull(key: String): Short? {
    return this[key]?.toShortOrNull()
}

@JvmSynthetic
internal fun JsonObject.getShortOrDefault(key: String, defaultValue: Short): Short {
    return getShortOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getShortOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Short", key, this)
    },
): Short {
    return getShortOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getIntOrNull(key: String): Int? {
    return this[key]?.toIntOrNull()
}

@JvmSynthetic
internal fun JsonObject.getIntOrDefault(key: String, defaultValue: Int): Int {
    return getIntOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getIntOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Int", key, this)
    },
): Int {
    return getIntOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getLongOrNull(key: String): Long? {
    return this[key]?.toLongOrNull()
}

@JvmSynthetic
internal fun JsonObject.getLongOrDefault(key: String, defaultValue: Long): Long {
    return getLongOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getLongOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Long", key, this)
    },
): Long {
    return getLongOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getFloatOrNull(key: String): Float? {
    return this[key]?.toFloatOrNull()
}

@JvmSynthetic
internal fun JsonObject.getFloatOrDefault(key: String, defaultValue: Float): Float {
    return getFloatOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getFloatOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Float", key, this)
    },
): Float {
    return getFloatOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getDoubleOrNull(key: String): Double? {
    return this[key]?.toDoubleOrNull()
}

@JvmSynthetic
internal fun JsonObject.getDoubleOrDefault(key: String, defaultValue: Double): Double {
    return getDoubleOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getDoubleOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Double", key, this)
    },
): Double {
    return getDoubleOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

/**
 * Delegates to the element's toStringOrNull. Whether numbers or booleans are accepted as strings
 * is decided there, not here.
 */
@JvmSynthetic
internal fun JsonObject.getStringOrNull(key: String): String? {
    return this[key]?.toStringOrNull()
}

@JvmSynthetic
internal fun JsonObject.getStringOrDefault(key: String, default: String): String {
    return getStringOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getStringOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("String", key, this)
    },
): String {
    return getStringOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getBooleanOrNull(key: String): Boolean? {
    return this[key]?.toBooleanOrNull()
}

internal fun JsonObject.getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean {
    return getBooleanOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getBooleanOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Boolean", key, this)
    },
): Boolean {
    return getBooleanOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

/**
 * BigDecimal and BigInteger readers follow the same null, default and throw pattern as the
 * primitive readers.
 */
@JvmSynthetic
internal fun JsonObject.getBigDecimalOrNull(key: String): BigDecimal? {
    return this[key]?.toBigDecimalOrNull()
}

@JvmSynthetic
internal fun JsonObject.getBigDecimalOrDefault(key: String, default: BigDecimal): BigDecimal {
    return getBigDecimalOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getBigDecimalOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("BigDecimal", key, this)
    },
): BigDecimal {
    return getBigDecimalOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getBigIntegerOrNull(key: String): BigInteger? {
    return this[key]?.toBigIntegerOrNull()
}

@JvmSynthetic
internal fun JsonObject.getBigIntegerOrDefault(key: String, default: BigInteger): BigInteger {
    return getBigIntegerOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getBigIntegerOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("BigInteger", key, this)
    },
): BigInteger {
    return getBigIntegerOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getCharOrNull(key: String): Char? {
    return this[key]?.toCharOrNull()
}

@JvmSynthetic
internal fun JsonObject.getCharOrDefault(key: String, defaultValue: Char): Char {
    return getCharOrNull(key) ?: defaultValue
}

@JvmSynthetic
internal fun JsonObject.getCharOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("Char", key, this)
    },
): Char {
    return getCharOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

/**
 * Nested arrays and objects are returned as the same Gson instances held by the receiver, so
 * changing them changes the parent.
 */
@JvmSynthetic
internal fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? {
    return this[key]?.toJsonArrayOrNull()
}

@JvmSynthetic
internal fun JsonObject.getJsonArrayOrDefault(key: String, default: JsonArray): JsonArray {
    return getJsonArrayOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getJsonArrayOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("JsonArray", key, this)
    },
): JsonArray {
    return getJsonArrayOrNull(key)
        ?: throw SendbirdMalformedDataException(lazyMessage())
}

@JvmSynthetic
internal fun JsonObject.getJsonObjectOrNull(key: String): JsonObject? {
    return this[key]?.toJsonObjectOrNull()
}

@JvmSynthetic
internal fun JsonObject.getJsonObjectOrDefault(key: String, default: JsonObject): JsonObject {
    return getJsonObjectOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getJsonObjectOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("JsonObject", key, this)
    },
): JsonObject {
    return getJsonObjectOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())
}

/**
 * Returns whatever toJsonElementOrNull gives for the stored element; the OrDefault and OrThrow
 * variants below treat its null the same way as an absent key.
 */
@JvmSynthetic
internal fun JsonObject.getJsonElementOrNull(key: String): JsonElement? {
    return this[key]?.toJsonElementOrNull()
}

@JvmSynthetic
internal fun JsonObject.getJsonElementOrDefault(key: String, default: JsonElement): JsonElement {
    return getJsonElementOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getJsonElementOrThrow(
    key: String,
    lazyMessage: () -> String = {
        messageBuilder("JsonElement", key, this)
    },
): JsonElement {
    return getJsonElementOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())
}

/**
 * A fresh mutable list is passed to toIntList as the target. A missing or non-array value gives
 * null rather than an empty list.
 */
@JvmSynthetic
internal fun JsonObject.getAsIntListOrNull(key: String): List<Int>? {
    return this.getJsonArrayOrNull(key)?.toIntList(mutableListOf())
}

/**
 * The default is used only when the array itself is unavailable; an array whose elements all fail
 * conversion does not trigger it.
 */
@JvmSynthetic
internal fun JsonObject.getAsIntList(key: String, default: List<Int>): List<Int> {
    return this.getAsIntListOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getAsLongListOrNull(key: String): List<Long>? {
    return this.getJsonArrayOrNull(key)?.toLongList(mutableListOf())
}

@JvmSynthetic
internal fun JsonObject.getAsLongList(key: String, default: List<Long>): List<Long> {
    return this.getAsLongListOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getAsStringListOrNull(key: String): List<String>? {
    return this.getJsonArrayOrNull(key)?.toStringList(mutableListOf())
}

@JvmSynthetic
internal fun JsonObject.getAsStringList(key: String, default: List<String>): List<String> {
    return this.getAsStringListOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getAsBooleanListOrNull(key: String): List<Boolean>? {
    return this.getJsonArrayOrNull(key)?.toBooleanList(mutableListOf())
}

@JvmSynthetic
internal fun JsonObject.getAsBooleanList(key: String, default: List<Boolean>): List<Boolean> {
    return this.getAsBooleanListOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getAsCharListOrNull(key: String): List<Char>? {
    return this.getJsonArrayOrNull(key)?.toCharList(mutableListOf())
}

@JvmSynthetic
internal fun JsonObject.getAsCharList(key: String, default: List<Char>): List<Char> {
    return this.getAsCharListOrNull(key) ?: default
}

@JvmSynthetic
internal fun JsonObject.getAsJsonObjectListOrNull(key: String): List<JsonObject>? {
    return this.getJsonArrayOrNull(key)?.toJsonObjectList(mutableListOf())
}

/**
 * The only list getter whose default is optional; it falls back to an empty list.
 */
@JvmSynthetic
internal fun JsonObject.getAsJsonObjectList(key: String, default: List<JsonObject> = emptyList()): List<JsonObject> {
    return this.getAsJsonObjectListOrNull(key) ?: default
}

/**
 * mapNotNull drops elements whose conversion yields null, so the result can be shorter than the
 * array and indexes may not line up.
 */
@JvmSynthetic
internal fun JsonObject.getAsJsonElementListOrNull(key: String): List<JsonElement>? {
    return this.getJsonArrayOrNull(key)?.mapNotNull { it.toJsonElementOrNull() }
}

@JvmSynthetic
internal fun JsonObject.getAsJsonElementList(key: String, default: List<JsonElement>): List<JsonElement> {
    return this.getAsJsonElementListOrNull(key) ?: default
}

/**
 * Branch order decides the representation: primitives first, then Collection and Map, which are
 * converted recursively, then raw JsonElement. Null or any other type leaves an existing value
 * under the key unchanged.
 */
@JvmSynthetic
internal fun JsonObject.addIfNonNull(key: String, value: Any?) {
    when (value) {
        // If value is one of Number, String, Boolean or Char, just set it with key.
        is Number -> this.addProperty(key, value)
        is String -> this.addProperty(key, value)
        is Boolean -> this.addProperty(key, value)
        is Char -> this.addProperty(key, value)

        // If value is a Collection<*>, convert it into JsonArray and set it with key.
        is Collection<*> -> this.add(key, value.toJsonArray())

        // If value is a Map<*, *>, convert it into JsonObject and set it with key.
        is Map<*, *> -> this.add(key, value.toJsonObject())

        // If value is a JsonElement, set it with key.
        is JsonElement -> this.add(key, value)

        // else don't do anything.
        else -> {
            // no op.
        }
    }
}

/**
 * The predicate is checked first, so a null or empty collection is never written. A non-empty one
 * still passes through addIfNonNull's type dispatch.
 */
@JvmSynthetic
internal fun JsonObject.addIfNotEmpty(key: String, value: Collection<*>?) {
    this.addIf(key, value) {
        !value.isNullOrEmpty()
    }
}

@JvmSynthetic
internal fun JsonObject.addIfNotEmpty(key: String, value: Map<*, *>?) {
    this.addIf(key, value) {
        !value.isNullOrEmpty()
    }
}

/**
 * An empty string is skipped just like null; "a" would be written as a string property.
 */
@JvmSynthetic
internal fun JsonObject.addIfNotEmpty(key: String, value: String?) {
    this.addIf(key, value) {
        !value.isNullOrEmpty()
    }
}

/**
 * predicate runs before the value is inspected, and even a true result does not force a write if
 * addIfNonNull rejects the value's type.
 */
@JvmSynthetic
internal fun JsonObject.addIf(key: String, value: Any?, predicate: () -> Boolean) {
    if (predicate()) this.addIfNonNull(key, value)
}

/**
 * Iterates every member and hands each key with its converted value to putIfNonNull. The map's
 * contents therefore depend on how that helper treats a null conversion.
 */
@JvmSynthetic
internal fun JsonObject.toIntMap(): Map<String, Int> {
    val map = mutableMapOf<String, Int>()
    this.entrySet().forEach { entry ->
        map.putIfNonNull(entry.key, entry.value.toIntOrNull())
    }
    return map
}

@JvmSynthetic
internal fun JsonObject.toLongMap(): Map<String, Long> {
    val map = mutableMapOf<String, Long>()
    this.entrySet().forEach { entry ->
        map.putIfNonNull(entry.key, entry.value.toLongOrNull())
    }
    return map
}

@JvmSynthetic
internal fun JsonObject.toStringMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    this.entrySet().forEach { entry ->
        map.putIfNonNull(entry.key, entry.value.toStringOrNull())
    }
    return map
}

@JvmSynthetic
internal fun JsonObject.toBooleanMap(): Map<String, Boolean> {
    val map = mutableMapOf<String, Boolean>()
    this.entrySet().forEach { entry ->
        map.putIfNonNull(entry.key, entry.value.toBooleanOrNull())
    }
    return map
}

@JvmSynthetic
internal fun JsonObject.toJsonArrayMap(): Map<String, JsonArray> {
    val map = mutableMapOf<String, JsonArray>()
    this.entrySet().forEach { entry ->
        map.putIfNonNull(entry.key, entry.value.toJsonArrayOrNull())
    }
    return map
}

@JvmSynthetic
internal fun JsonObject.toJsonElementMap(): Map<String, JsonElement> {
    val map = mutableMapOf<String, JsonElement>()
    this.entrySet().forEach { entry ->
        map.putIfNonNull(entry.key, entry.value.toJsonElementOrNull())
    }
    return map
}

/**
 * Despite the name, this returns strings. Primitives use asString, so "abc" stays abc without
 * quotes and 5 becomes "5". Arrays and objects use toString and become JSON text such as [1,2] or
 * {"a":1}.
 */
@JvmSynthetic
internal fun JsonObject.toJsonObjectMap(): Map<String, String> {
    return this.toJsonElementMap().mapValues {
        if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()
    }
}

/**
 * Any parse failure, and any valid JSON whose top level is not an object (for example "[1]", where
 * asJsonObject throws), is caught and turned into null, so callers never see the exception.
 */
@JvmSynthetic
internal fun String.parseAsJsonObject(): JsonObject? {
    return try {
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        null
    }
}

/**
 * Shared by every OrThrow reader's default lambda; type is a display label only.
 */
private fun messageBuilder(type: String, key: String, jsonObject: JsonObject) =
    "Expected $type value with key=$key in $jsonObject."

/**
 * Keys are stringified with toString, so a null key becomes "null" and keys 1 and "1" collide. The
 * later entry in iteration order wins, because JsonObject.add replaces an existing member. Values
 * go through addIfNonNull, so null or unsupported values are omitted and nested maps recurse into
 * this function.
 */
@JvmSynthetic
internal fun Map<*, *>.toJsonObject(): JsonObject = JsonObject().apply {
    for ((key, value) in this@toJsonObject) {
        this@apply.addIfNonNull(key = key.toString(), value = value)
    }
}
