// Stands in for part of the chat SDK: the push token last registered (kept as JSON in the user's preferences) and
// the device facts sent with it.
package com.sendbird.android.auth.user

import android.os.Build

internal data class PushData(val token: String = "", val tokenType: String = "")

internal data class PushDeviceInfo(
    val manufacturer: String = Build.MANUFACTURER ?: "",
    val osVersion: String = Build.VERSION.RELEASE ?: "",
)
