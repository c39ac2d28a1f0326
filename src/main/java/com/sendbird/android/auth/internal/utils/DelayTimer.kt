/*
 * Runs a callback once after a delay on a background Timer thread, starting at construction; start
 * reschedules it and stop cancels it.
 */
package com.sendbird.android.auth.internal.utils

import com.sendbird.android.auth.log.Logger
import java.util.Timer
import java.util.TimerTask

internal class DelayTimer(
    private val delay: Long,
    private val onTimerExpired: () -> Unit
) {
    // Replacing the timer cancels the previous one.
    private var timer: Timer? = null
        set(value) {
            // Cancelling the old Timer before replacing it keeps at most one pending callback for
            // each instance.
            field?.cancel()
            field = value
        }

    var isExpired = false
        private set

    init {
        start()
    }

    fun start(customDelay: Long = delay) {
        Logger.d("scheduling connection after $delay milliseconds")
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Logger.d("running task after $delay milliseconds")
                // Set before the callback runs so that the callback can see the expired state.
                isExpired = true
                onTimerExpired()
            }
        }, customDelay)
        isExpired = false
    }

    fun stop() {
        timer = null
    }
}
