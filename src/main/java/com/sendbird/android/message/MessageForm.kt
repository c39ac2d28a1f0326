/*
 * Represents a form attached to a message, parsed from JSON, whose items hold draft values that
 * decide whether it can be submitted. Submitted state uses the server's is_submitted flag when
 * present; otherwise it uses whether every raw item carried "values".
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

public data class MessageForm(
    val id: Long,
    val name: String,
    val version: Int,
    val items: List<MessageFormItem>,
) {
    /**
     * Stays null when the JSON had no is_submitted, so isSubmitted falls back to containValues.
     */
    private var _isSubmitted: Boolean? = null

    /**
     * Returns whether the form is submitted
     */
    public val isSubmitted: Boolean get() = _isSubmitted ?: containValues

    /**
     * Only create sets this. Because it is declared in the body of a data class, equals, hashCode
     * and copy ignore it, and copies start with false.
     */
    private var containValues: Boolean = false

    /**
     * Returns whether the form is submittable
     * If items contain all required values and are valid, then the form is submittable
     */
    public val isSubmittable: Boolean
        get() {
            // An empty form is submittable.
            if (items.isEmpty()) return true
            // Optional items never block. A required item passes only with a draft whose values
            // list is non-null, non-empty and fully valid, so a required item with empty
            // draftValues makes this false.
            return items.all { item ->
                if (item.required != true) return@all true
                if (!item.hasDraft) return@all false
                val values = item.draftValues ?: return@all false
                values.isNotEmpty() && values.all { item.isValid(it) }
            }
        }

    /**
     * After this, every required item fails the isSubmittable check.
     */
    internal fun clearAllDraftValues() {
        items.forEach { it.draftValues = null }
    }

    internal companion object {
        private const val FORM_DEFAULT_VERSION = 1

        @JvmSynthetic
        internal fun create(obj: JsonObject): MessageForm? {
            // A missing id, name or items list makes the whole form null.
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val items = obj.getAsJsonObjectListOrNull("items") ?: return null
            // Computed on the raw JSON before mapping, so items that MessageFormItem.create drops
            // still count; an empty list gives true.
            val containValues = items.all { it.asJsonObject.has("values") }

            return MessageForm(
                id = id,
                name = name,
                version = obj.getIntOrNull("version") ?: FORM_DEFAULT_VERSION,
                items = items.mapNotNull(MessageFormItem::create),
            ).also {
                it._isSubmitted = obj.getBooleanOrNull("is_submitted")
                it.containValues = containValues
            }
        }
    }
}
