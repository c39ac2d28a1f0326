/*
 * A bottom-sheet dialog that shows one product's option choices and price, and lets the user add
 * the matching variant to the bag or open the full detail screen. newInstance nests the caller's
 * bundle in the arguments, and onCreate reads productId from it. onCreateView then builds the
 * binding, TinyDB and activity reference before initData wires the option list and buttons and
 * starts the product query. Both option clicks and add-to-bag find a variant by comparing its
 * optionsString with the comma-joined current selections. setPriceAndComparePrice records the
 * chosen variant in selectedModel, which the detail and add-to-bag buttons later read.
 */
package com.miralio.shopify.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miralio.shopify.R
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.adapter.OptionSectionAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.FragmentProductDetailBinding
import com.miralio.shopify.model.OptionListModel
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol

/**
 * Key under which newInstance nests the caller's bundle and from which onCreate reads it back.
 */
private val BUNDLE: String? = "bundle"

class ProductDetailFragment : BottomSheetDialogFragment() {
    var binding: FragmentProductDetailBinding? = null
    /**
     * Shadows Fragment's own context, and is only set in onCreateView from the host activity, so
     * initData and callProductDetailApi do nothing before then.
     */
    private var context: FragmentActivity? = null
    private var productId: String? = null
    private var tinyDB: TinyDB? = null
    /**
     * Stays null until setPriceAndComparePrice runs, and keeps the last priced variant even after
     * a later selection matches nothing.
     */
    private var selectedModel: ProductDetailModel? = null
    var arrayListProductDetail: ArrayList<ProductDetailModel>? = null
    var arrayListOption: ArrayList<OptionListModel>? = null
    var optionSectionAdapter: OptionSectionAdapter? = null
    private var selectedVariant: String? = null
    var descriptionStr: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = arguments

