/*
 * Declares private constants for the stats preference file name and the key that stores the stat
 * device ID.
 */
package com.sendbird.android.auth.stat

private const val PREFERENCE_FILE_NAME_STATS_INFO = "com.sendbird.sdk.messaging.stats_info_preference"

/** Stat collector -------------------------------------------------------------------------------------------------*/
private const val PREFERENCE_KEY_STAT_DEVICE_ID = "PREFERENCE_KEY_STAT_DEVICE_ID"
