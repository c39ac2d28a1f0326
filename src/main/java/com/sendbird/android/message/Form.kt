package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toStringMap

/**
 * Contains title, key and list of [FormField].
 *
 * @property messageId Message ID related to this [Form].
 * @property formKey Key of the [Form] of a message.
 * @property formFields List of [FormField] which will have questions etc.
 * @property isSubmitted Whether the [Form] is already submitted or not.
 */
@Deprecated("Deprecated as 4.19.0. Use MessageForm instead.")
data class Form(
    val messageId: Long,
    val formKey: String,
    val formFields: List<FormField>,
    val isSubmitted: Boolean
) {
    fun isSubmittable() = formFields.all { it.isSubmittable() }

    companion object {
        @JvmSynthetic
        internal fun create(messageId: Long, obj: JsonObject): Form? {
            val formKey = obj.getStringOrNull("key") ?: return null
            val fieldsAsJsonObjects = obj.getAsJsonObjectListOrNull("fields") ?: return null
            val answerData = obj.getJsonObjectOrNull("data")?.toStringMap()?.map { Answer(it.key, it.value) }
            val formFields = mutableListOf<FormField>()
            for (fieldObj in fieldsAsJsonObjects) {
                formFields.add(FormField.create(fieldObj, messageId, answerData) ?: continue)
            }
            return Form(
                messageId = messageId,
                formKey = formKey,
                formFields = formFields,
                isSubmitted = answerData != null
            )
        }
    }
}
