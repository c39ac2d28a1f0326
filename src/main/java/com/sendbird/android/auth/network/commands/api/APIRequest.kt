/*
 * Sends one blocking HTTP call to the Sendbird API over OkHttp and returns the response body as a
 * Gson JsonObject. The verb helpers build a request with makeRequestBuilder, which adds SDK,
 * timestamp and optional session headers, then pass it to request(). request() runs the call,
 * records a stat through statCollectorManager, and turns I/O and other failures into
 * SendbirdException. processResponse then turns the response into JSON or into an error. cancel()
 * can run from another thread: it shares isCanceled and requestedCall with request().
 */
package com.sendbird.android.auth.network.commands.api

import android.net.TrafficStats
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.stat.ApiResultStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.util.getLatency
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

// Tag applied to the thread's socket traffic while an API call is executing.
private const val THREAD_STATS_TAG = 0x18

/**
 * One instance wraps one ApiRequest; apiRequest.url is the endpoint recorded in stats, while the
 * actual URL is baseUrl plus the path given to each verb method.
 */
internal open class APIRequest @JvmOverloads constructor(
    private val apiRequest: ApiRequest,
    private val context: SendbirdAuthContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String> = emptyMap(),
    private val isSessionKeyRequired: Boolean = true,
    private val sessionKey: String?,
    private val statCollectorManager: StatCollectorManager,
) {
    /**
     * Set by cancel() and consumed by request(), so a cancel that arrives before the call starts
     * still makes that request fail fast.
     */
    private val isCanceled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds the Call only while execute() runs; request() clears it in its finally block, so
     * cancel() after completion finds null.
     */
    private val requestedCall: AtomicReference<Call> = AtomicReference()
    /**
     * Records the moment just before execute() is called.
     */
    private var requestTs: Long = 0

    fun cancel(): Boolean {
        // getAndSet(null) lets only one caller take the live Call, so two concurrent cancels
        // cannot both cancel it and return true.
        val requestedCall = requestedCall.getAndSet(null)
        isCanceled.set(true)
        if (requestedCall != null && !requestedCall.isCanceled()) {
            Logger.devt(PredefinedTag.API, "++ The requested Call is requested to cancel.")
            requestedCall.cancel()
            return true
        }
        // False when no call is running or it was already canceled; the flag above is still set
        // either way.
        return false
    }

    @Throws(SendbirdException::class)
    open fun makeRequestBuilder(path: String): Request.Builder {
        Logger.d("++ hasSessionKey : ${sessionKey != null}")
        // Builds the SendBird header, e.g. "Android,<os>,<sdk>,<appId>" with ",<encoded
        // appVersion>" appended only when the URL-encoded app version is non-blank.
        val requestBuilder = StringBuilder().append(
            "Android" +
                "," + context.osVersion +
                "," + context.mainSdkVersion +
                "," + context.appId
        )
        if (context.appVersion?.urlEncodeUtf8()?.isNotBlank() == true) {
            requestBuilder.append("," + context.appVersion?.urlEncodeUtf8())
        }

        val timestamp = System.currentTimeMillis()
        // Header or URL validation inside Request.Builder can throw (for example on a malformed
        // baseUrl + path); any such exception becomes SendbirdException code 800110.
        try {
            val builder = Request.Builder()
                .header("Accept", "application/json")
                .header("User-Agent", "Jand/${context.mainSdkVersion}")
                .header("SB-User-Agent", context.extensionUserAgent)
                .header(
                    "SB-SDK-User-Agent",
                    context.sbSdkUserAgent.toQueryParamFormat()
                )
                .header("SendBird", requestBuilder.toString())
                .header("Connection", "keep-alive")
                .header("Request-Sent-Timestamp", "$timestamp")
                .url(baseUrl + path)

            // Both conditions must hold, so a required session key that is still null simply
            // leaves the header off.
            if (isSessionKeyRequired && sessionKey != null) {
                builder.header("Session-Key", sessionKey)
            }

            // Applied last, and header() replaces an existing value, so a custom header with the
            // same name overrides any default above, Session-Key included.
            for ((key, value) in customHeader) {
                builder.header(key, value)
            }

            return builder
        } catch (e: Exception) {
            Logger.d("makeRequestBuilder exception: ${e.message}")
            throw SendbirdException(e, 800110)
        }
    }

    @Throws(SendbirdException::class)
    operator fun get(path: String): JsonObject = request(makeRequestBuilder(path).get().build())

    @Throws(SendbirdException::class)
    fun post(path: String, body: RequestBody): JsonObject =
        request(makeRequestBuilder(path).post(body).build())

    @Throws(SendbirdException::class)
    fun put(path: String, body: RequestBody): JsonObject =
        request(makeRequestBuilder(path).put(body).build())

    @Throws(SendbirdException::class)
    fun patch(path: String, body: RequestBody): JsonObject =
        request(makeRequestBuilder(path).patch(body).build())

    /**
     * A null body is allowed and yields a DELETE without a request body.
     */
    @Throws(SendbirdException::class)
    fun delete(path: String, body: RequestBody?): JsonObject =
        request(makeRequestBuilder(path).delete(body).build())

    @Throws(SendbirdException::class)
    protected fun request(request: Request): JsonObject {
        val startTs = System.currentTimeMillis()
        val requestedCall: Call?
        return try {
            // getAndSet(false) consumes a pending cancel, so exactly this request is rejected with
            // 800240 and the flag is reset.
            if (isCanceled.getAndSet(false)) {
                Logger.devt(PredefinedTag.API, "The request already canceled")
                throw SendbirdException("Canceled", 800240)
            }
            logRequest(request)
            // Published before execute() so that cancel() on another thread can abort the blocking
            // call.
            requestedCall = client.newCall(request).also {
                this.requestedCall.set(it)
            }
            requestTs = System.currentTimeMillis()
            TrafficStats.setThreadStatsTag(THREAD_STATS_TAG)
            val response = requestedCall.execute()
            val latency = response.getLatency()
            // The call is recorded as succeeded as soon as any HTTP response arrives, before its
            // status or body is checked; if processResponse then throws, the Throwable branch
            // records a failure as well.
            appendApiResultStat(apiRequest.url, request.method.uppercase(Locale.ROOT), true, latency)
            processResponse(response)
        } catch (e: IOException) {
            Logger.devt(PredefinedTag.API, e)
            val latency = System.currentTimeMillis() - startTs
            var message =
                "Request(${request.method} ${request.url}) failed."
            // A cancel during execute() surfaces as an IOException, so the flag tells a deliberate
            // abort (code 800240) apart from a network failure.
            if (isCanceled.get()) {
                message += "Request canceled."
            } else {
                // Every check that applies adds its own sentence, so one message can name a
                // logout, an offline network and a non-OPEN connection state together.
                if (context.currentUser == null) {
                    message += "User disconnected (logged out)."
                }
                if (!context.isNetworkConnected) {
                    message += "Network offline."
                }
                val state = SendbirdAuth.getConnectionState(context.appId)
                if (state != AuthConnectionState.OPEN) {
                    message += "Connection closed. Current state: $state."
                }
            }
            message += "IOException: ${e.message}."
            val sendbirdException = if (isCanceled.get()) {
                SendbirdException(message, e, 800240)
            } else {
                SendbirdNetworkException(message, e)
            }
            appendApiResultStat(
                apiRequest.url,
                request.method.uppercase(Locale.ROOT),
                false,
                latency,
                sendbirdException.code,
                sendbirdException.message
            )
            Logger.devt(PredefinedTag.API, sendbirdException)
            throw sendbirdException
        } catch (e: Throwable) {
            Logger.devt(PredefinedTag.API, e)
            val latency = System.currentTimeMillis() - startTs
            val message =
                """
                Request(${request.method} ${request.url}) failed.
                ${Log.getStackTraceString(e)}
                """.trimIndent()
            val sendbirdException = if (e is SendbirdException) {
                e
            } else {
                SendbirdException(message, 800220)
            }
            appendApiResultStat(
                apiRequest.url,
                request.method.uppercase(Locale.ROOT),
                false,
                latency,
                sendbirdException.code,
                sendbirdException.message
            )
            Logger.devt(PredefinedTag.API, sendbirdException)
            throw sendbirdException
        } finally {
            // Runs on success and failure alike, so no finished Call is left for cancel() to act
            // on.
            this.requestedCall.set(null)
        }
    }

    private fun appendApiResultStat(
        endpoint: String,
        httpMethod: String,
        isSucceeded: Boolean,
        latency: Long,
        errorCode: Int? = null,
        errorDescription: String? = null,
    ) {
        statCollectorManager.append(
            ApiResultStat(
                endpoint = endpoint,
                httpMethod = httpMethod,
                isSucceeded = isSucceeded,
                latency = latency,
                errorCode = errorCode,
                errorDescription = errorDescription
            )
        )
    }

    @Throws(SendbirdException::class)
    private fun processResponse(response: Response): JsonObject {
        val method = response.request.method
        val url = response.request.url
        val code = response.code

        // Status 500 alone is handled before the body is read: the response is closed and the HTTP
        // reason phrase is thrown with code 500901.
        if (500 == code) {
            val messageText = response.message
            Logger.dt(PredefinedTag.API, "API response [$method $url] - $code $messageText")
            response.close()
            throw SendbirdException(messageText, 500901)
        }

        // A missing body is treated as success and yields an empty JsonObject, whatever the status
        // code.
        val body = response.body
            ?: run {
                logResponse(method, url, code, response, "Body null")
                return JsonObject()
            }

        val responseString: String
        try {
            // string() reads the whole body and closes it, so the body cannot be read again after
            // this.
            responseString = body.string()
        } catch (e: IOException) {
            logResponse(method, url, code, response, "Failed to read body: ${e.message}")
            throw SendbirdException(e, 800130)
        }

        val responseBody: JsonObject?
        try {
            val jsonElement = JsonParser.parseString(responseString).also {
                logResponse(method, url, code, response, it)
            }
            // asJsonObject throws when the JSON is valid but not an object (for example an array);
            // the generic catch below maps that to 800130.
            responseBody = jsonElement.asJsonObject
        } catch (e: JsonSyntaxException) {
            Logger.d("Failed to parse json. original body: $responseString")
            logResponse(method, url, code, response, "Invalid json")
            throw SendbirdException(e, 800130)
        } catch (e: Exception) {
            logResponse(method, url, code, response, "Unknown exception")
            throw SendbirdException(e, 800130)
        }
        if (responseBody != null) {
            // A non-2xx response is thrown as an API error only when its body has "error": true;
            // otherwise the error body is returned like a success.
            if (!response.isSuccessful) {
                if (responseBody.toJsonObjectOrNull()?.getBooleanOrNull("error") == true) {
                    throw parseApiException(responseBody)
                }
            }
            return responseBody
        } else {
            throw SendbirdException("Invalid response", 800130)
        }
    }

    private fun logRequest(request: Request) {
        val method = request.method
        val url = request.url
        Logger.dt(PredefinedTag.API, "API request [$method $url]")
    }

    private fun logResponse(
        method: String,
        url: HttpUrl,
        code: Int,
        response: Response,
        body: Any?
    ) {
        val tlsVersion = response.handshake?.tlsVersion?.javaName
        // Session-key refresh responses get their own rule, so a refresh body can be printed only
        // by the INTERNAL-level line.
        when (apiRequest) {
            is RefreshSessionKeyRequest -> {
                if (Logger.internalLogLevel.order <= AuthInternalLogLevel.DEBUG.order) {
                    // Passes a DEBUG line with the body skipped and an INTERNAL line with the full
                    // body, tagged by level.
                    Logger.logOnlyMostDetailedLevel(
                        PredefinedTag.API,
                        AuthInternalLogLevel.DEBUG to "API response $tlsVersion [$method $url] - $code { BODY SKIPPED }",
                        AuthInternalLogLevel.INTERNAL to "API response $tlsVersion [$method $url] - $code $body",
                    )
                }
            }

            else -> {
                // Requests with logEnabled log at DEBUG; all others log only at DEV level, and
                // their line also names the OkHttp client type.
                if (apiRequest.logEnabled) {
                    if (Logger.isPrintLoggable(AuthInternalLogLevel.DEBUG)) {
                        Logger.dt(
                            PredefinedTag.API,
                            "API response $tlsVersion [$method $url] - $code $body",
                        )
                    }
                } else {
                    if (Logger.isPrintLoggable(AuthInternalLogLevel.DEV)) {
                        Logger.devt(
                            PredefinedTag.API,
                            "API response ${apiRequest.okHttpType} $tlsVersion [$method $url] - $code $body",
                        )
                    }
                }
            }
        }
    }

    /**
     * Missing fields fall back to "" and 0; e.g. {"error":true,"message":"x","code":400302} gives
     * SendbirdException("x", 400302).
     */
    private fun parseApiException(json: JsonElement): SendbirdException {
        val message = json.toJsonObjectOrNull()?.getStringOrNull("message") ?: ""
        val code = json.toJsonObjectOrNull()?.getIntOrNull("code") ?: 0
        return SendbirdException(message, code)
    }
}
