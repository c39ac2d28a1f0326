// Stands in for part of the chat SDK: which kinds of group channel (super, broadcast, exclusive) a channel list holds.
package com.sendbird.android.channel

enum class SuperChannelFilter(val value: String) {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super"),
    NONSUPER_CHANNEL_ONLY("nonsuper"),
    BROADCAST_CHANNEL_ONLY("broadcast_only"),
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),
}
