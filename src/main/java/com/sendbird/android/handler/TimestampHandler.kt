/*
 * Functional callback that receives a Long timestamp, which can never be null, along with a
 * nullable SendbirdException.
 */
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

public fun interface TimestampHandler {
    public fun onResult(timestamp: Long, e: SendbirdException?)
}
