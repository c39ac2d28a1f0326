// Stands in for the Shopify Mobile Buy SDK's GraphClient (com.shopify.mobilebuysdk:buy3): posts query text to the Storefront API and reads the answer.
package com.shopify.buy3

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class GraphClient private constructor(
    private val endpoint: String,
    private val accessToken: String,
    private val httpClient: OkHttpClient,
    private val locale: String?
) {
    class Config {
        var httpClient: OkHttpClient? = null
    }

    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        GraphCall(this, query.toString()) { Storefront.QueryRoot(it) }

    fun mutateGraph(query: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        GraphCall(this, query.toString()) { Storefront.Mutation(it) }

    internal fun request(queryText: String): Request {
        val body = JsonObject().apply { addProperty("query", queryText) }.toString()
        return Request.Builder().url(endpoint)
            .header("X-Shopify-Storefront-Access-Token", accessToken)
            .header("Accept", "application/json")
            .apply { locale?.let { header("Accept-Language", it) } }
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
    }

    internal fun newCall(request: Request): Call = httpClient.newCall(request)

    companion object {
        const val API_VERSION = "2024-04"

        /** shopDomain is a host ("my-shop.myshopify.com") or a base URL with its scheme. */
        fun build(
            context: Context,
            shopDomain: String,
            accessToken: String,
            configure: Config.() -> Unit = {},
            locale: String? = null
        ): GraphClient {
            val config = Config().apply(configure)
            val base = if (shopDomain.contains("://")) shopDomain.trimEnd('/') else "https://$shopDomain"
            return GraphClient("$base/api/$API_VERSION/graphql", accessToken, config.httpClient ?: OkHttpClient(), locale)
        }
    }
}

class GraphResponse<T>(val data: T?, val errors: List<String>) {
    val hasErrors: Boolean get() = errors.isNotEmpty()
}

/**
 * Every failure in this stub is this one open class, so callers cannot tell kinds of failure apart
 * by type. In the SDK, GraphError is sealed and has separate subclasses for network, HTTP and
 * parse failures.
 */
open class GraphError(message: String?, cause: Throwable? = null) : Exception(message, cause)

sealed class GraphCallResult<out T> {
    class Success<T>(val response: GraphResponse<T>) : GraphCallResult<T>()
    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

/** One query or mutation; enqueue runs it on OkHttp's thread and reports there. */
class GraphCall<T>(
    private val client: GraphClient,
    private val queryText: String,
    private val read: (Map<String, Any?>) -> T
) {
    fun enqueue(callback: (GraphCallResult<T>) -> Unit) {
        client.newCall(client.request(queryText)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(GraphCallResult.Failure(GraphError(e.message, e)))
            }

            override fun onResponse(call: Call, response: Response) {
                callback(response.use { parse(it) })
            }
        })
    }

    private fun parse(response: Response): GraphCallResult<T> {
        val text = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            return GraphCallResult.Failure(GraphError("HTTP ${response.code}: $text"))
        }
        return try {
            val json = JsonParser.parseString(text).asJsonObject
            val errors = json.getAsJsonArray("errors")?.map { error ->
                if (error.isJsonObject) error.asJsonObject.get("message")?.asString ?: error.toString() else error.toString()
            }.orEmpty()
            val data = Storefront.plainObject(json.get("data"))
            GraphCallResult.Success(GraphResponse(data?.let(read), errors))
        } catch (e: RuntimeException) {
            GraphCallResult.Failure(GraphError("Invalid response: ${e.message}", e))
        }
    }
}
