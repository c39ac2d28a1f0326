/*
 * Turns a storefront collection query result into the product list shown by ProductListActivity.
 * onSuccess walks the product edges on the calling thread, writing paging state straight into the
 * activity and collecting the product nodes. It then switches to the UI thread to replace or
 * extend the list, stop the refresh spinner and notify the adapter. onFail only stops the spinner
 * and refreshes the empty view. shouldClear decides whether a page replaces the shown list or is
 * appended to it.
 */
package com.miralio.shopify.activity

import com.miralio.shopify.databinding.ActivityProductListBinding
import com.miralio.shopify.server.MasterApiInterface
import com.shopify.buy3.Storefront
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class ProductListApiCallback(
    private val shouldClear: Boolean,
    private val activity: ProductListActivity,
    private val binding: ActivityProductListBinding
) : MasterApiInterface {

    override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
        val nodes = ArrayList<Storefront.Product>()

        val products = response.collectionByHandle?.products
        products?.let {
            // A missing pageInfo counts as more pages being available.
            activity.hasNextProductPage = it.pageInfo?.hasNextPage ?: true

            it.edges?.let { edges ->
                val jsonArray = JSONArray()

                for (productEdge in edges) {
                    // Overwritten for every edge, so after the loop this holds the last edge's
                    // cursor, including a null one.
                    activity.productCursor = productEdge?.cursor
                    productEdge?.node?.let { node ->
                        nodes.add(node)
                    }

                    // The JSON is built only for the log line; an edge with a null node or price
                    // throws here and is caught, and the nodes list is unaffected.
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("Title", productEdge.node.title + "\n")
                        jsonObject.put(
                            "Price",
                            productEdge.node.priceRange.minVariantPrice.amount
                        )
                        jsonArray.put(jsonObject)
                        Timber.e("Response-->$jsonObject")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }

        activity.runOnUiThread {
            if (shouldClear) {
                activity.arrayList?.clear()
            }
            activity.arrayList?.addAll(nodes)
            binding.swipeToRefresh.isRefreshing = false
            activity.refreshEmptyView()
            activity.productAdapter?.notifyDataSetChanged()
        }
    }

    override fun onFail(t: String?) {
        activity.runOnUiThread {
            binding.swipeToRefresh.isRefreshing = false
            activity.refreshEmptyView()
        }
    }
}
