// Stands in for part of the chat SDK: the callback of an operation that returns nothing but may fail.
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

fun interface CompletionHandler {
    fun onResult(e: SendbirdException?)
}
