// Stands in for part of the chat SDK: events that change a message already shown (a reaction added or removed, its
// thread's reply count). Messages keep them through collection/MessageCollectionSupport.kt.
package com.sendbird.android.message

class ReactionEvent internal constructor(
    val messageId: Long,
    val key: String,
    val userId: String,
    val isAdded: Boolean,
    val updatedAt: Long,
)

class ThreadInfoUpdateEvent internal constructor(
    val targetMessageId: Long,
    val replyCount: Int,
    val lastRepliedAt: Long,
)

