/*
 * Pairs a shared request task with its start time for expiry.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import java.util.concurrent.FutureTask

internal data class OngoingRequest(
    val requestedAt: Long,
    val future: FutureTask<JsonObject>
)
