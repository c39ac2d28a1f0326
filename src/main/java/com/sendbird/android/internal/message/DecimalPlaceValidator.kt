/*
 * Checks that a numeric form value has no more decimal places than a configured limit, and writes
 * that limit to JSON or reads it back.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class DecimalPlaceValidator(
    override val key: String,
    private val maxDecimalPlace: Int?
) : MessageFormValidator<Any> {
    /**
     * An input that is not a Number throws ClassCastException here.
     */
    override fun isValid(input: Any): Boolean = isValid((input as Number).toDouble())

    fun isValid(input: Double): Boolean {
        // A missing or negative limit means there is no limit, so every number passes.
        maxDecimalPlace ?: return true
        if (maxDecimalPlace < 0) return true

        // For example, 1.25 has 2 decimal places and passes when the limit is 2; 5.0 and 1.0E7 have none.
        return java.math.BigDecimal(input.toString()).stripTrailingZeros().scale().coerceAtLeast(0) <= maxDecimalPlace
    }

    override fun toJson() = JsonObject().apply {
        addProperty("key", key)
        addProperty("max_decimal_place", maxDecimalPlace)
    }

    companion object {
        internal fun create(obj: JsonObject): DecimalPlaceValidator? {
            return obj.getStringOrNull("key")?.let { key ->
                val maxDecimalPlace = obj.getIntOrNull("max_decimal_place")
                // Returns null when either key or max_decimal_place is absent.
                maxDecimalPlace?.let { DecimalPlaceValidator(key, it) }
            }
        }
    }
}
