package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull
import java.util.regex.PatternSyntaxException

/**
 * Represents a validator that checks a string value against a regular expression.
 *
 * @property key The key to validate.
 * @property regex The regular expression to match the string value against.
 */
class RegexValidator internal constructor(
    override val key: String,
    private val regex: String?,
) : MessageFormValidator<String> {
    /**
     * A null regex accepts every value. A pattern that fails to compile also accepts every value
     * instead of throwing.
     */
    override fun isValid(value: String): Boolean = regex?.let {
        try {
            // The pattern is compiled again on every call and must match the whole value, not just
            // a part of it.
            it.toRegex().matches(value)
        } catch (e: PatternSyntaxException) {
            true
        }
    } ?: true

    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        addProperty("regex", regex)
    }

    companion object {
        /**
         * Creates a [RegexValidator] from a JSON object.
         *
         * @param obj The JSON object to create the validator from.
         * @return The created [RegexValidator] if valid, otherwise `null`.
         */
        internal fun create(obj: JsonObject): RegexValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            // Unlike NumberRangeValidator, a missing regex makes creation return null.
            val regex = obj.getStringOrNull("regex") ?: return null

            return RegexValidator(key, regex)
        }
    }
}
