/*
 * Shared Gson instance that never serializes SendbirdAuthContext values.
 */
package com.sendbird.android.auth

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonHolder {
    val gson: Gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return false
            }

            // Skipping the class drops every field of this type, while the field rule skips
            // nothing.
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return clazz == SendbirdAuthContext::class.java
            }
        })
        .create()
}
