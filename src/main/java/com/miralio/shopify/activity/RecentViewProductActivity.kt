/*
 * Shows the recently viewed products stored in the local database as a list, and opens the product
 * detail screen when a row is tapped. onCreate builds the view and helpers, then initData wires
 * the adapter, the back button and pull-to-refresh before the first load. Each load, whether at
 * startup or from a swipe, empties the shared list and refills it from DatabaseHelper. It then
 * updates the empty-state view and tells the adapter to redraw.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.adapter.RecentViewProductAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.ActivityRecentViewProductBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.TinyDB

class RecentViewProductActivity : BaseActivity() {

    private var binding: ActivityRecentViewProductBinding? = null
    private var context: FragmentActivity? = null
    /**
     * Created in initData and handed to the adapter. The click handler reads rows from it by
     * position, so it must hold the same items in the same order as the adapter shows.
     */
    private var arrayList: ArrayList<ProductDetailModel>? = null
    private var recentViewAdapter: RecentViewProductAdapter? = null
    private var tinyDB: TinyDB? = null
    private var databaseHelper: DatabaseHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentViewProductBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        context?.let { databaseHelper = DatabaseHelper(it) }
        initData()
    }

    private fun initData() {
        binding?.apply {
            context?.let { activity ->
                arrayList = ArrayList()
                recentViewAdapter = RecentViewProductAdapter(activity, arrayList!!)
                recyclerView.adapter = recentViewAdapter
                recentViewAdapter?.setOnItemClickListener(object :
                    RecentViewProductAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The tapped ProductDetailModel is passed to ProductDetailActivity under
                        // the "model" extra key.
                        startActivity(
                            Intent(activity, ProductDetailActivity::class.java).putExtra(
                                "model",
                                arrayList?.get(position)
                            )
                        )
                    }
                })

                backImage.setOnClickListener { onBackPressed() }
                swipeToRefresh.setOnRefreshListener { getRecentViewApi() }
                getRecentViewApi()
            }
        }
    }

    private fun getRecentViewApi() {
        binding?.let { binding ->
            context?.let { activity ->
                binding.swipeToRefresh.isRefreshing = true
                // Clearing before the refill means repeated refreshes replace the rows instead of
                // stacking duplicates.
                arrayList?.clear()
                // The query passes a dataLimit of 15 to getRecentView.
                arrayList?.addAll(DatabaseHelper(activity).getRecentView(dataLimit = 15))
                this@RecentViewProductActivity.binding?.let { currentBinding ->
                    currentBinding.swipeToRefresh.isRefreshing = false
                    // Runs after the refill so the no-data view matches the new size: with 0 items
                    // it is shown, and with 1 or more it is hidden.
                    refreshEmptyView()
                    recentViewAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun refreshEmptyView() {
        binding?.let { binding ->
            context?.let {
                val isDataAvailable = (arrayList?.size ?: 0) > 0
                if (isDataAvailable)
                    MethodMaster.hide(binding.noDataFound)
                else
                    MethodMaster.show(binding.noDataFound)
            }
        }
    }

}
