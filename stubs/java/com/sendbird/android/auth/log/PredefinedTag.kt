// Stands in for part of the chat SDK: the log tags of its subsystems.
package com.sendbird.android.auth.log

enum class PredefinedTag(private val suffix: String?) {
    DEFAULT(null),
    API("API"),
    CONNECTION("CONNECTION"),
    DB("DB"),
    MESSAGE_SYNC("MESSAGE_SYNC"),
    CHANNEL_SYNC("CHANNEL_SYNC");

    fun tag(): String = if (suffix == null) "Sendbird" else "Sendbird-$suffix"
}
