/*
 * Checks a string's length against optional lower and upper bounds, and converts that rule to and
 * from JSON keyed by "key", "min_length" and "max_length".
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class TextLengthValidator(
    override val key: String,
    private val minLength: Int?,
    private val maxLength: Int?,
) : MessageFormValidator<String> {

    override fun isValid(value: String): Boolean {
        // Both bounds are inclusive and a null bound is not checked; with min 2 and max 5, "abc"
        // (length 3) passes and "abcdef" (length 6) fails.
        return (minLength == null || value.length >= minLength) && (maxLength == null || value.length <= maxLength)
    }

    override fun toJson() = JsonObject().also {
        it.addProperty("key", key)
        it.addProperty("min_length", minLength)
        it.addProperty("max_length", maxLength)
    }

    companion object {
        /**
         * Returns null when "key", "min_length" or "max_length" is absent, so an object from here
         * always carries both bounds.
         */
        internal fun create(obj: JsonObject): TextLengthValidator? =
            obj.getStringOrNull("key")?.let { key ->
                val minLength = obj.getIntOrNull("min_length") ?: return null
                val maxLength = obj.getIntOrNull("max_length") ?: return null
                TextLengthValidator(key = key, minLength = minLength, maxLength = maxLength)
            }
    }
}
