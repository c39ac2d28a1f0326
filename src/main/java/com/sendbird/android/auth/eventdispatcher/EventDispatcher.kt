/*
 * Sends each Command to every subscribed EventListener, running each listener on the executor that
 * subscribe created for it. dispatch works on a copy of the map taken under the lock, so listeners
 * added or removed during a dispatch do not change who receives it. A blocking dispatch waits on a
 * latch that drops by one per listener, through the completion handler, a rejected task or a
 * disabled executor.
 */
package com.sendbird.android.auth.eventdispatcher

import androidx.annotation.VisibleForTesting
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.executeIfEnabled
import com.sendbird.android.auth.internal.utils.isEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

internal class EventDispatcher {
    private val eventListeners = ConcurrentHashMap<EventListener, ExecutorService>()

    /**
     * Subscribes an event listener.
     *
     * @param eventListener The event listener to subscribe.
     */
    fun subscribe(eventListener: EventListener) {
        // Subscribing an already registered listener again keeps its existing executor.
        if (eventListeners.containsKey(eventListener)) return

        synchronized(eventListeners) {
            eventListeners[eventListener] = NamedExecutors.newSingleThreadExecutor("el-$eventListener")
        }
    }

    /**
     * Unsubscribes an event listener.
     *
     * @param eventListener The event listener to unsubscribe.
     */
    fun unsubscribe(eventListener: EventListener) {
        synchronized(eventListeners) {
            val executor = eventListeners.remove(eventListener)
            // A null executor means the listener was not subscribed, so this test skips it along
            // with executors already shut down.
            if (executor?.isShutdown == false) {
                executor.shutdown()
            }
        }
    }


    fun dispatch(command: Command, isBlocking: Boolean = false, timeoutInMillis: Long = TimeUnit.SECONDS.toMillis(10)): Boolean {
        // Copying under the lock freezes the set of listeners for this dispatch.
        val listeners = synchronized(eventListeners) {
            eventListeners.toMap()
        }

        Logger.dev("dispatch(command: ${command.javaClass} listeners: ${listeners.entries.map { it.key }.joinToString()}")
        // When not blocking the count is 0, so await returns true at once. With three listeners it
        // is 3, and each listener must release one count.
        val latch = CountDownLatch(if (isBlocking) listeners.size else 0)

        listeners.forEach { (listener, executor) ->
            if (executor.isEnabled()) {
                try {
                    executor.executeIfEnabled {
                        listener.onEvent(command) {
                            latch.countDown()
                        }
                    }
                } catch (e: RejectedExecutionException) {
                    // The task could not be queued, so its count is released here.
                    latch.countDown()
                }
            } else {
                latch.countDown()
            }
        }

        // Returns true only if every count reaches zero within timeoutInMillis, which defaults to
        // 10 seconds. Returns false on a timeout or an interrupt.
        return try {
            latch.await(timeoutInMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Logger.dev(e)
            false
        }
    }

    fun clear() {
        // Shuts down every executor before emptying the map, so no executor stays running without
        // a listener.
        synchronized(eventListeners) {
            eventListeners.values.forEach { it.shutdown() }
            eventListeners.clear()
        }
    }

    /**
     * Returns the number of `EventListener` instances currently subscribed.
     */
    @VisibleForTesting
    internal val count: Int
        get() = eventListeners.size
}
