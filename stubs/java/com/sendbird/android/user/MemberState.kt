// Stands in for part of the chat SDK: a user's membership state in a group channel.
package com.sendbird.android.user

enum class MemberState(val value: String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined");

    companion object {
        @JvmStatic
        fun from(value: String?): MemberState = values().firstOrNull { it.value == value } ?: NONE
    }
}
