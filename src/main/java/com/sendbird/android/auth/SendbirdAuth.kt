/*
 * Keeps one SendbirdAuthMain per app ID in a process-wide map, and all of them share a single
 * application state handler. getOrCreate builds an instance through the params' provider only when
 * none exists for that ID. It wires the instance's onDestroy so that destroying it removes the map
 * entry, and a later call for the same ID then builds a new one. The log level properties forward
 * to Logger, and the register and unregister calls attach the shared handler to the Application's
 * activity lifecycle callbacks.
 */
package com.sendbird.android.auth

import android.app.Application
import android.content.Context
import android.os.Build
import com.sendbird.android.auth.internal.AuthLogLevel
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import java.util.concurrent.ConcurrentHashMap

object SendbirdAuth {
    /**
     * Keyed by appId, and every access in this object goes through a synchronized block, so the
     * check-then-create in getOrCreate and the removal in onDestroy do not interleave.
     */
    internal val sendbirdAuthMainMap: MutableMap<String, SendbirdAuthMain> = ConcurrentHashMap()
    internal val applicationStateHandler = ApplicationStateHandler()

    val sdkVersion: String = "1.0.15"
    val osVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    /**
     * Log level of the SDK's logger.
     */
    var logLevel: AuthLogLevel
        get() = Logger.logLevel
        set(value) {
            Logger.logLevel = value
        }

    /**
     * Internal log level of the SDK's logger.
     */
    var internalLogLevel: AuthInternalLogLevel
        get() = Logger.internalLogLevel
        set(value) {
            Logger.internalLogLevel = value
        }

    internal fun getOrCreate(initParams: SendbirdAuthInitParams): SendbirdAuthMain {
        return sendbirdAuthMainMap.synchronized {
            // If appId already has an instance, that instance is returned, and the rest of
            // initParams (context, appVersion, provider) is not used.
            getOrPut(initParams.appId) {
                initParams.provider.provideSendbirdAuthMain(
                    initParams,
                    applicationStateHandler
                ).also {
                    // The callback captures initParams.appId, so destroying the instance frees
                    // that slot for a later getOrCreate with the same ID.
                    it.onDestroy = {
                        sendbirdAuthMainMap.synchronized {
                            remove(initParams.appId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the application state handler as an
     * [android.app.Application.ActivityLifecycleCallbacks] on the application.
     *
     * @param [context] The ApplicationContext
     */
    fun registerApplicationStateHandler(context: Context) {
        // Nothing happens if applicationContext is not an Application, and any exception from
        // registration is swallowed.
        try {
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
                applicationStateHandler
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Unregisters the application state handler from the application and optionally resets it.
     *
     * @param [context] The ApplicationContext
     */
    fun unregisterApplicationStateHandler(
        context: Context,
        resetApplicationStateHandler: Boolean = true
    ) {
        try {
            (context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(
                applicationStateHandler
            )
        } catch (e: Exception) {
        }

        // Defaults to true, so the handler's state is reset unless the caller passes false.
        if (resetApplicationStateHandler) {
            applicationStateHandler.reset()
        }
    }

    /**
     * An app ID with no instance reports CLOSED instead of null.
     */
    internal fun getConnectionState(appId: String) =
        sendbirdAuthMainMap.synchronized { get(appId)?.connectionState } ?: AuthConnectionState.CLOSED
}
