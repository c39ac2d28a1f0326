/*
 * Builds JDK executors whose threads get their names from the given prefix through
 * NamedThreadFactory.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object NamedExecutors {
    fun newSingleThreadScheduledExecutor(threadNamePrefix: String): ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadNamePrefix))

    fun newSingleThreadExecutor(threadNamePrefix: String): ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))

    /**
     * Unlike the other methods, this returns whatever
     * CancelableExecutorService.newSingleThreadExecutor builds, and applies no NamedThreadFactory
     * here.
     */
    fun newCancelableSingleThreadExecutor(threadNamePrefix: String) =
        CancelableExecutorService.newSingleThreadExecutor(threadNamePrefix)

    fun newCachedThreadPool(threadNamePrefix: String): ExecutorService =
        Executors.newCachedThreadPool(NamedThreadFactory(threadNamePrefix))

    /**
     * nThreads must be positive, or the JDK throws IllegalArgumentException.
     */
    fun newFixedThreadPool(nThreads: Int, threadNamePrefix: String): ExecutorService = Executors
        .newFixedThreadPool(nThreads, NamedThreadFactory(threadNamePrefix))
}
