/*
 * Sealed base holding the channel and trigger that every sync parameter subclass shares.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel

internal sealed class MessageSyncParams(
    val channel: BaseChannel,
    val trigger: MessageSyncTrigger,
)
