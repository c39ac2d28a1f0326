package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage

/**
 * @see SqlcipherMessageDaoImpl.deleteLocalMessage
 */
internal class SqlcipherMessageDeleteLocalLambda(
    /** A list of messages TO DELETE FROM the DB. */
    private val messages: List<BaseMessage>,

    /** The DAO for interacting with the messages table */
    private val dao: SqlcipherMessageDaoImpl,

    /** The URL of the channel that contains the messages */
    private val channelUrl: String,
) : () -> List<Boolean> {
    /**
     * The result has one entry per message, in the same order, each holding the DAO's outcome.
     */
    override fun invoke(): List<Boolean> = messages.map { dao.deleteLocalMessage(channelUrl, it) }
}
