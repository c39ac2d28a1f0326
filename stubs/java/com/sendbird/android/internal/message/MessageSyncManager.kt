// Stands in for part of the chat SDK: the message sync manager the local cache holds (channelCacheManager.messageSyncManager);
// MessageSyncManagerImpl is the tree's implementation.
package com.sendbird.android.internal.message

import com.sendbird.android.internal.caching.sync.BaseSync
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.caching.sync.MessageSyncResult

internal interface MessageSyncManager {
    /** Queues a sync of the params' channel; the handler hears each fetched page. */
    fun run(params: MessageSyncParams, runLoopHandler: BaseSync.RunLoopHandler<MessageSyncResult>? = null)
    fun dispose(channelUrls: Collection<String>)
    fun dispose(channelUrl: String)
    fun startMessageSync()
    fun startMessageSync(maxApiCall: Int)
    fun stopMessageSync()
}
