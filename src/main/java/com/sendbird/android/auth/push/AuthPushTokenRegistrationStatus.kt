/*
 * Lists the three states a push token registration can be in: success, pending or error.
 */
package com.sendbird.android.auth.push

enum class AuthPushTokenRegistrationStatus {
    SUCCESS,
    PENDING,
    ERROR
}
