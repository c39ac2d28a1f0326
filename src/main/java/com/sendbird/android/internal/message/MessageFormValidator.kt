/*
 * Describes a rule for checking message form values, with a key, a check and a JSON form. The
 * companion factory reads the "key" string of a JSON object and maps it through ValidatorKey. It
 * then hands the whole object to the matching validator's create and returns its result, which may
 * be null. UNKNOWN maps to UnknownValidator, so an unrecognized key still gets a validator.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal interface MessageFormValidator<T> {
    val key: String
    fun isValid(value: T): Boolean
    fun toJson(): JsonObject

    companion object {
        fun create(obj: JsonObject): MessageFormValidator<*>? {
            val key = obj.getStringOrNull("key")
            return when (ValidatorKey.from(key)) {
                ValidatorKey.NUMBER -> NumberRangeValidator.create(obj)
                ValidatorKey.ENUM -> EnumValidator.create(obj)
                ValidatorKey.TEXT -> TextLengthValidator.create(obj)
                ValidatorKey.REGEX -> RegexValidator.create(obj)
                ValidatorKey.DECIMAL_PLACE -> DecimalPlaceValidator.create(obj)
                ValidatorKey.UNKNOWN -> UnknownValidator.create(obj)
            }
        }
    }
}
