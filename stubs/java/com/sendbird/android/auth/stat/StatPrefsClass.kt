// Stands in for the chat SDK's StatPrefs class (the tree's StatPrefs.kt holds only its private key names): the stats
// device id, made once and kept in the stats preferences.
package com.sendbird.android.auth.stat

import android.content.Context
import java.util.UUID

internal class StatPrefs(context: Context) {
    private val preferences = context.getSharedPreferences("com.sendbird.sdk.messaging.stats_info_preference", Context.MODE_PRIVATE)

    val deviceId: String
        @Synchronized get() = preferences.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }

    private companion object {
        const val KEY_DEVICE_ID = "PREFERENCE_KEY_STAT_DEVICE_ID"
    }
}
