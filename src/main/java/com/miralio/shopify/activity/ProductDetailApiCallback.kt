/*
 * Turns a Storefront product query result into the state of ProductDetailActivity: images, title,
 * description, wishlist flag, one ProductDetailModel per variant and one OptionListModel per
 * product option. The loading dialog is shown as soon as the callback is constructed and is
 * dismissed at the end of both onSuccess and onFail, each of which runs on the activity's UI
 * thread. onSuccess first requests similar products by tag, then fills the variant list before the
 * option list, because option defaults are read from the variants. It then sets prices, records
 * the recent view and notifies the image and option adapters.
 */
package com.miralio.shopify.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.model.OptionListModel
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.model.ProductOptionModel
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.getCurrentDate
import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.QueryRoot

class ProductDetailApiCallback(activity: FragmentActivity, private val productDetailActivity: ProductDetailActivity) : MasterApiInterface {

    /**
     * Created during construction, so the spinner is already visible before any request result
     * arrives.
     */
    val dialog = MethodMaster.showLoading(activity)

    override fun onSuccess(response: QueryRoot, message: String?) {
        productDetailActivity.runOnUiThread {
            // When the node is null, all list filling is skipped, but the price, visibility,
            // adapter and dismiss steps below still run.
            if (response.node != null) {
                if ((response.node as Product).tags != null) {
                    // Tags ["sale","new"] give the query "tag:sale OR tag:new", while an empty tag
                    // list sends an empty string.
                    productDetailActivity.getSimilarProductListApi(if (!(response.node as Product).tags?.isEmpty()!!) "tag:${(response.node as Product).tags?.joinToString(" OR tag:")}" else "")
                }
                // Image URLs are appended in edge order, and productImageAdapter is only refreshed
                // at the end of this block.
                if ((response.node as Product).images != null) {
                    (response.node as Product).images?.edges?.forEach { edge ->
                        edge?.node?.let { node ->
                            productDetailActivity.arrayListProductImage.let { arrayList ->
                                arrayList?.add(node.transformedSrc)
                            }
                        }
                    }
                }
                // Title, description and wishlist state are only set when the view binding exists;
                // wishlist state is looked up by the product id as a string.
                productDetailActivity.binding?.let { binding ->
                    binding.name.text = (response.node as Product).title
                    productDetailActivity.descriptionStr = (response.node as Product).description
                    productDetailActivity.databaseHelper?.let { helper ->
                        binding.wishList.isSelected = helper.isWishList((response.node as Product).id.toString())
                    }

                }
                (response.node as Product).variants?.edges?.forEach { variant ->
                    val tempProductDetailModel = ProductDetailModel().also { it.quantity = "1" }
                    // The also block below runs even if the variant node is null, so every edge
                    // adds exactly one model, and list positions match variant order as indexed by
                    // selectedVariantPosition.
                    variant?.node?.let { node ->
                        productDetailActivity.arrayListProductImage?.let {
                            // The variant image is only copied when the activity's image list is
                            // non-null.
                            node.image?.let { image -> tempProductDetailModel.image = image.transformedSrc }
                        }
                        node.quantityAvailable?.let { tempProductDetailModel.quantityAvailable = it.toInt() }
                        // Variant and product ids are stored as strings so the model carries both
                        // for later database and cart use.
                        node.id?.let { tempProductDetailModel.variantId = it.toString() }
                        (response.node as Product).id?.let { tempProductDetailModel.productId = it.toString() }
                        try {
                            node.let { node ->
                                node.priceV2?.let { priceV2 ->
                                    priceV2.amount?.takeIf { it.isNotBlank() }?.let { priceV2 ->
                                        tempProductDetailModel.price = priceV2
                                    }
                                    // The currency enum is turned into text, and it is only stored
                                    // when that text is not blank.
                                    priceV2.currencyCode.toString().takeIf { it.isNotBlank() }?.let { currencyCode ->
                                        tempProductDetailModel.currencyCode = currencyCode
                                    }
                                }
                                // comparePrice is only set when a compare-at amount exists and is
                                // not blank; otherwise the model keeps its default.
                                node.compareAtPriceV2?.let { priceV2 ->
                                    priceV2.amount?.takeIf { it.isNotBlank() }?.let { compareAtPriceV2 ->
                                        tempProductDetailModel.comparePrice = compareAtPriceV2
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            node.let { node ->
                                node.priceV2?.let { priceV2 ->
                                    priceV2.amount?.takeIf { it.isNotBlank() }?.let { priceV2 ->
                                        tempProductDetailModel.price = priceV2
                                    }
                                    priceV2.currencyCode.toString().takeIf { it.isNotBlank() }?.let { currencyCode ->
                                        tempProductDetailModel.currencyCode = currencyCode
                                    }
                                }
                                node.compareAtPriceV2?.let { priceV2 ->
                                    priceV2.amount?.takeIf { it.isNotBlank() }?.let { compareAtPriceV2 ->
                                        tempProductDetailModel.comparePrice = compareAtPriceV2
                                    }
                                }
                            }
                        }

                        val productOptionModelList = ArrayList<ProductOptionModel>()
                        val optionsBuilderString = StringBuilder()
                        // Selected options are read in order, and their values are joined with
                        // commas, so "Red" and "M" give "Red,M".
                        for (selectedOption in node.selectedOptions) {
                            val productOptionModel = ProductOptionModel()
                            selectedOption?.run {
                                name?.let {
                                    productOptionModel.name = it
                                }
                                value?.let {
                                    productOptionModel.value = it

                                    optionsBuilderString.let { optionBuilder ->
                                        if (optionBuilder.isNotEmpty()) {
                                            optionBuilder.append(",")
                                        }
                                        optionBuilder.append(this@run.value)
                                    }
                                }
                                // The model is added even when name or value is null, so entry i
                                // lines up with the i-th non-null selected option; the option
                                // default lookup below relies on this index.
                                productOptionModelList.add(productOptionModel)
                            }

                        }
                        tempProductDetailModel.options = productOptionModelList
                        tempProductDetailModel.optionsString = optionsBuilderString.toString()
                    }.also {
                        tempProductDetailModel.title = (response.node as Product).title
                        tempProductDetailModel.viewDate = getCurrentDate()
                        productDetailActivity.arrayListProductDetail?.add(tempProductDetailModel)
                    }
                }
                (response.node as Product).options?.forEachIndexed { index, option ->
                    option?.values?.takeIf { it.isNotEmpty() }?.let outer@{ values ->
                        values as ArrayList<String>
                        // With variants present, the preselected value is taken from the selected
                        // variant (position 0 if no wishlist model) at the same option index;
                        // indexOf gives -1 when the value is not in the list.
                        productDetailActivity.arrayListProductDetail?.takeIf { it.isNotEmpty() }?.let {
                            val optionValue = it[productDetailActivity.wishListModel?.selectedVariantPosition
                                    ?: 0].options?.get(index)?.value
                            productDetailActivity.arrayListOption?.add(OptionListModel(option.name, values, optionValue, values.indexOf(optionValue), optionValue, values.indexOf(optionValue)))
                            // Returning from outer skips the fallback entry, so each option is
                            // added once.
                            return@outer
                        }
                        // Without variants, the first value at index 0 becomes the default.
                        productDetailActivity.arrayListOption?.add(OptionListModel(option.name, values, option.values[0], 0))
                    }
                }
            }
            productDetailActivity.binding?.run {
                // This uses the same selected position as the option defaults, so the shown price
                // matches the preselected options; nothing happens when the variant list is empty.
                productDetailActivity.arrayListProductDetail?.takeIf { it.isNotEmpty() }?.get(productDetailActivity.wishListModel?.selectedVariantPosition
                        ?: 0)?.run {
                    productDetailActivity.setPriceAndComparePrice(this)
                    productDetailActivity.addRecentViewDataBase()
                }
            }

            // An option titled "Title" hides the option selector; any other set of options shows
            // it.
            val recyclerViewOptionItem = productDetailActivity.arrayListOption?.firstOrNull {
                it.title == "Title"
            }
            if (recyclerViewOptionItem == null) {
                productDetailActivity.binding?.recyclerViewOption?.visibility = View.VISIBLE
            } else {
                productDetailActivity.binding?.recyclerViewOption?.visibility = View.GONE
            }
            // Adapters are notified only after both lists are complete, and the dialog is
            // dismissed last.
            productDetailActivity.productImageAdapter?.notifyDataSetChanged()
            productDetailActivity.optionSectionAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
    }

    /**
     * On failure only the dialog is dismissed; lists and views stay as they were.
     */
    override fun onFail(t: String?) {
        productDetailActivity.runOnUiThread {
            dialog.dismiss()
        }
    }
}
