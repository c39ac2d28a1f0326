// Stands in for part of the chat SDK: helpers its message DAO uses on the local cache.
package com.sendbird.android.internal.caching

import android.database.Cursor
import com.sendbird.android.message.BaseMessage

/** A pending message older than this (ms) is no longer sent again on its own; it is marked failed. */
internal const val TIME_TO_KEEP_AUTO_RESEND: Long = 3L * 24 * 60 * 60 * 1000

/** Gives the message's sender the nickname and profile URL cached in the user table (joined into [cursor]). */
internal fun updateSenderFromUserTable(cursor: Cursor, message: BaseMessage) {
    val sender = message._sender ?: return
    val nickname = cursor.getColumnIndex("user_nickname").takeIf { it >= 0 && !cursor.isNull(it) } ?: return
    sender.nickname = cursor.getString(nickname)
    cursor.getColumnIndex("user_plain_profile_url").takeIf { it >= 0 && !cursor.isNull(it) }
        ?.let { sender.plainProfileImageUrl = cursor.getString(it) }
}
