/*
 * Contract for running session refresh tasks asynchronously and shutting the runner down.
 */
package com.sendbird.android.auth.network.session

import java.util.concurrent.Future

internal interface SessionRefresher {
    fun destroy(interruptRunning: Boolean)
    fun submitRefreshTask(code: Int, requestTs: Long): Future<SessionRefreshResult?>?
}
