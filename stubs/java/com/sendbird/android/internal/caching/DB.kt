// Stands in for part of the chat SDK: the local cache database (PlainDB or SqlcipherDB) and its three DAOs.
package com.sendbird.android.internal.caching

import android.content.Context
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.handler.DBInitHandler

internal interface DB {
    val userDao: UserDao?
    val channelDao: BaseChannelDao?
    val messageDao: MessageDao?
    val isOpened: Boolean

    fun open(context: Context, handler: DBInitHandler): DB
    fun close()
    fun clearAll()
}
