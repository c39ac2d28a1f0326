/*
 * Names the SharedPreferences file that DeviceTokenCachePrefs stores tokens in.
 */
package com.sendbird.android.internal.pref

internal const val PREFERENCE_FILE_NAME_DEVICE_TOKEN_CACHE =
    "com.sendbird.sdk.messaging.device_token_cache_preference"
