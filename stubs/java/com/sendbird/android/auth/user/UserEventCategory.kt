// Stands in for part of the chat SDK: the kinds of user event the server sends (USEV).
package com.sendbird.android.auth.user

internal enum class UserEventCategory(val value: String) {
    FRIEND_DISCOVERED("friend_discovered"),
    UNKNOWN("unknown");

    companion object {
        fun from(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
