/*
 * Validator for an unrecognised type: it keeps only its key, writes only "key" back to JSON, and
 * is built from JSON only when "key" is present.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class UnknownValidator(
    override val key: String,
) : MessageFormValidator<Any> {

    override fun toJson() = JsonObject().also {
        it.addProperty("key", key)
    }

    /**
     * Places no constraint, so any value of any type passes.
     */
    override fun isValid(value: Any): Boolean = true

    companion object {
        internal fun create(obj: JsonObject): UnknownValidator? {
            return obj.getStringOrNull("key")?.let {
                UnknownValidator(it)
            }
        }
    }
}
