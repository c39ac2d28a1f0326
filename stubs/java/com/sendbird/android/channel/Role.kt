// Stands in for part of the chat SDK: the current user's role in a channel.
package com.sendbird.android.channel

enum class Role(val value: String) {
    OPERATOR("operator"),
    NONE("none");

    companion object {
        @JvmStatic
        fun from(value: String?): Role = if (value == OPERATOR.value) OPERATOR else NONE
    }
}
