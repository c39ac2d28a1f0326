/*
 * Checks a string form value against a list of allowed values, which an allow-other switch can
 * bypass, and writes that rule to JSON or reads it back. Each enum entry is stored as an object
 * with a value field.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonArray

internal class EnumValidator(
    override val key: String,
    val enums: List<String>?,
    private val allowOther: Boolean?
) : MessageFormValidator<String> {
    override fun isValid(input: String): Boolean {
        // Elvis binds tighter than ||, so a true allowOther, a null or empty list, or a match each
        // pass; with allowOther false and [a, b], the input c fails.
        return allowOther ?: false || enums.isNullOrEmpty() || enums.contains(input)
    }

    override fun toJson() = JsonObject().apply {
        addProperty("key", key)
        addProperty("allow_other", allowOther)
        // Each string becomes an object with a value field, the same shape that create reads back.
        addIfNonNull("enum", enums?.map { JsonObject().apply { addProperty("value", it) } }?.toJsonArray())
    }

    companion object {
        internal fun create(obj: JsonObject): EnumValidator? {
            return obj.getStringOrNull("key")?.let { key ->
                val enums = obj.getAsJsonObjectListOrNull("enum")?.mapNotNull { it.getStringOrNull("value") }
                    ?: return null
                val allowOther = obj.getBooleanOrNull("allow_other")

                // A missing allow_other also returns null, so every created validator has a
                // non-null allowOther.
                allowOther?.let { EnumValidator(key, enums, it) }
            }
        }
    }
}
