/*
 * Wraps executor submission, scheduling and shutdown so that calls on a shut-down or terminated
 * executor, or calls it throws on, give null or nothing instead of an exception.
 */
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.auth.log.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Logs the state when disabled, then reports true only while the executor is neither shut down nor
 * terminated.
 */
internal fun ExecutorService.isEnabled(): Boolean {
    if (isShutdown || isTerminated) {
        Logger.dev("isEnabled $this: shutdown=$isShutdown, terminated=$isTerminated")
    }
    return !isShutdown && !isTerminated
}

internal fun <T> ExecutorService.submitIfEnabled(task: Callable<T>): Future<T?>? {
    return try {
        if (isEnabled()) submit(task) else null
    } catch (e: Exception) {
        null
    }
}

/**
 * Falls back to running the task synchronously on the caller's thread when the executor is null,
 * disabled or rejects it; a null result then means the task has already run, and exceptions from
 * the task itself propagate.
 */
internal fun <T> ExecutorService?.submitIfEnabledOrCall(task: Callable<T>): Future<T?>? {
    return if (this == null) {
        task.call()
        null
    } else if (!isEnabled()) {
        task.call()
        null
    } else {
        try {
            submit(task)
        } catch (e: Exception) {
            task.call()
            null
        }
    }
}

internal fun ExecutorService.executeIfEnabled(runnable: Runnable) {
    try {
        // A runnable that cannot be accepted is dropped without notice.
        if (isEnabled()) execute(runnable)
    } catch (e: Exception) {
    }
}

internal fun <T> ScheduledExecutorService?.scheduleIfEnabled(
    task: Callable<T>,
    delay: Long,
    unit: TimeUnit
): Future<T?>? {
    return try {
        // A null receiver yields null, the same as a disabled one.
        if (this?.isEnabled() == true) {
            schedule(task, delay, unit)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

internal fun <T> CancelableExecutorService.submitIfEnabled(task: Callable<T>): Future<T?>? {
    return try {
        if (isEnabled()) submit(task) else null
    } catch (e: Exception) {
        null
    }
}

internal fun ScheduledExecutorService.scheduleAtFixedRateIfEnabled(
    task: Runnable,
    initialDelay: Long,
    period: Long,
    unit: TimeUnit
): ScheduledFuture<*>? {
    return try {
        if (isEnabled()) scheduleAtFixedRate(task, initialDelay, period, unit) else null
    } catch (e: Exception) {
        null
    }
}

internal fun ExecutorService.shutdownAndAwait(timeout: Long = 100) {
    shutdown()
    try {
        // Waits at most timeout milliseconds; a still-running executor is only logged, and an
        // interrupt is logged and not rethrown.
        if (!awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
}

internal fun ExecutorService.shutdownNowAndAwait(timeout: Long = 100): MutableList<Runnable> {
    // Returns the tasks that never started, as reported by shutdownNow.
    val list = shutdownNow()
    try {
        if (!awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
    return list
}

internal fun <T> NamedExecutors.submitOnce(threadNamePrefix: String, call: Callable<T?>): Future<T?> {
    val executor = newSingleThreadExecutor(threadNamePrefix)
    val future = executor.submit(call)
    // Shutting down right after submitting still lets the one task run, then lets the thread end.
    executor.shutdown()
    return future
}
