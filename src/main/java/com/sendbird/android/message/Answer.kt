package com.sendbird.android.message

/**
 * Contains key and answer of the user input in [Form].
 *
 * @property formFieldKey Key of the [FormField] which contains this answer.
 * @property value Input of user for corresponding [FormField].
 */
data class Answer(
    val formFieldKey: String,
    val value: String
)
