/*
 * Declares one string constant that is visible only inside this file.
 */
package com.sendbird.android.message

private const val NOTIFICATION_DATA_TYPE = "0"
