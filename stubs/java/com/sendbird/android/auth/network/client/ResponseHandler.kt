// Stands in for part of the chat SDK: the callback of a request sent through the request queue.
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.internal.utils.Response

fun interface ResponseHandler<T> {
    fun onResult(response: Response<T>)
}
