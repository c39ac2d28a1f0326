/*
 * Carries the inputs to SendbirdAuth.getOrCreate: appId selects the cached instance, and provider
 * builds one when none exists.
 */
package com.sendbird.android.auth

import android.content.Context
import com.sendbird.android.internal.sb.SendbirdSdkInfo

internal data class SendbirdAuthInitParams(
    val context: Context,
    val appId: String,
    val appVersion: String?,
    val useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    val mainSdkInfo: SendbirdSdkInfo,
    val provider: SendbirdAuthMainProvider,
)
