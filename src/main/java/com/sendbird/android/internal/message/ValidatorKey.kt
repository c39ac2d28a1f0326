/*
 * Lists the known validator type strings, each paired with the enum entry that stands for it.
 */
package com.sendbird.android.internal.message

internal enum class ValidatorKey(val value: String) {
    NUMBER("number"),
    ENUM("enum"),
    TEXT("text"),
    REGEX("regex"),
    DECIMAL_PLACE("decimal_place"),
    UNKNOWN("unknown"),
    ;

    companion object {
        fun from(key: String?): ValidatorKey {
            // Matching ignores case, so "Text" gives TEXT; a null or unmatched key such as "date"
            // falls back to UNKNOWN.
            return entries.find { it.value.equals(key, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
