/*
 * Callback that receives a nullable raw response string and a nullable SendbirdException.
 */
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

public interface ResponseHandler {
    public fun onResult(response: String?, e: SendbirdException?)
}
