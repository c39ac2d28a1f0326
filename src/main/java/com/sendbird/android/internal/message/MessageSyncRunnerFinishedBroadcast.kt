package com.sendbird.android.internal.message

import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.message.MessageSyncManagerImpl.MessageSyncLifecycleCallback
import kotlin.jvm.internal.Ref

/**
 * Broadcasts the sync finished event.
 */
internal class MessageSyncRunnerFinishedBroadcast(
    /** The sync runner. */
    private val runner: MessageSyncRunner,

    /** The sync params. */
    private val params: MessageSyncParams,

    /** The exception that occurred. */
    private val exception: Ref.ObjectRef<Exception?>,
) : (MessageSyncLifecycleCallback) -> Unit {
    /**
     * Reads the exception from the shared Ref when each callback runs, not at construction, so a
     * value stored later is still delivered.
     */
    override fun invoke(callback: MessageSyncLifecycleCallback) {
        callback.finished(runner, params, exception.element)
    }
}
