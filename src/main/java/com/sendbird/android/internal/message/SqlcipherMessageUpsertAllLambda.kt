package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage

/**
 * @see SqlcipherMessageDaoImpl.upsertAll
 */
internal class SqlcipherMessageUpsertAllLambda(
    /** A list of message TO UPSERT INTO the DB */
    private val messages: List<BaseMessage>,

    /** The DAO for interacting with the messages table */
    private val dao: SqlcipherMessageDaoImpl,

    /** The URL of the channel that contains the messages */
    private val channelUrl: String
) : () -> Boolean {
    override fun invoke(): Boolean {
        for (message in messages) {
            dao.upsert(channelUrl, message)
        }

        // Always returns true, even for an empty list, where nothing is written.
        return true
    }
}
