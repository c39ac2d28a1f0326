/*
 * Sends a block to every registered listener. The listeners are copied under the listeners lock,
 * so the calls run outside it. runOnThreadOption decides whether each call goes through the
 * listener's runOnThreadOption or runs directly.
 */
package com.sendbird.android.internal.utils

import com.sendbird.android.auth.internal.Broadcaster

internal class ThreadOptionBroadcaster<T : Any>(
    private val runOnThreadOption: Boolean,
) : Broadcaster<T>() {
    override fun broadcast(block: T.() -> Unit) {
        synchronized(listeners) {
            listeners.values.toList()
        }.forEach { listenerHolder ->
            if (runOnThreadOption) {
                listenerHolder.listener.runOnThreadOption {
                    block()
                }
            } else {
                listenerHolder.listener.block()
            }
        }
    }
}
