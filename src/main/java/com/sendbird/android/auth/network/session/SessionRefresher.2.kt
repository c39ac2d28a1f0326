package com.sendbird.android.auth.network.session

private const val MAX_RETRY_COUNT = 3
