/*
 * Functional callback that receives two Int counts, one for group channels and one for feed
 * channels, with a nullable SendbirdException.
 */
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

public fun interface UnreadMessageCountHandler {
    public fun onResult(groupChannelCount: Int, feedChannelCount: Int, e: SendbirdException?)
}
