// Stands in for part of the chat SDK: helpers the message collections use on errors and cache upserts.
package com.sendbird.android.internal.utils

import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage

/** Errors that mean the channel is gone for the current user (the chat service answers 400201 for an unknown channel). */
internal val channelDeletedErrorCodes: Set<Int> = setOf(400201)

/** The messages these upserts turned from pending or failed into sent. */
internal fun List<MessageUpsertResult>.filterMapToSentMessages(): List<BaseMessage> = filter {
    it.type == MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED || it.type == MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED
}.map { it.upsertedMessage }
