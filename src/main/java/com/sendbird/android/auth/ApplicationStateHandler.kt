/*
 * Tracks whether the app is in the foreground by listening to activity resume and pause callbacks
 * and notifies registered ApplicationStateListener instances on each transition. Callbacks are
 * handed to a scheduler, where a resume flips the state at once and a pause flips it only after a
 * 500 ms delay. Both paths change the shared appState through compareAndSet, so only the call that
 * actually changes the value broadcasts. When autoBackgroundDetection is off, state still updates
 * but nothing is broadcast.
 */
package com.sendbird.android.auth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.ClearableScheduledExecutorService
import com.sendbird.android.auth.log.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class ApplicationStateHandler(
    private val broadcaster: Broadcaster<ApplicationStateListener> = Broadcaster()
) : Application.ActivityLifecycleCallbacks, Publisher<ApplicationStateListener> by broadcaster {

    /**
     * Starts as BACKGROUND, so the first resume after creation or reset broadcasts
     * onEnterForeground.
     */
    val appState = AtomicReference(AppState.BACKGROUND)
    private val scheduler = ClearableScheduledExecutorService("a-st")

    var autoBackgroundDetection: Boolean = true

    /**
     * With detection off, this reports true regardless of appState.
     */
    fun isActive(): Boolean {
        return if (autoBackgroundDetection) {
            appState.get() == AppState.FOREGROUND
        } else {
            true
        }
    }

    @RunOnWorkerThread
    fun onActivityResumedInternal() {
        Logger.dev("onActivityResumedInternal. current : ${appState.get()}, set : ${AppState.FOREGROUND}")

        // True only when the state was BACKGROUND, so repeated resumes while already in the
        // foreground do not broadcast again.
        val isAppInBackgroundState = appState.compareAndSet(AppState.BACKGROUND, AppState.FOREGROUND)

        // Drops a pending delayed background transition; for example, a pause followed by a resume
        // 200 ms later leaves the state FOREGROUND with no broadcasts.
        scheduler.cancelAllJobs()
        if (autoBackgroundDetection.not()) {
            Logger.dev("autoBackgroundDetection : $autoBackgroundDetection")
            return
        }

        if (isAppInBackgroundState) {
            broadcaster.broadcast { it.onEnterForeground() }
        }
    }

    @RunOnWorkerThread
    private fun onActivityPausedInternal() {
        scheduler.cancelAllJobs()

        // The background transition is delayed; a resume within this window cancels it.
        scheduler.schedule({
            Logger.dev("onActivityPausedInternal. current : ${appState.get()}, set : ${AppState.BACKGROUND}")

            // Fails when a resume already set FOREGROUND or the state is already BACKGROUND, which
            // prevents a duplicate onEnterBackground.
            val isAppInActiveState =
                appState.compareAndSet(AppState.FOREGROUND, AppState.BACKGROUND)
            if (autoBackgroundDetection.not()) {
                Logger.dev("getAutoBackgroundDetection() : $autoBackgroundDetection")
                return@schedule
            }

            if (isAppInActiveState) {
                broadcaster.broadcast { it.onEnterBackground() }
            }
        }, 500, TimeUnit.MILLISECONDS)
    }

    @RunOnWorkerThread
    override fun onActivityResumed(activity: Activity) {
        Logger.dev("onActivityResumed: ${activity.packageName}:${activity.localClassName}")
        // Work runs on the scheduler rather than the calling thread.
        scheduler.execute {
            onActivityResumedInternal()
        }
    }

    @RunOnWorkerThread
    override fun onActivityPaused(activity: Activity) {
        Logger.dev("onActivityPaused: ${activity.packageName}:${activity.localClassName}")
        scheduler.execute {
            onActivityPausedInternal()
        }
    }

    @RunOnWorkerThread
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // NOP
    }

    @RunOnWorkerThread
    override fun onActivityStarted(activity: Activity) {
        // NOP
    }

    @RunOnWorkerThread
    override fun onActivityStopped(activity: Activity) {
        // NOP
    }

    @RunOnWorkerThread
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // NOP
    }

    @RunOnWorkerThread
    override fun onActivityDestroyed(activity: Activity) {
        // NOP
    }

    /**
     * Sets BACKGROUND without broadcasting, so the next resume will announce onEnterForeground.
     */
    internal fun reset() {
        scheduler.cancelAllJobs()
        appState.set(AppState.BACKGROUND)
    }

}
