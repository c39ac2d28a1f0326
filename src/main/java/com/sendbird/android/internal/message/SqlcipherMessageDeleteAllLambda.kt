package com.sendbird.android.internal.message

import com.sendbird.android.message.SendingStatus
import kotlin.jvm.internal.Ref

/**
 * Deletes all messages for the given channel URLs.
 */
internal class SqlcipherMessageDeleteAllLambda(
    /**
     * The channel URLs to delete messages for.
     */
    private val channelUrls: List<String>,

    /**
     * The count of deleted messages. This value will be incremented by the number of deleted messages.
     */
    private val count: Ref.IntRef,

    /**
     * The total size of deleted messages. This value will be incremented by the size of deleted messages.
     */
    private val size: Ref.LongRef,

    /** The DAO for interacting with the messages table */
    private val dao: SqlcipherMessageDaoImpl,

    /** The sending status of the messages to delete */
    private val sendingStatus: SendingStatus,
) : () -> Pair<Int, Long> {
    /**
     * Totals are added onto whatever the Refs already hold. If count starts at 2 and two channels
     * delete 3 and 4, the result is 9. An empty list returns the current values unchanged.
     */
    override fun invoke(): Pair<Int, Long> {
        for (channelUrl in channelUrls) {
            val (_count, _size) = dao.deleteAll(channelUrl, sendingStatus)
            // Updating the Refs per channel keeps partial totals visible to the caller if a later
            // deleteAll throws.
            this.count.element += _count
            this.size.element += _size
        }

        return count.element to size.element
    }
}
