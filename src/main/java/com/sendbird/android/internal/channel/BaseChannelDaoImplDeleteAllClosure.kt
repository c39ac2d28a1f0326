/*
 * Adds up the row counts dao.delete returns for each URL in the shared reference and returns the
 * total, or zero when no rows were deleted.
 */
package com.sendbird.android.internal.channel

import java.util.concurrent.atomic.AtomicReference

internal class BaseChannelDaoImplDeleteAllClosure(
    private val channelUrls: List<String>,
    private val count: AtomicReference<Int?>,
    private val dao: BaseChannelDaoImpl
) : () -> Int {
    override fun invoke(): Int {
        channelUrls.forEach { channelUrl -> count.set((count.get() ?: 0) + dao.delete(channelUrl)) }
        return count.get() ?: 0
    }
}
