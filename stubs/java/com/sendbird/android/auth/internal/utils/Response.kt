// Stands in for part of the chat SDK: the result of a request, a value or an error (possibly from the fallback API).
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.exception.SendbirdException

sealed class Response<out T> {
    /** The error of a failed response, else null. */
    val failure: SendbirdException?
        get() = (this as? Failure)?.e

    data class Success<out T>(val value: T) : Response<T>()

    data class Failure(val e: SendbirdException, val fromFallbackApi: Boolean = false) : Response<Nothing>()
}
