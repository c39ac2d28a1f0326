/*
 * Starts a Storefront call as soon as either constructor runs and folds its outcome into one
 * listener call. answer sends onSuccess when the response has data, and onFail when data is absent
 * or the transport failed.
 */
package com.miralio.shopify.server

import com.miralio.shopify.ShopifyApp
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import timber.log.Timber

/** Runs one Storefront query or mutation at once on the module's GraphClient; the listener hears on the network thread. */
class MasterApi {

    constructor(query: Storefront.QueryRootQuery, listener: MasterApiInterface) {
        ShopifyApp.graphClient().queryGraph(query).enqueue { result ->
            answer(result, { data, message -> listener.onSuccess(data, message) }, listener::onFail)
        }
    }

    constructor(query: Storefront.MutationQuery, listener: MasterMutationApiInterface) {
        ShopifyApp.graphClient().mutateGraph(query).enqueue { result ->
            answer(result, { data, message -> listener.onSuccess(data, message) }, listener::onFail)
        }
    }

    private fun <T> answer(result: GraphCallResult<T>, onSuccess: (T, String) -> Unit, onFail: (String) -> Unit) {
        when (result) {
            is GraphCallResult.Success -> {
                val response: GraphResponse<T> = result.response
                // GraphQL errors can come with data; with two errors the message has two lines,
                // and with none it is empty.
                val message = response.errors.joinToString("\n")
                val data = response.data
                if (data != null) onSuccess(data, message) else onFail(message)
            }
            is GraphCallResult.Failure -> {
                Timber.w(result.error, "Storefront call failed")
                // A failure with no message reaches onFail as an empty string.
                onFail(result.error.message.orEmpty())
            }
        }
    }
}
