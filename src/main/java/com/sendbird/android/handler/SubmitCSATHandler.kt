package com.sendbird.android.handler

import com.sendbird.android.aiagent.conversation.Conversation
import com.sendbird.android.exception.SendbirdException

/**
 * An interface for handling the CSAT submission result.
 *
 */
internal fun interface SubmitCSATHandler {
    /**
     * Called after the CSAT submission response is received.
     *
     * @param response A [Conversation] instance representing the conversation into which the CSAT form was submitted.
     * @param e A [SendbirdException] instance representing the exception that occurred while submitting the CSAT.
     */
    public fun onResult(response: Conversation?, e: SendbirdException?)
}
