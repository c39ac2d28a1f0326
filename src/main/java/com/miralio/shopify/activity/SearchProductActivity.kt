/*
 * Searches store products as the user types and shows the results in a paged list. Each keystroke
 * restarts a one-second delayed check, and when it fires getProductListApi resets paging and
 * fetches the first page for the trimmed text. The recycler's next-page listener fetches more
 * pages, using the productCursor and hasNextProductPage values that the success callback updates.
 * Callbacks change the list on the UI thread, then refreshEmptyView picks the empty-state text.
 * Clearing the text empties the list without making a request.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.adapter.ProductListAdapter
import com.miralio.shopify.databinding.ActivitySearchProductBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront

class SearchProductActivity : BaseActivity() {

    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var binding: ActivitySearchProductBinding? = null

    /**
     * The same list is handed to the adapter and indexed by click position, so every change is
     * followed by notifyDataSetChanged.
     */
    var arrayList: ArrayList<Storefront.Product>? = null
    var productAdapter: ProductListAdapter? = null
    /**
     * Cursor of the last product edge received; it is passed to the query for the next page and
     * set back to null on a fresh search.
     */
    var productCursor: String? = null
    /**
     * Gates next-page requests; it is set back to true on a fresh search and when the response has
     * no hasNextPage value.
     */
    var hasNextProductPage = true

    /**
     * Time in milliseconds of the most recent non-empty edit, read by inputFinishChecker.
     */
    private var last_text_edit: Long = 0
    private var delay: Long = 1000
    private var handler: Handler = Handler()

    /**
     * Runs 1000 ms after an edit. The check needs more than 500 ms to have passed since
     * last_text_edit, so an edit at t=0 fires at about t=1000 (1000 > 500). Earlier pending runs
     * are removed in onTextChanged, so only the last keystroke triggers a search.
     */
    private val inputFinishChecker = Runnable {
        if (System.currentTimeMillis() > last_text_edit + delay - 500) {
            binding?.noDataFoundLayout?.visibility = View.GONE
            getProductListApi(true, binding?.searchEditText?.text.toString().trim())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchProductBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {

        binding?.apply {
            context?.let { ctx ->
                arrayList = ArrayList<Storefront.Product>()
                productAdapter = ProductListAdapter(ctx, arrayList!!)
                recyclerView.adapter = productAdapter

                // Page requests pass clear=false so new results are added after the ones already
                // shown.
                ViewUtils.setOnNextPageListener(recyclerView, 10
                ) {
                    if (hasNextProductPage) {
                        getProductListApi(false, binding?.searchEditText?.text.toString().trim())
                    }
                }
                productAdapter?.setOnItemClickListener(object : ProductListAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        startActivity(
                            Intent(
                                ctx,
                                ProductDetailActivity::class.java
                            ).putExtra("productId", arrayList?.get(position)?.id.toString())
                        )
                    }

                })

                binding?.searchEditText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Non-empty text schedules a search. Empty text clears the results at
                        // once, and refreshEmptyView then shows the search hint.
                        if (s.toString().isNotEmpty()) {
                            last_text_edit = System.currentTimeMillis();
                            handler.postDelayed(inputFinishChecker, delay);
                        } else {
                            arrayList?.clear()
                            productAdapter?.notifyDataSetChanged()
                            refreshEmptyView()
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // TextWatcher calls onTextChanged before afterTextChanged, so the pending
                        // check is cancelled before a new one is posted, which restarts the delay.
                        handler.removeCallbacks(inputFinishChecker);
                    }
                })

                backImage.setOnClickListener {
                    onBackPressed()
                }

                // Pull-to-refresh reloads the first page. With blank text there is nothing to
                // search, so it only stops the spinner.
                swipeToRefresh.setOnRefreshListener {
                    val searchKeyword = binding?.searchEditText?.text.toString().trim()
                    if (searchKeyword.isNotEmpty()) {
                        getProductListApi(true, searchKeyword)
                    } else {
                        swipeToRefresh.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * When clear is true, the paging state is reset so the query starts from the first page.
     */
    private fun getProductListApi(clear: Boolean, searchKeyword: String = "") {
        binding?.apply {
            if (context != null) {
                if (clear) {
                    hasNextProductPage = true
                    productCursor = null
                }

                // The spinner only shows when a currency code is stored, because without one the
                // block below sends no request.
                swipeToRefresh.isRefreshing = !tinyDB?.getCurrencyCode().isNullOrEmpty()
                noDataFoundLayout.visibility = View.GONE

                tinyDB?.getCurrencyCode()?.let { currencyCode ->
                    val storeFrontCurrencyCode =
                        if (currencyCode.isNotEmpty()) currencyCode else null
                    // A null or empty currency code ends here, so no request is made.
                    storeFrontCurrencyCode?.let {
                        val masterQuery = Query.productSearchQuery(
                            searchKeyword,
                            productCursor,
                            storeFrontCurrencyCode
                        )

                        MasterApi(masterQuery, object : MasterApiInterface {
                            override fun onSuccess(query: Storefront.QueryRoot, errorMessage: String?) {
                                // The list and view changes are posted to the UI thread, and the
                                // adapter is notified after the list has been filled.
                                runOnUiThread {
                                    // The old results are cleared only when the new page arrives,
                                    // so they stay visible while the request runs.
                                    if (clear) arrayList?.clear()
                                    query.products?.let { products ->
                                        hasNextProductPage = products.pageInfo?.hasNextPage ?: true
                                        products.edges?.forEach { productEdge: Storefront.ProductEdge? ->
                                            productCursor = productEdge?.cursor
                                            productEdge?.node?.let {
                                                arrayList?.add(it)
                                            }
                                        }
                                    }
                                    swipeToRefresh.isRefreshing = false
                                    refreshEmptyView()
                                    productAdapter?.notifyDataSetChanged()
                                }
                            }

                            override fun onFail(errorResponse: String?) {
                                // On failure the current list is kept, and only the spinner and
                                // empty state are updated.
                                runOnUiThread {
                                    swipeToRefresh.isRefreshing = false
                                    refreshEmptyView()
                                }
                            }

                        })
                    }


                }

            }
        }
    }

    /**
     * A non-empty list hides the empty layout. An empty list shows the search hint when the text
     * is blank, and the no-products message otherwise.
     */
    fun refreshEmptyView() {

        binding?.apply {
            context?.let { ctx ->
                if (arrayList != null && arrayList!!.size > 0) {
                    // Product List is not empty
                    MethodMaster.hide(noDataFoundLayout)
                } else {
                    // Product List is Empty
                    if (binding!!.searchEditText.text.trim().isEmpty()) {
                        noDataFound.text = ctx.resources.getString(R.string.search_here)
                    } else {
                        noDataFound.text = ctx.resources.getString(R.string.no_product_available)
                    }
                    MethodMaster.show(noDataFoundLayout)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0, 0 turns off the exit animation.
        overridePendingTransition(0, 0)
    }
}
