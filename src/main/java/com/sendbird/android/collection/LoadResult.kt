/*
 * Carries a load's messages as a mutable copy of the constructor list, alongside the
 * upsertToSentMessages list.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class LoadResult(
    _messages: List<BaseMessage> = emptyList(),
    val upsertToSentMessages: List<BaseMessage> = emptyList()
) {
    val messages: MutableList<BaseMessage> = _messages.toMutableList()
}
