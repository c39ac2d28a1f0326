// Stands in for part of the chat SDK: delivers a callback to the app on the main thread.
package com.sendbird.android.internal.utils

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Calls [block] with [handler] on the main thread; nothing happens when there is no handler. */
internal fun <T> runOnThreadOption(handler: T?, block: (T) -> Unit) {
    if (handler == null) return
    if (Looper.myLooper() == Looper.getMainLooper()) block(handler) else mainHandler.post { block(handler) }
}

/** Calls [block] on this handler on the main thread. */
@JvmName("runOnThreadOptionOn")
internal fun <T : Any> T.runOnThreadOption(block: T.() -> Unit) = runOnThreadOption(this) { it.block() }
