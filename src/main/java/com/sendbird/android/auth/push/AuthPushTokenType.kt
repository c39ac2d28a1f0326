/*
 * Pairs each push service kind with its lowercase string value, and parses such strings back into
 * a kind.
 */
package com.sendbird.android.auth.push

enum class AuthPushTokenType(
    val value: String
) {
    GCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei");

    companion object {
        // Unknown or missing values fall back to GCM.
        internal fun from(
            value: String?
        ): AuthPushTokenType {
            // The comparison ignores case, so "HUAWEI" or "Huawei" both yield HMS.
            return values().find {
                it.value.equals(
                    value,
                    true
                )
            } ?: GCM
        }
    }
}
