// Stands in for part of the chat SDK: the kinds of channel and their wire names.
package com.sendbird.android.channel

enum class ChannelType(val value: String) {
    OPEN("open"),
    GROUP("group"),
    FEED("feed");

    companion object {
        @JvmStatic
        fun from(value: String?): ChannelType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: GROUP
    }
}
