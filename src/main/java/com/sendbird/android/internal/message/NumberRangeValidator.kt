package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

/**
 * Represents a validator for number range.
 *
 * @property key The key to validate.
 * @property min The minimum value.
 * @property max The maximum value.
 */
class NumberRangeValidator internal constructor(
    override val key: String,
    val min: Long?,
    val max: Long?,
) : MessageFormValidator<Long> {
    /**
     * Both bounds are inclusive, and a null bound leaves that side open. With min 1 and max 10,
     * values 1 and 10 pass, while 0 and 11 fail.
     */
    override fun isValid(value: Long): Boolean =
        (min == null || value >= min) && (max == null || value <= max)

    /**
     * Gson writes a null min or max as JSON null rather than leaving the property out.
     */
    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        addProperty("min", min)
        addProperty("max", max)
    }

    companion object {
        /**
         * Creates a [NumberRangeValidator] from a JSON object.
         *
         * @param obj The JSON object to create the validator from.
         * @return The created [NumberRangeValidator] if valid, otherwise `null`.
         */
        internal fun create(obj: JsonObject): NumberRangeValidator? {
            // A missing key rejects the whole validator, but missing min or max only leaves that
            // side unbounded.
            val key = obj.getStringOrNull("key") ?: return null
            val min = obj.getLongOrNull("min")
            val max = obj.getLongOrNull("max")

            return NumberRangeValidator(key, min, max)
        }
    }
}
