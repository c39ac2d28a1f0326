/*
 * User-tunable timeouts whose setters substitute defaults or clamp out-of-range values instead of
 * rejecting them.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.log.Logger

const val SESSION_EXPIRATION_TIMEOUT_SHORT = 10

class AuthOptions internal constructor() {

    /**
     * the api connection timeout in seconds.
     * default value is 10 sec.
     */
    var connectionTimeout: Seconds = Seconds(10L)
        set(value) {
            // Zero or negative values fall back to 10 seconds; for example, 0 becomes 10.
            field = if (value.value <= 0) Seconds(10L) else value
        }

    /**
     * the web socket response timeout in seconds
     * default value is 30 sec.
     */
    @ExperimentalApi
    var wsResponseTimeoutSec: Seconds = Seconds(30L)
        set(value) {
            // Clamped to 5–300 seconds; for example, 2 becomes 5 and 500 becomes 300.
            field = Seconds(value.value.coerceIn(5L..300L))
        }

    @InternalApi
    var sessionTokenRefreshTimeoutSec: Seconds = Seconds(60L)
        set(value) {
            // Clamped to 60–1800 seconds; only a changed value is logged.
            val inRangeValue = value.value.coerceIn(60L..1800L)
            if (inRangeValue != value.value) {
                Logger.i("The value is out of the range. Setting it to $inRangeValue.")
            }

            field = Seconds(inRangeValue)
        }

    /**
     * Leaves sessionTokenRefreshTimeoutSec unchanged.
     */
    fun restoreDefault() {
        connectionTimeout = Seconds(10L)
        wsResponseTimeoutSec = Seconds(30L)
    }

}
