/*
 * A thread factory that keeps the default factory's thread settings and renames each thread to
 * prefix-N.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(
    private val prefix: String,
) : ThreadFactory {
    private val delegateFactory = Executors.defaultThreadFactory()
    private val count = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val thread = delegateFactory.newThread(r)

        // getAndIncrement gives concurrent callers distinct suffixes starting at 0, such as "io-0"
        // and then "io-1".
        thread.name = "$prefix-${count.getAndIncrement()}"

        return thread
    }
}
