// Stands in for part of the chat SDK: the built-in reasons for reporting a user, message or channel.
package com.sendbird.android.channel

enum class ReportCategory {
    SUSPICIOUS,
    HARASSING,
    INAPPROPRIATE,
    SPAM,
}
