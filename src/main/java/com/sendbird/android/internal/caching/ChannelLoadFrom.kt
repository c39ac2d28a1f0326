/*
 * Sealed cursor type that holds either a timestamp or a channel name, and each variant carries a
 * nullable database row id.
 */
package com.sendbird.android.internal.caching

internal sealed class ChannelLoadFrom {
    abstract val rowId: Long?

    data class Timestamp(override val rowId: Long?, val ts: Long) : ChannelLoadFrom()
    data class ChannelName(override val rowId: Long?, val name: String) : ChannelLoadFrom()
}
