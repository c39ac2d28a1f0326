package com.sendbird.android.message

/**
 * Enumeration of input types for [FormField].
 */
enum class FormFieldInputType(val value: String) {
    /**
     * Any type of input should be accepted.
     */
    TEXT("text"),

    /**
     * Accepts a valid phone number as input.
     */
    PHONE("phone"),

    /**
     * Accepts a email as input.
     */
    EMAIL("email"),

    /**
     * Accepts a password as input.
     */
    PASSWORD("password");

    companion object {
        fun from(inputType: String?): FormFieldInputType {
            return values().find { it.value.equals(inputType, true) } ?: TEXT
        }
    }
}
