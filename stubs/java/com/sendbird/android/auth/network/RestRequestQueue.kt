// Stands in for part of the chat SDK: the REST side of its request queue (the tree's RequestQueue/RequestQueueImpl
// and APIRequest do not build here). Sends ApiRequests with OkHttp to the configured API host.
package com.sendbird.android.auth.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.PatchRequest
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.getQueryUrl
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal class RestRequestQueue(private val client: OkHttpClient = OkHttpClient()) {
    /** Base URL of the API, e.g. http://127.0.0.1:8080; set from the app's settings. */
    @Volatile
    var apiHost: String? = null

    @Volatile
    var sessionKey: String? = null

    private val executor = Executors.newCachedThreadPool()
    private val ongoing = ConcurrentHashMap<String, Future<*>>()

    fun send(request: ApiRequest, requestId: String? = null): Future<Response<JsonObject>> =
        executor.submit<Response<JsonObject>> {
            try {
                sendOnCurrentThread(request)
            } finally {
                requestId?.let { ongoing.remove(it) }
            }
        }.also { future -> requestId?.let { ongoing[it] = future } }

    fun send(request: ApiRequest, requestId: String? = null, responseHandler: ResponseHandler<JsonObject>? = null) {
        val future = executor.submit {
            try {
                val response = sendOnCurrentThread(request)
                responseHandler?.onResult(response)
            } finally {
                requestId?.let { ongoing.remove(it) }
            }
        }
        requestId?.let { ongoing[it] = future }
    }

    fun cancelRequest(requestId: String): Boolean = ongoing.remove(requestId)?.cancel(true) ?: false

    fun sendOnCurrentThread(request: ApiRequest): Response<JsonObject> = try {
        Response.Success(execute(request))
    } catch (e: SendbirdException) {
        Response.Failure(e)
    }

    private fun execute(request: ApiRequest): JsonObject {
        val host = apiHost?.trimEnd('/') ?: throw SendbirdException("API host is not set.", 800100)
        val builder = Request.Builder().header("Accept", "application/json")
        if (request.isSessionKeyRequired) sessionKey?.let { builder.header("Session-Key", it) }
        request.customHeader.forEach { (key, value) -> builder.header(key, value) }
        when (request) {
            is GetRequest -> builder.url(host + getQueryUrl(request)).get()
            is DeleteRequest -> builder.url(host + getQueryUrl(request)).delete(request.requestBody)
            is PostRequest -> builder.url(host + request.url).post(request.requestBody)
            is PutRequest -> builder.url(host + request.url).put(request.requestBody)
            is PatchRequest -> builder.url(host + request.url).patch(request.requestBody)
            else -> throw SendbirdException("Unknown request type: ${request.javaClass.simpleName}", 800110)
        }
        try {
            client.newCall(builder.build()).execute().use { response ->
                if (response.code == 500) throw SendbirdException(response.message, 500901)
                val text = response.body?.string().orEmpty()
                if (text.isBlank()) return JsonObject()
                val json = try {
                    JsonParser.parseString(text).asJsonObject
                } catch (e: Exception) {
                    throw SendbirdException(e, 800130)
                }
                if (!response.isSuccessful && json.get("error")?.asBoolean == true) {
                    throw SendbirdException(json.get("message")?.asString, json.get("code")?.asInt ?: 800220)
                }
                return json
            }
        } catch (e: IOException) {
            throw SendbirdNetworkException("Request(${request.url}) failed: ${e.message}", e)
        }
    }
}
