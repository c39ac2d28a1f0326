package com.sendbird.android.auth.network

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Seconds
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** [CommandQueue] makes callers wait until the connection becomes live. */
internal class CommandQueue(private val context: SendbirdAuthContext) {
    private val locks: MutableList<CountDownLatch> = mutableListOf()
    @set:Synchronized
    internal var isLive: Boolean = false
        set(value) {
            field = value
            if (value) {
                flush()
            }
        }

    /**
     * Adds a latch to an internal latches list and waits until it is counted down or the timeout passes.
     *
     * @param lazy Whether to await or not.
     */
    fun awaitUntilLive(lazy: Boolean) {
        if (!lazy || isLive) {
            return
        }
        val countDownLatch = CountDownLatch(1)
        synchronized(locks) {
            if (isLive) return
            locks.add(countDownLatch)
        }
        countDownLatch.await(
            context.authOptions.connectionTimeout.plus(context.authOptions.wsResponseTimeoutSec).value,
            TimeUnit.SECONDS
        )
    }

    fun flush() {
        val list = synchronized(locks) {
            val copyList = locks.toList()
            locks.clear()
            copyList
        }
        list.forEach { it.countDown() }
    }
}
