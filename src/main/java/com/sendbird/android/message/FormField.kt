package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import java.util.regex.PatternSyntaxException

/**
 * Contains title of question, text and key for corresponding [Answer].
 *
 * @property messageId Message ID in which [FormField] is present.
 * @property key Key of the [FormField].
 * @property title Title of the field.
 * @property inputType Type of the input for the [FormField].
 * @property regex Regex pattern.
 * @property placeholder Default placeholder for the [FormField].
 * @property required Whether the [FormField] is required or not.
 * @property answer Corresponding answer for the question.
 */
@Deprecated("Deprecated as 4.19.0. Use MessageFormItem instead.")
data class FormField(
    val messageId: Long,
    val key: String,
    val title: String,
    val inputType: FormFieldInputType,
    val regex: String? = null,
    val placeholder: String? = null,
    val required: Boolean,
    val answer: Answer? = null
) {
    var temporaryAnswer: Answer? = null

    fun isSubmittable() = !(temporaryAnswer?.value?.let { !isValid(it) } ?: false || (required && temporaryAnswer == null))

    fun isValid(s: String): Boolean {
        return regex?.let {
            try {
                it.toRegex().matches(s)
            } catch (e: PatternSyntaxException) {
                true
            }
        } ?: true
    }

    companion object {
        @JvmSynthetic
        internal fun create(obj: JsonObject, messageId: Long, answers: List<Answer>?): FormField? {
            val formFieldKey = obj.getStringOrNull("key") ?: return null
            return FormField(
                messageId = messageId,
                key = formFieldKey,
                title = obj.getStringOrNull("title") ?: return null,
                required = obj.getBooleanOrNull("required") ?: return null,
                inputType = FormFieldInputType.from(obj.getStringOrNull("input_type")),
                regex = obj.getStringOrNull("regex"),
                placeholder = obj.getStringOrNull("placeholder"),
                answer = answers?.find { answer -> answer.formFieldKey == formFieldKey }
            )
        }
    }
}
