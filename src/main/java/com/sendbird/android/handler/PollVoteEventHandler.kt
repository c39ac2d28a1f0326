/*
 * Functional callback that receives a nullable poll vote event and a nullable SendbirdException,
 * so callers can pass a lambda.
 */
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.poll.PollVoteEvent

public fun interface PollVoteEventHandler {
    public fun onResult(pollVoteEvent: PollVoteEvent?, e: SendbirdException?)
}
