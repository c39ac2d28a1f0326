/*
 * Tags which event a message sync request came from.
 */
package com.sendbird.android.internal.caching.sync

internal enum class MessageSyncTrigger {
    CONSTRUCTOR,
    FETCH,
    DISPOSE;
}
