// Stands in for part of the chat SDK: the push services a device token belongs to, by the name the server uses.
package com.sendbird.android.push

enum class PushTokenType(val value: String) {
    FCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei"),
}
