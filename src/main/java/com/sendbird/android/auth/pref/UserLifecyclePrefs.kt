/*
 * Keeps the user-level SharedPreferences file the same way as the other lifecycle objects.
 * initialize opens it once from the application context under the object's lock, and until then
 * the BasePrefs helpers return null or skip writes.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.submitOnce

internal object UserLifecyclePrefs : BasePrefs {
    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.user_lifecycle_preference"

    private var pref: SharedPreferences? = null

    override val preferences: SharedPreferences?
        @Synchronized get() = pref

    @Deprecated(
        "As of 1.0.12, replaced with initialize(context).",
        ReplaceWith("initialize(context)")
    )
    @Synchronized
    override fun init(context: Context): Boolean {
        if (pref != null) {
            return true
        }
        // Queues initialize under its own task name, and the call returns true without knowing
        // whether the file is open yet.
        NamedExecutors.submitOnce("ulcp_init") {
            initialize(context)
        }
        return true
    }

    @Synchronized
    override fun initialize(context: Context): Boolean {
        if (pref != null) {
            return true
        }
        val appContext = context.applicationContext
        pref = appContext.getSharedPreferences(
            PREFERENCE_FILE_NAME,
            Context.MODE_PRIVATE
        )
        return true
    }
}
