/*
 * Shows the store's collections as a vertical list that pages through the Storefront API and opens
 * a product list when a collection is tapped. onCreateView inflates the binding and keeps the
 * activity, then initData wires the adapter, paging, click and pull-to-refresh listeners and loads
 * the first page. getCollectionListApi is the single loader: a full reload resets the paging
 * state, and each response appends collections to the shared arrayList on the UI thread.
 * refreshEmptyView then toggles the no-data view from the list size.
 */
package com.miralio.shopify.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miralio.shopify.activity.ProductListActivity
import com.miralio.shopify.adapter.CategoryListAdapter
import com.miralio.shopify.databinding.FragmentCategoryBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront

/**
 * Key under which newInstance nests the caller's bundle inside the fragment arguments, and under
 * which onCreate reads it back.
 */
private const val BUNDLE = "bundle"

/**
 * Category page
 */
class CategoryFragment : Fragment() {
    private var fragmentActivity: FragmentActivity? = null
    private var binding: FragmentCategoryBinding? = null
    /**
     * Backing list handed to CategoryListAdapter; it is cleared and appended in place and the
     * adapter is notified, so the adapter keeps the same list instance.
     */
    var arrayList: ArrayList<Storefront.Collection>? = null
    /**
     * Cursor of the last edge received; null makes the next query fetch from the first page.
     */
    var collectionCursor: String? = null
    /**
     * Starts true and is refreshed from each response's pageInfo; the paging callback loads more
     * only while it is true.
     */
    var hasNextProductPage = true
    private var tinyDB: TinyDB? = null
    var categoryAdapter: CategoryListAdapter? = null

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
        // Binding and activity must be set before initData, which returns early if either is null.
        binding = FragmentCategoryBinding.inflate(layoutInflater, container, false)
        fragmentActivity = activity
        tinyDB = TinyDB(fragmentActivity)
        initData()
        return binding?.root
    }

    private fun initData() {
        val localBinding = binding ?: return
        val activity = fragmentActivity ?: return
        arrayList = ArrayList()

        categoryAdapter = CategoryListAdapter(activity, arrayList)
        localBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        localBinding.recyclerView.adapter = categoryAdapter
        // The callback registered through ViewUtils asks for the next page with clearAllData
        // false, so results are appended after the current items.
        ViewUtils.setOnNextPageListener(localBinding.recyclerView, 10) {
            if (hasNextProductPage) {
                MethodMaster.log("hasNextProductPage responseData==>")

                getCollectionListApi(false)
            }
        }
        categoryAdapter?.setOnItemClickListener(object : CategoryListAdapter.SetOnItemClick {
            override fun onItemClick(position: Int) {
                // A tap opens ProductListActivity only when the collection has a handle; its
                // handle and title are passed as extras.
                if (arrayList?.get(position)?.handle != null) {
                    startActivity(Intent(activity, ProductListActivity::class.java).putExtra("handle", arrayList?.get(position)?.handle).putExtra("title", arrayList?.get(position)?.title))
                }
            }
        })

        localBinding.swipeToRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            MethodMaster.log("swipeToRefresh responseData==>")
            getCollectionListApi(true)
        })

        getCollectionListApi(true)
    }

    private fun getCollectionListApi(clearAllData: Boolean) {
        val localBinding = binding ?: return
        val context = fragmentActivity ?: return

        MethodMaster.log("getCollectionListApi responseData")

        // A full reload resets paging, so the query starts again from the first page.
        if (clearAllData) {
            hasNextProductPage = true
            collectionCursor = null
        }

        localBinding.swipeToRefresh.isRefreshing = true
        localBinding.noDataFound.visibility = View.GONE

        val query = Query.collectionList(collectionCursor)
        MasterApi(query, object : MasterApiInterface {
            override fun onSuccess(responseData: Storefront.QueryRoot, message: String?) {
                val collectionList = ArrayList<Storefront.Collection>()

                responseData.collections?.let { collections ->
                    hasNextProductPage = collections.pageInfo?.hasNextPage ?: true

                    val list = collections.edges

                    list?.forEach {
                        // Each edge overwrites the cursor, so after the loop it holds the last
                        // one: edges with cursors a, b and c leave c for the next page request.
                        collectionCursor = it?.cursor
                        it?.node?.let { collection ->
                            collectionList.add(collection)
                        }
                    }

                    // The list and views are changed only on the UI thread, and old items are
                    // cleared here rather than before the request, so they stay visible until new
                    // data arrives.
                    context.runOnUiThread {
                        if (clearAllData) {
                            arrayList?.clear()
                        }
                        arrayList?.addAll(collectionList)
                        localBinding.swipeToRefresh.isRefreshing = false
                        refreshEmptyView()
                        categoryAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // On failure the loaded items are kept; only the spinner is stopped and the empty view
            // re-checked.
            override fun onFail(errorMessage: String?) {
                context.runOnUiThread {
                    localBinding.swipeToRefresh.isRefreshing = false
                    refreshEmptyView()
                }
            }
        })
    }

    /**
     * Shows noDataFound when the list is null or empty and hides it otherwise.
     */
    internal fun refreshEmptyView() {
        val localBinding = binding ?: return
        if (fragmentActivity == null) return
        if (arrayList != null && arrayList!!.size > 0) {
            MethodMaster.hide(localBinding.noDataFound)
        } else {
            MethodMaster.show(localBinding.noDataFound)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CategoryFragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): CategoryFragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            args.putBundle(BUNDLE, bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
