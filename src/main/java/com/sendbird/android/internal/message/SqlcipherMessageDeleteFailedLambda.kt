package com.sendbird.android.internal.message

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage

/**
 * @see SqlcipherMessageDaoImpl.deleteFailedMessage
 */
internal class SqlcipherMessageDeleteFailedLambda(
    /** A list of messages TO DELETE FROM the DB. */
    private val messages: List<BaseMessage>,

    /** The DAO for interacting with the messages table */
    private val dao: SqlcipherMessageDaoImpl,

    /** The channel that contains the messages */
    private val channel: BaseChannel,
) : () -> List<String> {
    /**
     * Returns request IDs only for messages the DAO reports as deleted, in input order.
     */
    override fun invoke(): List<String> = messages
        .filter { dao.deleteFailedMessage(channel, it) }
        .map { it.requestId }
}
