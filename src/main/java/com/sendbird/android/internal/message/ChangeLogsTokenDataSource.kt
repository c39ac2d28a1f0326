/*
 * Supplies the changelog sync with where to resume: the token stored in the runner's shared
 * holder, or a fallback timestamp when a caller asks for one.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag

/**
 * Provides the token data source for the message sync changelog api.
 */
internal class ChangeLogsTokenDataSource(
    /** The sync runner. */
    private val runner: MessageSyncRunner,

    /** The channel to sync. */
    private val channel: BaseChannel,
) : TokenDataSource {
    override fun getToken(): String? = runner.lastSyncedChangeLogToken.get()

    /**
     * Uses the oldest timestamp of the group or feed channel's message chunk; when that chain
     * yields null, falls back to the runner context's changelogBaseTs.
     */
    override fun getDefaultTimestamp(): Long? = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }
        .also { Logger.dt(PredefinedTag.MESSAGE_SYNC, "chunk: $it") }
        ?.oldestTs
        ?: run {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "changelogBaseTs=${runner.context.changelogBaseTs}")
            runner.context.changelogBaseTs
        }

    override fun invalidateToken() {
        runner.lastSyncedChangeLogToken.set("")
    }
}
