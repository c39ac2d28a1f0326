// Stands in for part of the chat SDK: how the SDK is set up; the DB provider reads its local cache settings.
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.caching.LocalCacheConfig

class InitParams @JvmOverloads constructor(
    val appId: String,
    val context: Context,
    val useCaching: Boolean,
    var localCacheConfig: LocalCacheConfig = LocalCacheConfig(),
)
