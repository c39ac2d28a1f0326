package com.sendbird.android.internal.message

import com.sendbird.android.poll.Poll

/**
 * @see SqlcipherMessageDaoImpl.updatePollToMessages
 */
internal class SqlcipherMessageUpdatePollLambda(
    /** The list of poll entities to update. */
    private val polls: List<Poll>,

    /** The DAO for interacting with the messages table */
    private val dao: SqlcipherMessageDaoImpl,

    /** The URL of the channel to update. */
    private val channelUrl: String,
) : () -> Unit {
    override fun invoke() {
        for (poll in polls) {
            // Polls whose message is not stored are skipped, and a message is written back only
            // when applyPoll reports a change.
            dao.get(channelUrl, poll.messageId)?.let { myMessage ->
                val sync = myMessage.applyPoll(poll)
                if (sync) {
                    dao.upsert(channelUrl, myMessage)
                }
            }
        }
    }
}
