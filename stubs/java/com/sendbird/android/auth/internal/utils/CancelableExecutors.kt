// Stands in for part of the chat SDK: executors that remember their pending jobs so they can be cancelled together.
package com.sendbird.android.auth.internal.utils

import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Keeps the futures of submitted jobs until they finish. */
private class JobSet {
    private val jobs = Collections.synchronizedSet(mutableSetOf<Future<*>>())

    fun <F : Future<*>> track(future: F): F = future.also { jobs.removeAll { it.isDone }; jobs += it }

    fun count(): Int = synchronized(jobs) { jobs.count { !it.isDone } }

    fun cancelAll(interruptRunning: Boolean): Int = synchronized(jobs) {
        val cancelled = jobs.count { it.cancel(interruptRunning) }
        jobs.clear()
        cancelled
    }
}

internal class CancelableExecutorService private constructor(private val delegate: ExecutorService) :
    ExecutorService by delegate {
    private val jobs = JobSet()

    override fun <T> submit(task: Callable<T>): Future<T?> = jobs.track(delegate.submit(task))
    override fun submit(task: Runnable): Future<*> = jobs.track(delegate.submit(task))
    override fun <T> submit(task: Runnable, result: T): Future<T> = jobs.track(delegate.submit(task, result))
    override fun execute(command: Runnable) {
        submit(command)
    }

    /** Jobs submitted and not finished yet. */
    fun count(): Int = jobs.count()

    /** Still takes jobs (not shut down). */
    val isEnabled: Boolean
        get() = !isShutdown && !isTerminated

    /** Cancels every pending job (and running ones when [interruptRunning]); returns how many were cancelled. */
    fun cancelAll(interruptRunning: Boolean): Int = jobs.cancelAll(interruptRunning)

    companion object {
        fun newSingleThreadExecutor(threadNamePrefix: String) =
            CancelableExecutorService(Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix)))
    }
}

internal open class CancelableScheduledExecutorService(private val delegate: ScheduledExecutorService) :
    ScheduledExecutorService by delegate {
    private val jobs = JobSet()

    override fun <T> submit(task: Callable<T>): Future<T> = jobs.track(delegate.submit(task))
    override fun submit(task: Runnable): Future<*> = jobs.track(delegate.submit(task))
    override fun execute(command: Runnable) {
        submit(command)
    }
    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        jobs.track(delegate.schedule(command, delay, unit))
    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> =
        jobs.track(delegate.schedule(callable, delay, unit))

    fun cancelAll(interruptRunning: Boolean): Int = jobs.cancelAll(interruptRunning)

    companion object {
        fun newSingleThreadScheduledExecutor(threadNamePrefix: String) =
            CancelableScheduledExecutorService(Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadNamePrefix)))
    }
}

/** A single-thread scheduler whose pending jobs can all be dropped at once. */
internal class ClearableScheduledExecutorService(threadNamePrefix: String) :
    CancelableScheduledExecutorService(Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadNamePrefix))) {
    fun cancelAllJobs(interruptRunning: Boolean = false): Int = cancelAll(interruptRunning)
}