        data?.getBundle(BUNDLE)?.let { bundle ->
            val list = bundle.takeIf { list -> list.containsKey("productId") }
            list?.let {
                productId = bundle.getString("productId")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProductDetailBinding.inflate(layoutInflater, container, false)
        context = activity
        tinyDB = TinyDB(context)
        initData()
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Forces the sheet fully open each time it is shown; if the Material container view is not
        // found, the sheet keeps its default state.
        dialog.setOnShowListener { it ->
            val dialog = it as BottomSheetDialog

            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    private fun initData() {
        binding?.apply {
            context?.let { context ->
                arrayListProductDetail = ArrayList()
                arrayListOption = ArrayList()
                optionSectionAdapter = OptionSectionAdapter(context, arrayListOption)
                recyclerViewOption.adapter = optionSectionAdapter
                optionSectionAdapter?.setOnItemClickListener(object : OptionSectionAdapter.OnItemClickListener {
                    override fun onItemClick(data: OptionListModel, mainListPosition: Int, position: Int) {
                        arrayListProductDetail?.let {
                            // Find the variant whose option combination matches the current selection
                            var productOptionIndex = 0
                            // productOptionIndex tracks the index of i, so a selection matching
                            // the third variant gives it selectedVariantPosition 2. Because let is
                            // inline, the return leaves onItemClick entirely, so the lines after
                            // the loop run only when no variant matched.
                            for (i in it) {
                                val optionString = i.optionsString
                                if (optionString == getSelectOptionString()) {
                                    it[productOptionIndex].selectedVariantPosition = productOptionIndex
                                    setPriceAndComparePrice(i)
                                    return
                                } else {
                                    productOptionIndex++
                                    continue
                                }
                            }

                            // With no matching variant, the price shows "not available" and the
                            // compare price is hidden, but selectedModel is left unchanged.
                            originalPrice.text = resources.getString(R.string.not_available)
                            comparePrice.visibility = View.GONE
                        }
                    }
                })

                close.setOnClickListener {
                    dialog?.dismiss()
                }

                // The sheet is dismissed first, and the detail screen opens only if some variant
                // has been priced, receiving it as the "model" extra.
                viewDetail.setOnClickListener {
                    dialog?.dismiss()
                    if (selectedModel != null) {
                        startActivity(Intent(context, ProductDetailActivity::class.java)
                            .putExtra("model", selectedModel))

                    }
                }

                callProductDetailApi()

                addToCard.setOnClickListener {
                    var isAvailable = false
                    var variantAvailable = false

                    // The loop does not stop at a match, so the last matching variant decides
                    // isAvailable. A quantity of 0 means unavailable, and any other value counts
                    // as available.
                    arrayListProductDetail?.let {
                        for (product in it) {
                            val optionsString = product.optionsString
                            if (optionsString != null && optionsString == getSelectOptionString()) {
                                variantAvailable = true
                                isAvailable = product.quantityAvailable != 0
                            }
                        }
                    }

                    if (isAvailable && variantAvailable) {
                        selectedModel?.let {
                            // The stored item is selectedModel, the variant last priced by
                            // setPriceAndComparePrice, not the product found in the loop above.
                            DatabaseHelper(context).cardDataInsertOrUpdate(it)
                        }
                        MethodMaster.showAlert(
                            context,
                            resources.getString(R.string.add_to_bag),
                            resources.getString(R.string.product_added_to_your_bag),
                            false,
                            AddedToBagAlertListener()
                        )
                    } else {
                        // On failure, each option that has a selection and a non-empty choice list
                        // goes back to its default item and position, and the whole list is
                        // redrawn.
                        arrayListOption?.let { options ->
                            // Reset every selected option to its default choice
                            options.forEach { optionModel ->
                                if (optionModel.selectedItem != null) {
                                    optionModel.optionArrayList?.let { list ->
                                        if (list.isEmpty() == false) {
                                            optionModel.selectedItem = optionModel.defaultSelectedItem
                                            optionModel.selectedPosition = optionModel.defaultSelectedPosition
                                        }
                                    }
                                }
                            }

                            optionSectionAdapter?.notifyDataSetChanged()
                        }

                        // The message defaults to "variant not available". It becomes the quantity
                        // message only when a variant matched but its quantity was 0.
                        var message = resources.getString(R.string.selected_variant_not_available)
                        if (!variantAvailable) {
                            message = resources.getString(R.string.selected_variant_not_available)
                        } else if (!isAvailable) {
                            message = resources.getString(R.string.selected_product_quantity_not_available)
                        }

                        MethodMaster.showAlert(
                            context,
                            resources.getString(R.string.not_available),
                            message,
                            false,
                            NotAvailableAlertListener()
                        )
                    }
                }
            }
        }
    }

    private fun callProductDetailApi() {
        binding?.let {
            context?.let { context ->
                productId?.let { productId ->
                    tinyDB?.getCurrencyCode()?.takeIf { s -> s.isNotEmpty() }?.let { currencyCode ->
                        val query = Query.productDetailQuery(productId, currencyCode)
                        // A request is built only when binding, context, productId and a non-empty
                        // currency code are all present. The callback receives the context, this
                        // fragment and the binding.
                        MasterApi(query, ProductDetailFragmentApiCallback(context, this, it))
                    }
                }
            }
        }
    }

    /**
     * Internal so that code outside the class, such as the API callback, can call it. It records
     * the variant id and model before writing the price as currency symbol plus decimal-formatted
     * amount. The compare price is hidden when it is null or exactly the string "0.0".
     */
    internal fun setPriceAndComparePrice(productDetailModel: ProductDetailModel) {
        binding?.let {
            selectedVariant = productDetailModel.variantId
            selectedModel = productDetailModel
            checkAvailable(productDetailModel.quantityAvailable)

            it.originalPrice.text =
                String.format("%s%s", productDetailModel.currencyCode?.getCurrencySymbol(), productDetailModel.price?.decimal())

            productDetailModel.comparePrice?.takeIf { price -> price != "0.0" }?.let { price ->
                binding?.comparePrice?.apply {
                    text = String.format("%s%s", productDetailModel.currencyCode?.getCurrencySymbol(), price.decimal())
                    // The OR adds strike-through while keeping any paint flags already set.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                }
            } ?: run {
                binding?.comparePrice?.visibility = View.GONE
            }
        }
    }

    /**
     * Joins each option's selectedItem in list order with commas, skipping options with no
     * selection, so Red, none, M gives "Red,M". It returns an empty string if nothing is selected,
     * and the result must match a variant's optionsString exactly to count as that variant.
     */
    private fun getSelectOptionString(): String {
        val sbCount = StringBuilder()

        arrayListOption?.forEach { optionListModel: OptionListModel ->
            optionListModel.selectedItem?.let { optionItem ->
                if (sbCount.isNotEmpty()) {
                    sbCount.append(",")
                }
                sbCount.append(optionItem)
            }
        }

        return sbCount.toString()
    }

    private fun checkAvailable(quantityAvailable: Int) {
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            val args = Bundle()
            args.putBundle(BUNDLE, bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
