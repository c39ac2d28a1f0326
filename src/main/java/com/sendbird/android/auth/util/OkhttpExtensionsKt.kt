/*
 * Measures a request's round-trip time in milliseconds from OkHttp response timestamps.
 */
@file:JvmName("OkhttpExtensionsKt")

package com.sendbird.android.auth.util

import okhttp3.Response

internal val Response.latency: Long
    get() = receivedResponseAtMillis - sentRequestAtMillis
