/*
 * Shows a paged, sortable, tag-filterable product list for one collection, taking the collection
 * handle and title from the launching intent. onCreate reads the extras, then initData wires the
 * list, its listeners and the tag cache and requests the first page. getProductListApi is the
 * single entry for loading: it builds a query from the handle, the page cursor, the sort label and
 * the tag filter string. The filter dialog edits a working tag list that is committed to a second
 * list on apply, and the sort sheet sets the sort label; both then restart loading from the first
 * page.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miralio.shopify.R
import com.miralio.shopify.adapter.FilterSectionAdapter
import com.miralio.shopify.adapter.ProductListAdapter
import com.miralio.shopify.databinding.ActivityProductListBinding
import com.miralio.shopify.databinding.DialogFiltersBinding
import com.miralio.shopify.databinding.DialogShortingBinding
import com.miralio.shopify.model.FilterModel
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.utils.MethodMaster.Companion.hide
import com.miralio.shopify.utils.MethodMaster.Companion.show
import com.miralio.shopify.utils.getProductTagListApi
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TagsListInterface
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront

class ProductListActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; methods that use it return early or skip work while it is
     * null.
     */
    private var binding: ActivityProductListBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    /**
     * Backing list handed to the adapter by reference, so items added to it show in the adapter's
     * list and positions passed to the click listener index into it.
     */
    var arrayList: ArrayList<Storefront.Product>? = null
    private var arrayListFilter: ArrayList<TagsModel>? = null
    /**
     * Working tag selection edited while the filter dialog is open; tempFilterList holds the
     * selection last committed by apply or reset.
     */
    private var filterList = arrayListOf<String>()
    private var tempFilterList = arrayListOf<String>()
    private var filterSectionAdapter: FilterSectionAdapter? = null
    /**
     * Query fragment of OR-joined tags; null means no tag filter is passed to the query.
     */
    private var filterString: StringBuilder? = null
    private var productType: String? = null
    /**
     * Holds the localized label of the chosen sort option as shown in the sheet, and that same
     * text is passed to the query.
     */
    private var shortingBy: String? = null
    private var handle: String? = null
    private var title: String? = null

    /**
     * Pagination state: set to true and the cursor cleared whenever a first page is requested.
     */
    var hasNextProductPage: Boolean = true

    var productCursor: String? = null
    var productAdapter: ProductListAdapter? = null

    /**
     * initMetaData must run before initData, because initData shows the title read from the
     * extras; binding and context must also be set first, as initData does nothing while either is
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initMetaData()
        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                title?.let { binding.mainTitle.text = it }
                // The list must exist before the adapter is built on the next line, since the
                // adapter receives this reference.
                arrayList = arrayListOf<Storefront.Product>()
                filterList = arrayListOf<String>()
                tempFilterList = arrayListOf<String>()

                productAdapter = ProductListAdapter(context, this.arrayList)
                binding.recyclerView.adapter = productAdapter
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Load the next page once the list is scrolled to the bottom
                        if (!recyclerView.canScrollVertically(1) && hasNextProductPage.takeIf { it } != null && !binding.swipeToRefresh.isRefreshing) {
                            getProductListApi(false)
                        }
                    }
                })
                productAdapter?.setOnItemClickListener(object : ProductListAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        startActivity(
                            Intent(context, ProductDetailActivity::class.java)
                                .putExtra("productId", "${arrayList?.get(position)?.id}")
                        )


                    }
                })
                binding.filterLayout.setOnClickListener {
                    showFilterDialog()
                }
                binding.shortingLayout.setOnClickListener {
                    showShortingDialog()
                }
                binding.backImage.setOnClickListener {
                    onBackPressed()
                }
                binding.swipeToRefresh.setOnRefreshListener {
                    getProductListApi(true)
                }
                getProductListApi(true)
                // The cache holds the full tag list under "tagList"; "filterTagList" holds the
                // copy whose selection state the filter dialog shows.
                val tagList = tinyDB?.getTagList("tagList", TagsModel::class.java)
                // Tags are fetched from the server only when the cached list is empty
                if (tagList?.takeIf { it.isEmpty() } != null) {
                    getProductTagListApi(this, object : TagsListInterface {
                        override fun onSuccess(list: ArrayList<TagsModel>) {
                            tinyDB?.putTagList("tagList", list)
                            arrayListFilter = list
                        }

                        override fun onFail(t: String?) {
                            print(t)
                        }
                    })
                } else {
                    // Seeds "filterTagList" from the cache, which replaces any selection saved
                    // there by an earlier apply.
                    arrayListFilter = (tagList)
                    if (tagList != null) {
                        tinyDB?.run { putTagList("filterTagList", tagList) }
                    }
                }

            }
        }
    }


    private fun getProductListApi(isFirstData: Boolean) {
        val binding = binding ?: return
        val context = context ?: return
        // A first-page request resets paging, so swipe-to-refresh, sorting and filtering all
        // restart from the top.
        if (isFirstData) {
            hasNextProductPage = true
            productCursor = null
        }
        binding.swipeToRefresh.isRefreshing = true
        binding.noDataFound.visibility = View.GONE
        // Loading stops here, with the spinner turned off, when no currency code is stored or it
        // is empty.
        val currencyCode = tinyDB?.getCurrencyCode().takeIf { !it.isNullOrEmpty() } ?: run {
            binding.swipeToRefresh.isRefreshing = false
            return
        }
        val query = Query.getProductsByCollection(context, handle, productCursor, shortingBy, filterString?.toString())
        MasterApi(query, ProductListApiCallback(isFirstData, this, binding))

    }

    private fun showFilterDialog() {
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_filters, null)
        val binding = DialogFiltersBinding.bind(view)
        val alertFilterDialog = Dialog(context)
        alertFilterDialog.setContentView(view)
        alertFilterDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        alertFilterDialog.window?.getAttributes()?.windowAnimations =
            R.style.PauseDialogAnimation
        alertFilterDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        alertFilterDialog.window?.setGravity(Gravity.BOTTOM)
        // The saved filter list, when not empty, replaces the in-memory one so tags keep the
        // selected state saved by the last apply; if arrayListFilter is null this copy does
        // nothing.
        tinyDB?.getTagList("filterTagList", TagsModel::class.java)?.let { tinyDBList ->
            if (tinyDBList.isNotEmpty()) {
                arrayListFilter?.clear()
                arrayListFilter?.addAll(tinyDBList)
            }
        }
        // Each opening restarts the working selection from the committed one, so closing with the
        // arrow discards the tag names toggled since the last apply.
        filterList.clear()
        filterList.addAll(tempFilterList)
        if (filterList.isNotEmpty()) {
            setColorInFilterSection(binding, true)
        } else {
            setColorInFilterSection(binding, false)
        }
        filterSectionAdapter = FilterSectionAdapter(context, arrayListFilter)
        binding.recyclerViewOption.adapter = filterSectionAdapter
        if (filterList.isNotEmpty()) {
            setColorInFilterSection(binding, true)
        } else {
            setColorInFilterSection(binding, false)
        }
        filterSectionAdapter?.setOnItemClickListener(object :
            FilterSectionAdapter.OnItemClickListener {
            // Toggles the tag model's own flag and its name in the working list together; a tag
            // with no originalName changes its flag but never enters the query.
            override fun onItemClick(data: FilterModel, mainListPosition: Int, position: Int) {
                arrayListFilter?.let {
                    data.isSelected = !data.isSelected
                    data.originalName?.let { name ->
                        if (filterList.contains(name)) {
                            filterList.remove(name)
                        } else {
                            filterList.add(name)
                        }
                    }
                }
                if (filterList.isNotEmpty()) {
                    setColorInFilterSection(binding, true)
                } else {
                    setColorInFilterSection(binding, false)
                }
            }
        })
        // Copies the working selection into tempFilterList before clearing it, then unselects
        // every tag in the dialog; nothing is reloaded until apply is pressed.
        binding.resetLayout.setOnClickListener {
            tempFilterList.clear()
            tempFilterList.addAll(filterList)
            filterList.clear()
            arrayListFilter?.let { filters ->
                filters.forEach { arrayListFilterData ->
                    arrayListFilterData.tags?.forEach { tagsModel ->
                        tagsModel.isSelected = false
                        if (tagsModel.isSelected) tagsModel.originalName?.let { filterList.add(it) }
                    }
                }
                filterSectionAdapter?.notifyDataSetChanged()
                setColorInFilterSection(binding, false)
            }
        }
        // Commits the working selection, saves the tag models with their selected flags, then
        // rebuilds filterString and reloads from page one.
        binding.applyLayout.setOnClickListener {
            tempFilterList.clear()
            tempFilterList.addAll(filterList)
            arrayListFilter?.let { tinyDB?.putTagList("filterTagList", it) }
            filterString = StringBuilder()
            // Builds a query of the form "tag:a OR tag:b"
            filterList.takeIf { it.isNotEmpty() }?.forEach { tag ->
                if (filterString?.isEmpty() == true) {
                    filterString?.append("tag:")?.append(tag)
                } else {
                    filterString?.append(" OR ")?.append("tag:")?.append(tag)
                }
            } ?: kotlin.run {
                alertFilterDialog.dismiss()
                // With no tags selected the filter is cleared, so the reload fetches the
                // unfiltered collection.
                filterString = null
                arrayListFilter?.let { tinyDB?.putTagList("filterTagList", it) }
                getProductListApi(true)
                return@setOnClickListener
            }
            alertFilterDialog.dismiss()
            getProductListApi(true)

        }
        binding.closeArrow.setOnClickListener {
            alertFilterDialog.dismiss()
        }
        alertFilterDialog.show()
    }

    /**
     * Requires the layout's parent to be a FrameLayout; any other parent makes the cast throw
     * ClassCastException.
     */
    private fun setFilterDialogHeight(relativeLayout: RelativeLayout, height: Int) {
        val params: FrameLayout.LayoutParams =
            relativeLayout.layoutParams as FrameLayout.LayoutParams
        params.height = height
        relativeLayout.layoutParams = params
    }


    /**
     * true gives reset and apply active colors (black and orange); false greys both out, marking
     * that no tag is selected.
     */
    private fun setColorInFilterSection(binding: DialogFiltersBinding, isColorSet: Boolean) {
        val context = context ?: return run {
        }
        if (isColorSet.takeIf { it != false } != null) {
            binding.resetImage.setColorFilter(ContextCompat.getColor(context, R.color.black))
            binding.resetTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.applyImage.setColorFilter(ContextCompat.getColor(context, R.color.orange))
            binding.applyTextView.setTextColor(ContextCompat.getColor(context, R.color.orange))
        } else {
            binding.resetImage.setColorFilter(ContextCompat.getColor(context, R.color.color_adbddd))
            binding.resetTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_adbddd
                )
            )
            binding.applyImage.setColorFilter(ContextCompat.getColor(context, R.color.color_adbddd))
            binding.applyTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_adbddd
                )
            )
        }
    }

    private fun showShortingDialog() {
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_shorting, null)
        // The sheet is built only when the inflated view is non-null; the !! below then throws if
        // it was null.
        val bottomSheetDialog = view?.let { BottomSheetDialog(this, R.style.BaseBottomSheetDialog) }
        val binding = DialogShortingBinding.bind(view)
        bottomSheetDialog!!.setContentView(view)

        // Each option closes the sheet and reloads with the option's display string as the sort
        // value.
        binding.byName.setOnClickListener {
            bottomSheetDialog.dismiss()
            val shortingName = resources.getString(R.string.by_name)
            onShortingClick(shortingName)
        }
        binding.byMostSelling.setOnClickListener {
            bottomSheetDialog.dismiss()
            val shortingName = resources.getString(R.string.by_most_selling)
            onShortingClick(shortingName)
        }
        binding.byHighSelling.setOnClickListener {
            bottomSheetDialog.dismiss()
            val shortingName = resources.getString(R.string.by_higher_price)
            onShortingClick(shortingName)
        }
        binding.byLowerSelling.setOnClickListener {
            bottomSheetDialog.dismiss()
            val shortingName = resources.getString(R.string.by_lower_price)
            onShortingClick(shortingName)
        }

        binding.closeArrow.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The header shows the chosen sort label after the sheet closes; closing before any sort
        // was chosen keeps the existing header text.
        bottomSheetDialog.setOnDismissListener {
            if (shortingBy != null) {
                this@ProductListActivity.binding?.shortingTitle?.text = shortingBy
            }
        }
        bottomSheetDialog.show()

    }

    private fun onShortingClick(shortingName: String) {
        shortingBy = shortingName
        getProductListApi(true)
    }

    /**
     * Shows the empty-state view when the product list is null or empty, and hides it otherwise.
     */
    internal fun refreshEmptyView() {
        val context = context ?: return
        val binding = binding ?: return
        if (arrayList?.takeIf { it.isNotEmpty() } != null) {
            binding.noDataFound.hide()
        } else {
            binding.noDataFound.show()
        }
    }


    /**
     * Each extra is read only if its key is present, so absent keys leave the fields null; a null
     * handle is passed unchanged into the product query.
     */
    private fun initMetaData() {

        val bundle = intent?.extras
        if (bundle != null) {
            bundle.takeIf { bundle.containsKey("productType") }?.let { bundle ->
                productType = bundle.getString("productType")
            }
        }
        if (bundle != null) {
            bundle.takeIf { bundle.containsKey("title") }?.let { bundle ->
                title = bundle.getString("title")
            }
        }
        if (bundle != null) {
            bundle.takeIf { bundle.containsKey("handle") }?.let { bundle ->
                handle = bundle.getString("handle")
            }
        }
    }
}
