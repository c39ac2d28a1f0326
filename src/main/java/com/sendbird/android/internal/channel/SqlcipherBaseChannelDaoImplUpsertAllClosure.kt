/*
 * Upserts each channel through impl, looping over a copy made by toList, and returns true once
 * every upsert has finished without throwing.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel

internal class SqlcipherBaseChannelDaoImplUpsertAllClosure(
    private val channels: Collection<BaseChannel>,
    private val impl: SqlcipherBaseChannelDaoImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        channels.toList().forEach {
            impl.upsert(it)
        }

        return true
    }
}
