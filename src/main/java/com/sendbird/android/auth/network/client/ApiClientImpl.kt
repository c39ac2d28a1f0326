/*
 * Sends API requests over OkHttp and returns the response JSON, choosing one of three clients by
 * the request's OkHttpType. send first checks that a current user is present when one is required.
 * It then wraps the request, the chosen client, the base URL and the session key in an APIRequest,
 * and dispatches on the request's subtype. File posts are tracked by requestId while they run, so
 * cancelRequest can find and cancel them while send is blocked. Connection eviction and cancelling
 * all calls act on every client.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.SendbirdDns
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.FileRequest
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.PatchRequest
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.getQueryUrl
import com.sendbird.android.auth.network.commands.api.APIRequest
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class ApiClientImpl(
    private val context: SendbirdAuthContext,
    baseUrl: String,
    private val statCollectorManager: StatCollectorManager,
    private val dns: Dns = SendbirdDns(context.useDnsFallback)
) : ApiClient {
    /**
     * Starts from the constructor argument, but init replaces it with the saved host when one
     * exists; send reads it on each call, so a change affects only later requests.
     */
    override var baseUrl = baseUrl

    /**
     * Built on first use, with Brotli response decoding, the injected Dns and a proxy selector
     * that defers to the system default.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .dns(dns)
            .proxySelector(object : ProxySelector() {
                // Asks the system default selector on every connection; if there is no default, or
                // it throws, the call falls back to a direct connection instead of failing.
                override fun select(uri: URI?): MutableList<Proxy> {
                    return try {
                        ProxySelector.getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
                    } catch (e: Exception) {
                        mutableListOf(Proxy.NO_PROXY)
                    }
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
                    // Passes failures on to the default selector only when one is set; otherwise
                    // nothing happens.
                    ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
                }

            })
            .build()
    }

    private val okHttpClientLong: OkHttpClient by lazy {
        // newBuilder shares the base client's connection pool and dispatcher and raises the write
        // and read timeouts to 60 seconds, for requests of type LONG.
        okHttpClient.newBuilder()
            .writeTimeout(60_000L, TimeUnit.MILLISECONDS)
            .readTimeout(60_000L, TimeUnit.MILLISECONDS)
            .build()
    }

    private val okHttpClientBackSync: OkHttpClient by lazy {
        // Same settings as the base client but a separate instance, selected for BACK_SYNC
        // requests.
        okHttpClient.newBuilder()
            .build()
    }

    /**
     * Keyed by OkHttpType.value; send falls back to the default client when a value has no entry
     * here.
     */
    private val okHttpClients: Map<String, OkHttpClient> by lazy {
        mapOf(
            OkHttpType.DEFAULT.value to okHttpClient,
            OkHttpType.LONG.value to okHttpClientLong,
            OkHttpType.BACK_SYNC.value to okHttpClientBackSync
        )
    }

    /**
     * Holds only FileRequest posts that are in flight, keyed by requestId; it is concurrent
     * because cancelRequest may be called from another thread while send blocks.
     */
    private val onGoingRequestsMap: MutableMap<String, APIRequest> by lazy {
        ConcurrentHashMap<String, APIRequest>()
    }

    init {
        AppLifecyclePrefs.getString("KEY_CURRENT_API_HOST")?.let { savedBaseUrl ->
            this.baseUrl = savedBaseUrl
        }
    }

    override fun evictAllConnections() {
        Logger.dev("Evict all connections.")
        try {
            // Eviction runs on a new thread so the caller does not wait, and any failure to start
            // that thread is ignored.
            Thread {
                okHttpClients.values.forEach { it.connectionPool.evictAll() }
            }.start()
        } catch (ignored: Throwable) {
        }
    }

    override fun cancelAllRequests() {
        Logger.dev("Cancel all API calls.")
        okHttpClients.values.forEach { client ->
            client.dispatcher.cancelAll()
        }
    }

    override fun cancelRequest(requestId: String): Boolean {
        // Short wait before looking up the request to cancel.
        TimeoutScheduler.await(100)

        // The remove returns a request only while its post is still running; an unknown, finished
        // or already cancelled id gives false.
        val request = onGoingRequestsMap.remove(requestId)
        Logger.dt(PredefinedTag.API, "API cancel requestId=$requestId")
        return if (request != null) {
            request.cancel()
            true
        } else {
            false
        }
    }

    override fun send(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.devt(PredefinedTag.API, "send(request: ${describe(request)})")
        Logger.devt(PredefinedTag.API, "hasSessionKey: ${sessionKey != null}")
        // Fails before any network work, with the URL in the message so the failing call can be
        // identified in logs.
        if (request.isCurrentUserRequired && request.currentUserId == null) {
            val e = SendbirdConnectionRequiredException(
                "currentUser is not set when trying to send a request. (${request.url})"
            )
            Logger.w(e.message)
            throw e
        }

        val client = okHttpClients[request.okHttpType.value] ?: okHttpClient

        val apiRequest = APIRequest(
            apiRequest = request,
            context = context,
            client = client,
            baseUrl = baseUrl,
            customHeader = request.customHeader,
            isSessionKeyRequired = request.isSessionKeyRequired,
            sessionKey = sessionKey,
            statCollectorManager = statCollectorManager
        )
        // GET and DELETE get their query string built by getQueryUrl, while PUT, POST and PATCH
        // send the body to the plain url.
        if (request is GetRequest) {
            val url = getQueryUrl(request = request)
            return apiRequest.get(url)
        } else if (request is PutRequest) {
            return apiRequest.put(request.url, request.requestBody)
        } else if (request is PostRequest) {
            val isFileRequest = request is FileRequest
            if (isFileRequest) {
                // Registered before the post starts, so cancelRequest can reach it during the
                // blocking call.
                onGoingRequestsMap[(request as FileRequest).requestId] = apiRequest
            }
            // This request blocks the current thread until the result is returned.
            val result = try {
                apiRequest.post(request.url, request.requestBody)
            } finally {
                // Runs whether the post returns or throws, so an entry never outlives its upload.
                if (isFileRequest) {
                    onGoingRequestsMap.remove((request as FileRequest).requestId)
                }
            }
            return result
        } else if (request is PatchRequest) {
            return apiRequest.patch(request.url, request.requestBody)
        } else if (request is DeleteRequest) {
            val url = getQueryUrl(request = request)
            return apiRequest.delete(url, request.requestBody)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Builds the one-line log description used by send; it includes the current user id but never
     * the session key.
     */
    private fun describe(request: ApiRequest) =
        request::class.java.simpleName + "={" + "url=" + request.url +
                ", isCurrentUserRequired=" + request.isCurrentUserRequired +
                ", currentUser=" + request.currentUserId +
                ", customHeader=" + request.customHeader +
                ", okHttpType=" + request.okHttpType +
                ", isSessionKeyRequired=" + request.isSessionKeyRequired
}
