/*
 * Shows the home page: a search entry point and a paged list of collection sections, each with its
 * products, loaded from the Storefront API. onCreateView inflates the binding, keeps the activity
 * and opens TinyDB before initData attaches the adapter and the scroll, click, search and refresh
 * listeners and starts the first load. getCollectionListApi needs a stored currency code, resets
 * paging on a full reload, and uses isLoading so that reaching the bottom starts at most one page
 * request at a time. Only collections that hold products reach the shared arrayList, and the
 * adapter is notified on the UI thread.
 */
package com.miralio.shopify.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.activity.ProductListActivity
import com.miralio.shopify.activity.SearchProductActivity
import com.miralio.shopify.adapter.HomeBannerImageAdapter
import com.miralio.shopify.adapter.ProductSectionAdapter
import com.miralio.shopify.databinding.FragmentHomeBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront

private const val BUNDLE = "bundle"

/**
 * Home page
 */
class HomeFragment : Fragment() {
    private var fragmentActivity: FragmentActivity? = null
    private var binding: FragmentHomeBinding? = null
    var arrayList: ArrayList<Storefront.Collection>? = null
    var collectionCursor: String? = null
    var hasNextProductPage = true
    /**
     * True while a request is in flight: it is set just before MasterApi runs and cleared in both
     * callbacks, and the scroll listener checks it so repeated scroll events at the bottom do not
     * start overlapping page loads.
     */
    private var isLoading = false
    private var arrayListProductImage: ArrayList<Int>? = null
    private var tinyDB: TinyDB? = null

    private var homeBannerImageAdapter: HomeBannerImageAdapter? = null
    var productAdapter: ProductSectionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = requireArguments().getBundle(BUNDLE)
            val mParam1: String? =
                if (bundle != null && bundle.containsKey("model")) bundle.getString(
                    "model"
                ) else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        fragmentActivity = activity
        tinyDB = TinyDB(fragmentActivity)
        initData()
        return binding?.root
    }

    private fun initData() {
        val localBinding = binding ?: return
        val activity = fragmentActivity ?: return
        arrayList = ArrayList()
        arrayListProductImage = ArrayList()


        // arrayList is shared with ProductSectionAdapter, so adapter positions follow this list
        // and onViewAllClick can index into it directly.
        productAdapter = ProductSectionAdapter(activity, arrayList)
        localBinding.recyclerView.adapter = productAdapter
        localBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) returns false once the list cannot scroll further down,
                // meaning the user has reached its end.
                if (!recyclerView.canScrollVertically(1)) {
                    if (hasNextProductPage && !isLoading) {
                        getCollectionListApi(false)
                    }

                }
            }
        })
        productAdapter?.setOnItemClickListener(object : ProductSectionAdapter.OnItemClickListener {
            // The product id is passed to ProductDetailActivity as a string extra.
            override fun onItemClick(product: Storefront.Product?) {
                startActivity(
                    Intent(
                        activity,
                        ProductDetailActivity::class.java
                    ).putExtra("productId", product?.id.toString())
                )
            }

            // A "view all" tap opens ProductListActivity with the section's handle and title, but
            // only when the handle is present.
            override fun onViewAllClick(position: Int) {
                if (arrayList?.get(position)?.handle != null) {
                    startActivity(
                        Intent(
                            activity,
                            ProductListActivity::class.java
                        ).putExtra("handle", arrayList?.get(position)?.handle)
                            .putExtra("title", arrayList?.get(position)?.title)
                    )
                }
            }

        })

        localBinding.searchLayout.setOnClickListener(View.OnClickListener {
            startActivity(Intent(activity, SearchProductActivity::class.java))
            // Passing 0 for both animations opens the search screen without a transition.
            activity.overridePendingTransition(0, 0)
        })


        localBinding.swipeToRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            getCollectionListApi(true)
            // The spinner is cleared as soon as the reload is started, not when its callbacks run.
            localBinding.swipeToRefresh.isRefreshing = false
        })

        getCollectionListApi(true)
    }

    private fun getCollectionListApi(clearAllData: Boolean) {
        if (binding == null || fragmentActivity == null) return

        if (clearAllData) {
            hasNextProductPage = true
            collectionCursor = null
        }

        // Without a stored currency code no request is sent: isLoading stays false and the list is
        // left unchanged.
        val currencyCode = tinyDB?.getCurrencyCode()
        if (!currencyCode.isNullOrEmpty()) {
            val query = Query.mainCollectionList(collectionCursor, currencyCode)
            isLoading = true
            MasterApi(query, object : MasterApiInterface {
                override fun onSuccess(responseData: Storefront.QueryRoot, message: String?) {
                    isLoading = false
                    val collectionsWithProducts = ArrayList<Storefront.Collection>()

                    responseData.collections?.let { collections ->
                        hasNextProductPage = collections.pageInfo?.hasNextPage ?: true

                        val list = collections.edges

                        list?.forEach {
                            // The cursor advances over every edge, including collections skipped
                            // below for having no products, so the next page begins after them
                            // rather than repeating them.
                            collectionCursor = it?.cursor

                            // Only collections that contain products are shown
                            it?.node?.let { item ->
                                if (!item.products?.edges.isNullOrEmpty()) {
                                    collectionsWithProducts.add(item)
                                }
                            }
                        }
                        // activity is read when the response arrives; if the fragment has been
                        // detached it is null and the list update is skipped.
                        activity?.runOnUiThread {
                            if (clearAllData) {
                                arrayList?.clear()
                            }
                            arrayList?.addAll(collectionsWithProducts)
                            refreshEmptyView()
                            productAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFail(errorMessage: String?) {
                    isLoading = false
                    activity?.runOnUiThread {
                        refreshEmptyView()
                    }
                }
            })
        }
    }

    internal fun refreshEmptyView() {
        if (binding == null || fragmentActivity == null) return
        if (arrayList != null && arrayList!!.size > 0) {

        } else {

        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): HomeFragment {
            // The caller's bundle is stored under BUNDLE so that onCreate can read it from the
            // arguments.
            val fragment = HomeFragment()
            val args = Bundle()
            args.putBundle(BUNDLE, bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
