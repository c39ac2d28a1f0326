/*
 * Runs a cancellable, paged loader as a small state machine. A sync starts CREATED, a subclass's
 * run moves it to RUNNING, and it ends in DONE or DISPOSED; once it is in either of those,
 * changeLifecycle refuses every other state. Subclasses fetch through requestOrThrow, which sends
 * on the context's request queue and blocks on the returned future. dispose cancels that future so
 * a blocked fetch wakes up. liveLock guards the lifecycle changes and the check-then-send step.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import java.util.concurrent.Future

internal sealed class BaseSync<T : Any>(
    val context: SendbirdContext,
    val channelManager: ChannelManager,
) {
    fun interface RunLoopHandler<T> {
        fun onNext(result: T)
    }

    protected enum class SyncLifeCycle {
        DISPOSED,
        CREATED,
        RUNNING,
        DONE,
    }

    /**
     * The request in flight. requestOrThrow sets it under liveLock, and it is cleared once the
     * response arrives or by dispose.
     */
    private var future: Future<Response<JsonObject>>? = null
    /**
     * Checking the state and sending happen under this lock, so a concurrent dispose lands either
     * before the check (nothing is sent) or after future is set (and can cancel it).
     */
    private val liveLock = Object()
    protected var lifeCycle: SyncLifeCycle = SyncLifeCycle.CREATED
        private set

    open val tag: String
        get() = ""

    abstract fun run(runLoopHandler: RunLoopHandler<T>?)

    protected fun requestOrThrow(apiRequest: ApiRequest): Response<JsonObject> {
        Logger.dev("$tag requestOrThrow")
        synchronized(liveLock) {
            // A DONE or DISPOSED sync fails here with checkValid's SendbirdException, so this
            // InterruptedException branch is reached when the state is CREATED or an override
            // returns false.
            if (shouldContinueLoading()) {
                future = context.requestQueue.send(apiRequest)
            } else {
                throw InterruptedException("Loading.. $this is disposed before completed. (request=$apiRequest)")
            }
        }

        // This blocks outside the lock. If dispose cancelled the future, get throws
        // CancellationException; if dispose already nulled it, the response is null.
        val response = future?.get()
        if (response != null) {
            future = null
        } else {
            throw InterruptedException("$this is disposed, future cleared before get(). (request=$apiRequest)")
        }

        // Rechecking drops a response that arrives after the sync stopped running.
        if (shouldContinueLoading()) {
            return response
        } else {
            throw InterruptedException("$this is disposed, response discarded (request=$apiRequest)")
        }
    }

    /**
     * This never returns false for DONE or DISPOSED, because checkValid throws first.
     */
    open fun shouldContinueLoading(): Boolean {
        checkValid()
        return lifeCycle == SyncLifeCycle.RUNNING
    }

    internal val isDisposed: Boolean get() = lifeCycle == SyncLifeCycle.DISPOSED

    internal val isDone: Boolean get() = lifeCycle == SyncLifeCycle.DONE

    internal val isRunning: Boolean get() = lifeCycle == SyncLifeCycle.RUNNING

    internal val isCreated: Boolean get() = lifeCycle == SyncLifeCycle.CREATED

    internal val isReady: Boolean get() = isCreated || isRunning

    internal fun resetLifecycle() {
        changeLifecycle(SyncLifeCycle.CREATED)
    }

    protected fun changeLifecycle(lifeCycle: SyncLifeCycle) {
        synchronized(liveLock) {
            // Setting the current state again is a silent no-op, even from a terminal state.
            if (this.lifeCycle == lifeCycle) return
            // Terminal states are final, so resetLifecycle after DONE only logs and the sync stays
            // DONE.
            if (isDone || isDisposed) {
                Logger.d("Already finished(${this.lifeCycle}). Can't change to $lifeCycle.")
                return
            }
            this.lifeCycle = lifeCycle
        }
    }

    /**
     * The state changes before cancelling, so requestOrThrow's recheck fails even if a response
     * slips through.
     */
    internal fun dispose() {
        Logger.dev("$tag disposing $this. future: $future")
        changeLifecycle(SyncLifeCycle.DISPOSED)
        future?.apply {
            cancel(true)
        }
        future = null
    }

    @Throws(SendbirdException::class)
    protected open fun checkValid() {
        Logger.dev(">> BaseSync::checkValid()")
        if (isDone || isDisposed) {
            throw SendbirdException("Already finished($lifeCycle).", 800100)
        }
    }

    override fun toString(): String {
        return "BaseSync(future=$future, lifeCycle=$lifeCycle)"
    }
}
