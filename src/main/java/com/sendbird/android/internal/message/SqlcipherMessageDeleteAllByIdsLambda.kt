package com.sendbird.android.internal.message

import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import kotlin.jvm.internal.Ref

/**
 * @see SqlcipherMessageDaoImpl.deleteAllByIds
 */
internal class SqlcipherMessageDeleteAllByIdsLambda(
    /** The message IDs to delete. */
    private val messageIds: List<Long>,

    /** The count of deleted messages. */
    private val count: Ref.IntRef,

    /** The channel URL that contains the messages. */
    private val channelUrl: String,

    /** The DAO for interacting with the messages table */
    private val dao: SqlcipherMessageDaoImpl,
) : () -> Int {
    /**
     * Runs one delete per id and adds onto the existing count. An id that is absent, or repeated
     * after its first delete, adds 0.
     */
    override fun invoke(): Int {
        for (messageId in messageIds) {
            val affectedRows = dao.delete(
                "sendbird_message_table",
                "channel_url = ? AND message_id = ?",
                arrayOf(channelUrl, messageId.toString()),
            )
            Logger.devt(PredefinedTag.DB, "deleteAllByIds(). [$messageId] affectedRows : $affectedRows")
            count.element += affectedRows
        }

        return count.element
    }
}
