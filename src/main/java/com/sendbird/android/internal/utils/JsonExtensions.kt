package com.sendbird.android.internal.utils

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.putIfNonNull

/**
 * Converts a [JsonObject] to a [Map] of [String].
 *
 * This extension function is used to convert a [JsonObject] to a [Map] of [String]; string values are given as their text, unquoted and unescaped.
 *
 * @receiver [JsonObject] - The [JsonObject] to be converted.
 * @return [Map] of [String] - The converted [Map].
 */
internal fun JsonObject.toRawStringMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    entrySet().forEach { (k, v) ->
        val valueString = if (v.isJsonPrimitive && v.asJsonPrimitive.isString) {
            val vs = v.toString()
            if (vs.length >= 2 && vs.startsWith('"') && vs.endsWith('"')) {
                v.asString
            } else vs
        } else {
            if (v.isJsonPrimitive) v.asString else v.toString()
        }

        map.putIfNonNull(k, valueString)
    }
    return map
}
