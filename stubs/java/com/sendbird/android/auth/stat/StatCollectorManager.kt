// Stands in for the chat SDK's StatCollectorManager (the tree's own file is left out: it calls members that its
// neighbours do not declare). Keeps allowed stats and uploads them through sendStat once collection is enabled.
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal class StatCollectorManager(
    private val context: SendbirdAuthContext,
    allowedStatTypes: MutableSet<StatType> = SDK_STATS_ATTRIBUTE_TABLE.values.flatten().toMutableSet(),
    private val sendStat: (UploadStatsRequest) -> Response<JsonObject>
) {
    @Volatile
    var state: State = State.PENDING
    private val allowedStatTypes: Set<StatType> = allowedStatTypes
    private val pending = mutableListOf<BaseStat>()
    private val deviceId = UUID.randomUUID().toString()
    private val worker = Executors.newSingleThreadExecutor()

    fun append(stat: BaseStat): Future<Boolean> = worker.submit<Boolean> {
        if (state == State.DISABLED || stat.type !in allowedStatTypes) return@submit false
        if (stat is LocalCacheEventStat && !context.useLocalCache) return@submit false
        pending.add(stat)
        if (state == State.ENABLED) flush()
        true
    }

    // Uploads the kept stats; a refusal with 403200 leaves collection on but stops uploads.
    private fun flush() {
        if (pending.isEmpty()) return
        val response = sendStat(UploadStatsRequest(deviceId, pending.map { it.toJson() }))
        if (response is Response.Failure) {
            if (response.e.code == 403200) state = State.COLLECT_ONLY
        } else {
            pending.clear()
        }
    }

    internal enum class State {
        PENDING,
        ENABLED,
        DISABLED,
        COLLECT_ONLY
    }
}
