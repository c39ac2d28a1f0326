/*
 * Names the file that DeviceTokenCachePrefs opens for its token cache.
 */
@file:JvmName("DeviceTokenCachePrefsKt")

package com.sendbird.android.auth.pref

internal const val PREFERENCE_FILE_NAME_DEVICE_TOKEN_CACHE =
    "com.sendbird.sdk.messaging.device_token_cache_preference"
