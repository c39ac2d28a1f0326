/*
 * Callback that receives a nullable list of pinned messages and a nullable SendbirdException.
 */
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.PinnedMessage

public interface PinnedMessagesHandler {
    public fun onResult(messages: List<PinnedMessage>?, e: SendbirdException?)
}
