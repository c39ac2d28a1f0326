// Stands in for part of the chat SDK: the message kinds a list can be narrowed to, with their wire names.
package com.sendbird.android.channel

enum class MessageTypeFilter(val value: String) {
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM"),
}
