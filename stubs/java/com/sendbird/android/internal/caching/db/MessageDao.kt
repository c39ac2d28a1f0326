// Stands in for part of the chat SDK: the message table's DAO, as SqlcipherMessageDaoImpl and the plain MessageDaoImpl
// implement it.
package com.sendbird.android.internal.caching.db

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.poll.Poll
import com.sendbird.android.poll.PollUpdateEvent
import com.sendbird.android.poll.PollVoteEvent

internal interface MessageDao : BaseDao {
    fun count(): Int
    fun countIn(channelUrl: String, sendingStatus: SendingStatus? = null): Int
    fun getCountInChunk(channel: BaseChannel): Int
    fun deleteAll(channelUrls: List<String>, sendingStatus: SendingStatus? = null): Pair<Int, Long>
    fun vacuum()
    fun deleteAllByIds(channelUrl: String, messageIds: List<Long>): Int
    fun deleteAllBefore(channelUrlsToOffset: List<Pair<String, Long>>): Int
    fun upsert(channelUrl: String, message: BaseMessage): Long
    fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean>
    fun deleteFailedMessages(channel: BaseChannel, messages: List<BaseMessage>): List<String>
    fun deleteAllFailedMessages(channel: BaseChannel): Boolean
    fun update(channelUrl: String, message: BaseMessage): Long
    fun upsertAll(channelUrl: String, messages: List<BaseMessage>): Boolean
    fun updateAllNotificationStatusBefore(channelUrl: String, ts: Long, messageStatus: NotificationMessageStatus): Boolean
    fun updatePollToMessages(channelUrl: String, polls: List<Poll>)
    fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent)
    fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent)
    fun get(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean = false): BaseMessage?
    fun loadPendingMessages(channel: BaseChannel): List<BaseMessage>
    fun loadAllPendingMessages(): List<BaseMessage>
    fun deleteInvalidAndLoadAllPendingMessages(autoResendEnabled: Boolean): List<BaseMessage>
    fun loadAutoResendRegisteredMessages(): List<BaseMessage>
    fun loadFailedMessages(channel: BaseChannel): List<BaseMessage>
    fun loadAllFailedMessages(): List<BaseMessage>

    /** Succeeded messages around [ts] (previous, same-time and next pages, as [params] asks), oldest first. */
    fun loadMessages(ts: Long, channel: BaseChannel, params: MessageListParams, shouldJoinUserTable: Boolean = false): List<BaseMessage>
}
