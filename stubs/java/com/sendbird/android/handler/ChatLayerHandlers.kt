// Stands in for part of the chat SDK: callbacks of the conversation list query and of the session token refresh.
package com.sendbird.android.handler

import com.sendbird.android.aiagent.conversation.Conversation
import com.sendbird.android.exception.SendbirdException

internal fun interface ConversationListHandler {
    fun onResult(conversations: List<Conversation>?, e: SendbirdException?)
}

/** Hands a new session token (or the failure to get one) back to the SDK. */
interface SessionTokenRequester {
    fun onSuccess(newToken: String)
    fun onFail()
}
