package com.sendbird.android.auth.network

internal const val API_CACHED_THREAD_POOL_SIZE = 5
