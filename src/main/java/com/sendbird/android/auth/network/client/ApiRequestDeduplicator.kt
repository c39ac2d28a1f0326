/*
 * Wraps another ApiClient so that calls with the same apiDedupKey made close together share one
 * network call and one result. The first caller for a key stores a FutureTask with its start time,
 * and later callers within the interval reuse it. Every caller runs or waits on that same task. An
 * entry older than the interval is dropped at the next lookup for its key, and the other
 * operations go straight to the wrapped client.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import kotlin.math.max

internal class ApiRequestDeduplicator(
    private val apiClient: ApiClient,
    private val requestDedupIntervalInMillis: () -> Long?
) : ApiClient {
    private companion object {
        private const val MIN_INTERVAL_IN_MILLIS = 50L
        private const val DEDUPLICATION_DISABLED = 0L
    }

    /**
     * Read from the supplier on each access: null or non-positive disables dedup, and positive
     * values are raised to at least 50 ms, so 20 becomes 50 and 300 stays 300.
     */
    val intervalInMillis: Long get() {
        val interval = requestDedupIntervalInMillis() ?: return DEDUPLICATION_DISABLED
        return if (interval <= 0L) DEDUPLICATION_DISABLED else max(interval, MIN_INTERVAL_IN_MILLIS)
    }

    override var baseUrl: String
        get() = apiClient.baseUrl
        set(value) { apiClient.baseUrl = value }

    /**
     * Finished tasks stay until they expire at a later lookup or cancelAllRequests runs, so a
     * completed result, or its failure, is served again within the interval.
     */
    private val ongoingRequests = ConcurrentHashMap<String, OngoingRequest>()

    override fun send(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.d("send(request: ${request::class.java.simpleName}, key: ${request.apiDedupKey}, interval: $intervalInMillis, skipApiDedup: ${request.skipApiDedup})")
        if (intervalInMillis == DEDUPLICATION_DISABLED) {
            return apiClient.send(request, sessionKey)
        }

        val key = request.apiDedupKey
            ?: return apiClient.send(request, sessionKey)

        Logger.dev("dedup key: $key")
        val ongoingRequest: OngoingRequest
        // The check and insert happen under one lock, so two callers with the same key cannot both
        // create a task.
        synchronized (ongoingRequests) {
            val prevRequest = ongoingRequests[key]
            if (prevRequest != null &&
                System.currentTimeMillis() - prevRequest.requestedAt > intervalInMillis
            ) {
                Logger.d("send(request: ${request::class.java.simpleName} removed expired request")
                ongoingRequests.remove(key)
            }

            // A skipApiDedup request always gets a fresh task, which also replaces the stored one,
            // so later callers share the new task.
            ongoingRequest = ongoingRequests[key].takeIf { !request.skipApiDedup }
                ?.also { Logger.d("send(request: ${request::class.java.simpleName}) has cached request") }
                ?: run {
                    Logger.d("send(request: ${request::class.java.simpleName}) creates new ongoing request")
                    OngoingRequest(
                        requestedAt = System.currentTimeMillis(),
                        future = FutureTask {
                            apiClient.send(request, sessionKey)
                        }
                    ).also {
                        ongoingRequests[key] = it
                    }
                }
        }

        return try {
            // Runs outside the lock so a slow call does not block other keys; for example, A and B
            // send key k 100 ms apart with a 300 ms interval, A runs the call, B waits, and both
            // get the same JsonObject.
            ongoingRequest.future.runAndGet()
        } catch (e: Exception) {
            // get wraps task failures in ExecutionException; a SendbirdException cause is rethrown
            // as is, and anything else is wrapped.
            when (val cause = e.cause) {
                is SendbirdException -> throw cause
                else -> throw SendbirdException(e)
            }
        }
    }

    override fun cancelAllRequests() {
        Logger.d(">> ApiRequestDeduplicator::cancelAllRequests()")
        synchronized (ongoingRequests) {
            // Only forgets the shared tasks; callers already waiting keep waiting until the
            // wrapped client's cancellation ends their call.
            ongoingRequests.clear()
        }
        apiClient.cancelAllRequests()
    }

    // Runs the task if nobody has yet, then waits for its result.
    private fun <T> FutureTask<T>.runAndGet(): T {
        // FutureTask.run does nothing once the task has started or finished, so only the first
        // caller executes it.
        run()
        return get()
    }

    override fun cancelRequest(requestId: String): Boolean {
        return apiClient.cancelRequest(requestId)
    }

    override fun evictAllConnections() {
        apiClient.evictAllConnections()
    }
}
