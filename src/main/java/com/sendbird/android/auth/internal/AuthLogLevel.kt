/*
 * Log levels ranked by order, where NONE's Int.MAX_VALUE sits above every other level.
 */
package com.sendbird.android.auth.internal

enum class AuthLogLevel(internal val order: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE)
}
