/*
 * Holds a server busy response together with the wall-clock time baseTs that its wait is measured
 * from. remainingTime and isExpired compare the current time with baseTs plus retryAfter, and
 * remainingData rebases to now with a command carrying only the remaining wait.
 */
package com.sendbird.android.auth.network.connection.state.data

import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.exception.SendbirdException

internal data class DelayedConnectionData(
    private val baseTs: Long,
    private val command: BusyCommand
) {
    val retryAfter: Seconds get() = command.retryAfter
    val remainingTime: Milliseconds get() = retryAfter.getRemainingTime(baseTs)

    val commandWithRemainingTime: BusyCommand
        get() = command.copy(retryAfter = remainingTime.toUpperSeconds())

    val remainingData: DelayedConnectionData
        get() = copy(baseTs = System.currentTimeMillis(), command = commandWithRemainingTime)

    /**
     * With retryAfter 5 s and baseTs 1000, a current time of 6000 gives a difference of 5000 >=
     * 5000, so the data is expired.
     */
    val isExpired: Boolean get() = System.currentTimeMillis() - baseTs >= command.retryAfter.toMillis().value

    /**
     * The new wait is converted with toUpperSeconds before the command builds the exception.
     */
    fun toException(newRetryAfter: Milliseconds): SendbirdException {
        return command.toSendbirdException(newRetryAfter.toUpperSeconds())
    }
}
