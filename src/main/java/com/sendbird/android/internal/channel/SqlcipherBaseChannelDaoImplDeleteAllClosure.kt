/*
 * Adds up, in the shared count reference, the rows that impl.delete reports for each channel URL,
 * treating a null count as zero, and returns the total.
 */
package com.sendbird.android.internal.channel

import java.util.concurrent.atomic.AtomicReference

internal class SqlcipherBaseChannelDaoImplDeleteAllClosure(
    private val channelUrls: List<String>,
    private val count: AtomicReference<Int?>,
    private val impl: SqlcipherBaseChannelDaoImpl
) : () -> Int {
    override fun invoke(): Int {
        channelUrls.forEach {
            count.set((count.get() ?: 0) + impl.delete(it))
        }
        return count.get() ?: 0
    }
}
