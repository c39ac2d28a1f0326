// Stands in for part of the chat SDK: the columns its local-cache DAOs read back from the cache tables.
package com.sendbird.android.internal.constant

internal object DbSet {
    val CHANNEL_COLUMNS_SERIALIZE =
        arrayOf("rowid", "serialized_data", "synced_range_oldest", "synced_range_latest", "synced_range_prev_done")
    val MESSAGE_COLUMNS_SERIALIZE = arrayOf("serialized_data", "message", "custom_type")
    val USER_COLUMNS_SERIALIZE = arrayOf("serialized_data")

    /** Message columns with the sender's cached nickname and profile URL from the user table. */
    val MESSAGE_JOIN_USER_COLUMNS_SERIALIZE = arrayOf(
        "sendbird_message_table.serialized_data AS serialized_data", "message", "custom_type",
        "user_nickname", "user_plain_profile_url",
    )
}
