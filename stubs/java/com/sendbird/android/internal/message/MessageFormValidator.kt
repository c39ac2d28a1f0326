// Stands in for the chat SDK's MessageFormValidator: the tree's own file is left out (its create() returns the
// validators' nullable create() results as non-null); callers map JSON through create() with mapNotNull.
// TextLengthValidator and UnknownValidator are left out (they override getKey() as a function where the other four
// override the key property), so those keys give no validator here.
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal interface MessageFormValidator<T> {
    val key: String
    fun isValid(value: T): Boolean
    fun toJson(): JsonObject

    companion object {
        fun create(obj: JsonObject): MessageFormValidator<*>? =
            when (ValidatorKey.from(obj.getStringOrNull("key"))) {
                ValidatorKey.NUMBER -> NumberRangeValidator.create(obj)
                ValidatorKey.ENUM -> EnumValidator.create(obj)
                ValidatorKey.REGEX -> RegexValidator.create(obj)
                ValidatorKey.DECIMAL_PLACE -> DecimalPlaceValidator.create(obj)
                ValidatorKey.TEXT, ValidatorKey.UNKNOWN -> null
            }
    }
}
