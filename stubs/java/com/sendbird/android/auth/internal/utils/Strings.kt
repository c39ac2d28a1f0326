// Stands in for part of the chat SDK: small helpers for URLs, request ids and device time.
package com.sendbird.android.auth.internal.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.net.URLEncoder
import java.util.UUID

internal val MIME_JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

/** Percent-encodes a URL path or query part as UTF-8 (space as %20). */
internal fun String.urlEncodeUtf8(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")

@JvmName("urlEncodeUtf8OrNull")
internal fun urlEncodeUtf8(value: String?): String? = value?.urlEncodeUtf8()

internal fun generateRequestId(): String = UUID.randomUUID().toString()

internal fun getDeviceTimestamp(): Long = System.currentTimeMillis()

@get:JvmName("deviceTimestampNow")
internal val deviceTimestamp: Long get() = getDeviceTimestamp()

/** Percent-encodes a value that may be missing; null stays null. */
@JvmName("urlEncodeUtf8Nullable")
internal fun String?.urlEncodeUtf8(): String? = this?.let { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
