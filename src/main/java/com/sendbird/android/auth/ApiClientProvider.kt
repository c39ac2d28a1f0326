/*
 * Factory seam that builds an ApiClient from the main object, a base URL and the stat collector
 * manager.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.stat.StatCollectorManager

internal fun interface ApiClientProvider {
    fun provide(
        main: SendbirdAuthMain,
        baseUrl: String,
        statsCollectorManager: StatCollectorManager
    ): ApiClient
}
