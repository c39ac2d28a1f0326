/*
 * Lists the signed-in customer's orders from the Shopify Storefront API, page by page. initData
 * ties the adapter to arrayList, item taps to OrderDetailActivity, scrolling near the end to the
 * next page and pull-to-refresh to a reload, then loads the first page. getOrderListApi builds the
 * query from the stored token, currency code and productCursor, and applies each response on the
 * main thread. hasNextOrderPage and productCursor are shared paging state; a call with clear
 * resets both before querying.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.adapter.OrderSectionAdapter
import com.miralio.shopify.databinding.ActivityOrderBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront
import java.io.Serializable

class OrderActivity : BaseActivity() {

    private var binding: ActivityOrderBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    var orderAdapter: OrderSectionAdapter? = null
    /**
     * Gates next-page loads; it becomes false once a response reports no further page or carries
     * no pageInfo.
     */
    var hasNextOrderPage = true
    /**
     * Cursor of the last order edge received; null asks for the first page.
     */
    var productCursor: String? = null
    /**
     * The same list instance is handed to the adapter, so changes here show up after
     * notifyDataSetChanged.
     */
    var arrayList: ArrayList<Storefront.OrderEdge>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        binding?.let {
            context?.let { context ->
                arrayList = ArrayList()
                orderAdapter = arrayList?.let {
                    OrderSectionAdapter(context, it)
                }
                it.recyclerView.adapter = orderAdapter
                orderAdapter?.setOnItemClickListener(object :
                    OrderSectionAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        arrayList?.let { arrayList ->
                            val orderEdge = arrayList[position]
                            orderEdge?.let { edge ->
                                startActivity(
                                    Intent(
                                        context,
                                        OrderDetailActivity::class.java
                                    ).putExtra(
                                        "model",
                                        edge as Serializable
                                    )
                                )
                            }
                        }
                    }
                })
                // The callback requests another page only while hasNextOrderPage is true.
                ViewUtils.setOnNextPageListener(it.recyclerView, 10, {
                    hasNextOrderPage.takeIf {
                        it
                    }?.run {
                        getOrderListApi(false)
                    }
                })
                it.swipeToRefresh.setOnRefreshListener {
                    getOrderListApi(true)
                }
                getOrderListApi(true)
                it.backImage.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

    private fun getOrderListApi(clear: Boolean) {
        binding?.let { binding ->
            context?.let { context ->
                if (clear) {
                    // A refresh forgets the cursor and empties the list before the request, so the
                    // query starts again from the first page.
                    hasNextOrderPage = true
                    productCursor = null
                    arrayList?.clear()
                    orderAdapter?.notifyDataSetChanged()
                }
                binding.swipeToRefresh.isRefreshing = true
                binding.noDataFound.visibility = View.GONE
                // Token and currency code must both be non-empty. If either is missing the chain
                // yields null and the ?: runs refreshEmptyView, which stops the spinner and shows
                // the empty view for whatever the list holds.
                tinyDB?.getString("token")?.takeIf { it.isNotEmpty() }?.let { token ->
                    tinyDB?.getCurrencyCode()?.takeIf { it.isNotEmpty() }?.let { currencyCode ->
                        val orderListQuery: Storefront.QueryRootQuery =
                            Query.orderList(token, productCursor, currencyCode)
                        MasterApi(orderListQuery, object : MasterApiInterface {
                            override fun onSuccess(response: Storefront.QueryRoot, it: String?) {
                                val orders = ArrayList<Storefront.OrderEdge>()
                                response.customer?.let {
                                    it.orders?.let { orderConnection ->
                                        hasNextOrderPage =
                                            orderConnection.pageInfo?.hasNextPage ?: false
                                        val orderEdges = orderConnection.edges
                                        orderEdges?.let { orderEdgeList ->
                                            for (orderEdge in orderEdgeList) {
                                                // The cursor is overwritten for each edge, so it
                                                // ends as the last edge's cursor; a page with no
                                                // edges leaves it unchanged.
                                                productCursor = orderEdge?.cursor
                                                orders.add(orderEdge)
                                            }
                                        }
                                    }
                                }
                                // List and view changes are posted to the main thread, where the
                                // adapter reads the list.
                                runOnUiThread {
                                    // Clearing again here makes a refresh replace everything the
                                    // list holds when the response arrives, including a page
                                    // appended after the first clear.
                                    if (clear) {
                                        arrayList?.clear()
                                    }
                                    arrayList?.addAll(orders)
                                    binding.swipeToRefresh.isRefreshing = false
                                    refreshEmptyView()
                                    orderAdapter?.notifyDataSetChanged()
                                }
                            }

                            // A failure keeps the list, the cursor and the paging flag as they
                            // were.
                            override fun onFail(it: String?) {
                                runOnUiThread {
                                    binding.swipeToRefresh.isRefreshing = false
                                    refreshEmptyView()
                                }
                            }
                        })
                    }
                } ?: refreshEmptyView()
            }
        }
    }

    /**
     * Also stops the refresh spinner, so the missing-credentials path ends with it off too.
     */
    fun refreshEmptyView() {
        binding?.let { binding ->
            context?.let {
                binding.swipeToRefresh.isRefreshing = false
                // Hides noDataFound when the list has items and shows it when the list is empty or
                // null.
                if (!arrayList.isNullOrEmpty()) {
                    MethodMaster.hide(binding.noDataFound)
                } else {
                    MethodMaster.show(binding.noDataFound)
                }
            }
        }
    }
}
