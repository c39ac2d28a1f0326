/*
 * Upserts each channel one at a time through the DAO, after copying the collection to a list, and
 * always returns true.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel

internal class BaseChannelDaoImplUpsertAllClosure(
    private val channels: Collection<BaseChannel>,
    private val dao: BaseChannelDaoImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        channels.toList().forEach { dao.upsert(it) }
        return true
    }
}
