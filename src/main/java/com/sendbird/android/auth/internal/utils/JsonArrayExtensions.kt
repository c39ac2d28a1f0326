/*
 * Converts Gson arrays to typed Kotlin lists and back, parses text as an array, and flattens
 * arrays of objects into string maps. The typed converters pass each element through the matching
 * null-returning conversion and skip any element that fails. They append to a list the caller
 * supplies, or to a new one.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Appends to destination and returns that same list, so for [1, "x", 3] it adds 1 and 3.
 */
internal fun JsonArray.toIntList(destination: MutableList<Int> = mutableListOf()): MutableList<Int> {
    forEach { it.toIntOrNull()?.let(destination::add) }
    return destination
}

internal fun JsonArray.toLongList(destination: MutableList<Long> = mutableListOf()): MutableList<Long> {
    forEach { it.toLongOrNull()?.let(destination::add) }
    return destination
}

internal fun JsonArray.toStringList(destination: MutableList<String> = mutableListOf()): MutableList<String> {
    forEach { it.toStringOrNull()?.let(destination::add) }
    return destination
}

internal fun JsonArray.toBooleanList(destination: MutableList<Boolean> = mutableListOf()): MutableList<Boolean> {
    forEach { it.toBooleanOrNull()?.let(destination::add) }
    return destination
}

internal fun JsonArray.toCharList(destination: MutableList<Char> = mutableListOf()): MutableList<Char> {
    forEach { it.toCharOrNull()?.let(destination::add) }
    return destination
}

internal fun JsonArray.toJsonObjectList(
    destination: MutableList<JsonObject> = mutableListOf(),
): MutableList<JsonObject> {
    forEach { it.toJsonObjectOrNull()?.let(destination::add) }
    return destination
}

/**
 * Elements of any other type, null included, are dropped.
 */
internal fun Collection<*>.toJsonArray() = JsonArray().apply {
    this@toJsonArray.forEach {
        when (it) {
            is Number -> add(it)
            is Boolean -> add(it)
            is JsonElement -> add(it)
            is Char -> add(it)
            is String -> add(it)
        }
    }
}

internal fun JsonArray.isNotEmpty() = !isEmpty

/**
 * Returns null both for invalid JSON and for valid JSON that is not an array.
 */
internal fun String.parseAsJsonArray(): JsonArray? = try {
    JsonParser.parseString(this).asJsonArray
} catch (e: Exception) {
    null
}

/**
 * Skips elements that are not objects. Primitive values become their plain string and other values
 * their JSON text.
 */
internal fun JsonArray.toJsonObjectMapList(): List<Map<String, String>> {
    return filterIsInstance<JsonObject>().map { it.toJsonElementMap() }.map {
        it.mapValues { (_, value) ->
            when {
                value.isJsonPrimitive -> value.asString
                else -> value.toString()
            }
        }
    }
}
