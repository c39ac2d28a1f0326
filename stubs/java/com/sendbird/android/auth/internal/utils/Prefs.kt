// Stands in for part of the chat SDK: clears a preferences file that was written for another app id.
package com.sendbird.android.auth.internal.utils

import android.content.SharedPreferences

private const val KEY_APP_ID = "PREFERENCE_KEY_APP_ID"

internal fun SharedPreferences.resetIfAppIdChanged(appId: String) {
    val stored = getString(KEY_APP_ID, null)
    if (stored == appId) return
    edit().apply {
        if (stored != null) clear()
        putString(KEY_APP_ID, appId)
    }.apply()
}
