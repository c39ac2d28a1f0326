// Stands in for part of the chat SDK: the REST request types (by HTTP method) and the query-string builder.
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.client.OkHttpType
import okhttp3.RequestBody

interface ApiRequest {
    /** The path (with its leading API version) below the API host. */
    val url: String
    val currentUserId: String? get() = null
    val isCurrentUserRequired: Boolean get() = true
    val isSessionKeyRequired: Boolean get() = true
    val waitUntilConnected: Boolean get() = false
    val autoRefreshSession: Boolean get() = true
    val logEnabled: Boolean get() = true
    val customHeader: Map<String, String> get() = emptyMap()
    val okHttpType: OkHttpType get() = OkHttpType.DEFAULT
    /** Requests with the same key sent close together share one call; null: never shared. */
    val apiDedupKey: String? get() = null
    val skipApiDedup: Boolean get() = false
}

interface GetRequest : ApiRequest {
    val params: Map<String, String> get() = emptyMap()
    val paramsWithListValue: Map<String, Collection<String>> get() = emptyMap()
}

interface DeleteRequest : ApiRequest {
    val params: Map<String, String> get() = emptyMap()
    val paramsWithListValue: Map<String, Collection<String>> get() = emptyMap()
    val requestBody: RequestBody? get() = null
}

interface PostRequest : ApiRequest {
    val requestBody: RequestBody
}

interface PutRequest : ApiRequest {
    val requestBody: RequestBody
}

interface PatchRequest : ApiRequest {
    val requestBody: RequestBody
}

/** A file upload: cancelable by its request id while it runs. */
interface FileRequest : PostRequest {
    val requestId: String
}

/** The request's url with its params as a query string; list values are joined by commas. */
internal fun getQueryUrl(request: ApiRequest): String {
    val (params, listParams) = when (request) {
        is GetRequest -> request.params to request.paramsWithListValue
        is DeleteRequest -> request.params to request.paramsWithListValue
        else -> return request.url
    }
    val parts = params.map { (key, value) -> "$key=${value.urlEncodeUtf8()}" } +
        listParams.filterValues { it.isNotEmpty() }
            .map { (key, values) -> "$key=${values.joinToString(",") { it.urlEncodeUtf8() }}" }
    if (parts.isEmpty()) return request.url
    val separator = if (request.url.contains('?')) "&" else "?"
    return request.url + separator + parts.joinToString("&")
}
