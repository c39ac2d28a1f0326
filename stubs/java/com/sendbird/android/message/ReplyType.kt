// Stands in for part of the chat SDK: which replies a message list includes.
package com.sendbird.android.message

enum class ReplyType(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object {
        @JvmStatic
        fun from(value: String?): ReplyType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
