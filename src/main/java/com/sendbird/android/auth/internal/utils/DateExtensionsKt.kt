/*
 * Formats epoch milliseconds with a US-locale pattern, returning null instead of throwing, for
 * example on an invalid pattern.
 */
@file:JvmName("DateExtensionsKt")

package com.sendbird.android.auth.internal.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Long.toDateString(pattern: String): String? = try {
    val formatter = SimpleDateFormat(pattern, Locale.US)
    formatter.format(Date(this))
} catch (e: Exception) {
    null
}
