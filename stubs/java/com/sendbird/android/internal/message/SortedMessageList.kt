// Stands in for part of the chat SDK: the message collection's list of succeeded messages, kept in creation-time
// order (oldest first for ASC, newest first for DESC; messages of the same time by id), one entry per message.
package com.sendbird.android.internal.message

import com.sendbird.android.SortOrder
import com.sendbird.android.message.BaseMessage
import java.util.TreeSet

internal class SortedMessageList(private val order: SortOrder) : Iterable<BaseMessage> {
    private val ascending = Comparator<BaseMessage> { a, b ->
        compareValuesBy(a, b, { it.createdAt }, { it.messageId }, { it.requestId })
    }
    private val messages = TreeSet(if (order == SortOrder.DESC) ascending.reversed() else ascending)
    private val byId = HashMap<Long, BaseMessage>()

    val oldestMessage: BaseMessage?
        @Synchronized get() = if (messages.isEmpty()) null else if (order == SortOrder.DESC) messages.last() else messages.first()

    val latestMessage: BaseMessage?
        @Synchronized get() = if (messages.isEmpty()) null else if (order == SortOrder.DESC) messages.first() else messages.last()

    @Synchronized
    fun size(): Int = messages.size

    @Synchronized
    fun isEmpty(): Boolean = messages.isEmpty()

    @Synchronized
    fun clear() {
        messages.clear()
        byId.clear()
    }

    @Synchronized
    fun get(messageId: Long): BaseMessage? = byId[messageId]

    @Synchronized
    fun contains(message: BaseMessage): Boolean = byId.containsKey(message.messageId)

    /** The messages in the list's order. */
    @Synchronized
    fun copyToList(): List<BaseMessage> = messages.toList()

    override fun iterator(): Iterator<BaseMessage> = copyToList().iterator()

    @Synchronized
    fun addAll(list: Collection<BaseMessage>) {
        insertAllIfNotExist(list)
    }

    /** Adds the messages not yet held; returns those added. */
    @Synchronized
    fun insertAllIfNotExist(list: Collection<BaseMessage>): List<BaseMessage> =
        list.filter { !byId.containsKey(it.messageId) }.onEach {
            byId[it.messageId] = it
            messages.add(it)
        }

    /** Puts [message] in place of the held one with its id; false when none is held. */
    @Synchronized
    fun updateIfExist(message: BaseMessage): Boolean {
        val old = byId[message.messageId] ?: return false
        messages.remove(old)
        messages.add(message)
        byId[message.messageId] = message
        return true
    }

    @Synchronized
    fun updateAllIfExist(list: Collection<BaseMessage>): List<BaseMessage> = list.filter { updateIfExist(it) }

    @Synchronized
    fun removeByMessageId(messageId: Long): BaseMessage? = byId.remove(messageId)?.also { messages.remove(it) }

    @Synchronized
    fun removeAllByMessageId(messageIds: Collection<Long>): List<BaseMessage> = messageIds.mapNotNull { removeByMessageId(it) }

    @Synchronized
    fun removeAllIfExist(list: Collection<BaseMessage>): List<BaseMessage> = removeAllByMessageId(list.map { it.messageId })

    /** Removes the messages created before [ts]; returns them. */
    @Synchronized
    fun removeAllBefore(ts: Long): List<BaseMessage> = removeAllIfExist(messages.filter { it.createdAt < ts })

    /** How many messages were created before [ts] (at it too when [inclusive]). */
    @Synchronized
    fun getCountBefore(ts: Long, inclusive: Boolean): Int = messages.count { it.createdAt < ts || (inclusive && it.createdAt == ts) }

    /** How many messages were created after [ts] (at it too when [inclusive]). */
    @Synchronized
    fun getCountAfter(ts: Long, inclusive: Boolean): Int = messages.count { it.createdAt > ts || (inclusive && it.createdAt == ts) }
}
