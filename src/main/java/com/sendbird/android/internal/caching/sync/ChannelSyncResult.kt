/*
 * Holds one fetched page, with the token and hasNext for the following page.
 */
package com.sendbird.android.internal.caching.sync

internal data class ChannelSyncResult(
    val urlList: List<String>,
    val token: String,
    val hasNext: Boolean,
)
