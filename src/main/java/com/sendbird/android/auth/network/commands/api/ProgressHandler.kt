/*
 * Callback for upload progress: this chunk, running total, and expected total.
 */
package com.sendbird.android.auth.network.commands.api

internal fun interface ProgressHandler {
    fun onProgress(requestId: String?, bytesSent: Long, totalBytesSent: Long, totalBytesToSend: Long)
}
