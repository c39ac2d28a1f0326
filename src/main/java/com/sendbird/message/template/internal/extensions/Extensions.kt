/*
 * Posts a block to the main-thread handler with the receiver; a null receiver posts nothing.
 */
package com.sendbird.message.template.internal.extensions

import android.os.Handler
import android.os.Looper

private val uiThreadHandler by lazy {
    Handler(Looper.getMainLooper())
}

internal fun <T> T.runOnUiThread(block: (T) -> Unit) {
    this?.let {
        uiThreadHandler.post {
            block(it)
        }
    }
}
