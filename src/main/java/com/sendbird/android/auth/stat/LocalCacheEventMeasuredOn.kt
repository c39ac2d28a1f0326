/*
 * Operations during which a local cache event was measured.
 */
package com.sendbird.android.auth.stat

internal enum class LocalCacheEventMeasuredOn {
    INITIAL_LOAD,
    LOAD_NEXT,
    LOAD_PREV,
    BACK_SYNC,
    CHANNEL_BACK_SYNC,
    CHANNEL_CHANGE_LOG_SYNC,
    GAP_CHECK,
}
