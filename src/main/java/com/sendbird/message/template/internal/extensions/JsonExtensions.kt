/*
 * Converts org.json objects and arrays into Kotlin maps and lists.
 */
package com.sendbird.message.template.internal.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.toStringMap(): Map<String, String> = buildMap {
    keys().forEach {
        // Each value is read with getString, so non-string values come back as text.
        put(it, getString(it))
    }
}

inline fun <reified T> JSONArray.toList(): List<T> = buildList {
    for (i in 0 until length()) {
        // With reified T this cast is checked, so a mismatched element throws ClassCastException.
        add(this@toList.get(i) as T)
    }
}
