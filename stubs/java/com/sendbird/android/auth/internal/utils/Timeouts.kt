// Stands in for part of the chat SDK: a one-shot (or repeating) timer on its own thread, and a latch that a
// waiter leaves on release or after a timeout.
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TimeoutException(message: String? = null) : Exception(message)

internal class TimeoutScheduler(
    threadName: String,
    private val timeoutMillis: Long,
    private val handler: TimeoutEventHandler
) {
    constructor(threadName: String, timeoutMillis: Time, handler: TimeoutEventHandler) :
        this(threadName, timeoutMillis.toMillis().value, handler)

    fun interface TimeoutEventHandler {
        fun onTimeout(obj: Any?)
    }

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadName))
    private var future: ScheduledFuture<*>? = null

    /** Fires once after the timeout. */
    @Synchronized
    fun once() {
        future?.cancel(false)
        future = executor.schedule({ handler.onTimeout(null) }, timeoutMillis, TimeUnit.MILLISECONDS)
    }

    /** Fires every timeout until stopped. */
    @Synchronized
    fun start() {
        future?.cancel(false)
        future = executor.scheduleAtFixedRate({ handler.onTimeout(null) }, timeoutMillis, timeoutMillis, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop(mayInterruptIfRunning: Boolean = false) {
        future?.cancel(mayInterruptIfRunning)
        future = null
        executor.shutdown()
    }

    companion object {
        /** Blocks the calling thread for [millis]. */
        fun await(millis: Long) {
            try {
                Thread.sleep(millis)
            } catch (e: InterruptedException) {
            }
        }
    }
}

internal class TimeoutLock(threadName: String, private val timeout: Time) {
    private val latch = CountDownLatch(1)

    /** Waits for [release]; throws [TimeoutException] when the timeout passes first. */
    @Throws(TimeoutException::class, InterruptedException::class)
    fun await() {
        if (!latch.await(timeout.toMillis().value, TimeUnit.MILLISECONDS)) throw TimeoutException("Timed out after $timeout")
    }

    fun release() = latch.countDown()

    fun shutdown() = latch.countDown()
}
