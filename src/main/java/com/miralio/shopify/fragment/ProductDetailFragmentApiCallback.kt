/*
 * Turns a Storefront product query result into the product detail screen's data. On success, all
 * work is posted to the UI thread: the product's title and description go to the fragment, each
 * variant becomes a ProductDetailModel appended to fragment.arrayListProductDetail, and each
 * product option becomes an OptionListModel in fragment.arrayListOption, preselected from the
 * first stored variant. The first stored variant then sets the shown prices, the option adapter
 * redraws, and the progress bar gives way to the data layout. On failure only that last swap
 * happens, and the fragment's lists are filled only if they already exist.
 */
package com.miralio.shopify.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.databinding.FragmentProductDetailBinding
import com.miralio.shopify.model.OptionListModel
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.model.ProductOptionModel
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.shopify.buy3.Storefront

class ProductDetailFragmentApiCallback : MasterApiInterface {
    /**
     * Used to post work to the UI thread and as the image loader's context.
     */
    private val context: FragmentActivity
    /**
     * Owner of the lists, adapter and nullable binding that onSuccess fills.
     */
    private val fragment: ProductDetailFragment
    /**
     * Binding given at construction, used only for the progress bar and data layout, separately
     * from the nullable fragment.binding.
     */
    private val binding: FragmentProductDetailBinding

    constructor(context: FragmentActivity, fragment: ProductDetailFragment, binding: FragmentProductDetailBinding) {
        this.context = context
        this.fragment = fragment
        this.binding = binding
    }

    override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
        // Views are updated and the fragment's lists changed inside runOnUiThread, since Android
        // views may only be touched from the main thread.
        context.runOnUiThread(Runnable {
            var productModel: ProductDetailModel
            // With no node, nothing is parsed, but the price, adapter and layout steps below still
            // run on whatever the lists already hold.
            if (response.getNode() != null) {
                // The node is expected to be a Product; a node of another type would make this
                // cast throw.
                val product: Storefront.Product = response.getNode() as Storefront.Product
                val nameBinding = fragment.binding
                // Name and description are set only while the fragment's binding exists, so
                // descriptionStr stays unchanged when it is null.
                if (nameBinding != null) {
                    nameBinding.name.setText(product.getTitle())
                    fragment.descriptionStr = product.getDescription()
                }
                if (product.getVariants() != null && product.getVariants().getEdges() != null && !product.getVariants().getEdges().isEmpty()) {
                    for (edge in product.getVariants().getEdges()) {
                        // Each variant edge gets a fresh model with quantity "1", even when the
                        // edge or its node is null; such a model is still added with only quantity
                        // and title.
                        productModel = ProductDetailModel()
                        productModel.quantity = "1"
                        if (edge != null && edge.getNode() != null) {
                            val variant: Storefront.ProductVariant = edge.getNode()
                            val imageBinding = fragment.binding
                            val image: ImageView? = imageBinding?.image
                            // The getDrawable check means only the first variant with a
                            // transformed image source loads the header image; later variants find
                            // a drawable already set and skip it.
                            if (image != null && image.getDrawable() == null && variant.getImage() != null && variant.getImage().getTransformedSrc() != null) {
                                MethodMaster.Companion.setThisGlideImage(context, variant.getImage().getTransformedSrc(), image, MethodMaster.requestImage)
                            }
                            // The image URL is stored on the model only when the fragment's detail
                            // list exists.
                            if (fragment.arrayListProductDetail != null && variant.getImage() != null) {
                                productModel.image = variant.getImage().getTransformedSrc()
                            }
                            if (variant.getQuantityAvailable() != null) {
                                productModel.quantityAvailable = variant.getQuantityAvailable()
                            }
                            if (variant.getId() != null) {
                                productModel.variantId = variant.getId().toString()
                            }
                            if (product.getId() != null) {
                                productModel.productId = product.getId().toString()
                            }
                            // Prices are taken from this variant
                            try {
                                if (product.getVariants() != null && product.getVariants().getEdges() != null && product.getVariants().getEdges().get(0) != null && variant != null && variant.getPriceV2() != null) {
                                    var price: String? = variant.getPriceV2().getAmount()
                                    if (price != null) {
                                        // Blank amounts become null and are not written, so the
                                        // model keeps whatever default price it had.
                                        if (price.isBlank()) {
                                            price = null
                                        }
                                        if (price != null) {
                                            productModel.price = price
                                        }
                                    }
                                    // The currency code enum is turned into its text form, for
                                    // example USD.
                                    var currencyCode: String? = variant.getPriceV2().getCurrencyCode().toString()
                                    if (currencyCode != null) {
                                        if (currencyCode.isBlank()) {
                                            currencyCode = null
                                        }
                                        if (currencyCode != null) {
                                            productModel.currencyCode = currencyCode
                                        }
                                    }
                                }
                                if (product.getVariants() != null && product.getVariants().getEdges() != null && product.getVariants().getEdges().get(0) != null && variant != null && variant.getCompareAtPriceV2() != null) {
                                    var comparePrice: String? = variant.getCompareAtPriceV2().getAmount()
                                    if (comparePrice != null) {
                                        if (comparePrice.isBlank()) {
                                            comparePrice = null
                                        }
                                        if (comparePrice != null) {
                                            productModel.comparePrice = comparePrice
                                        }
                                    }
                                }
                            } catch (exception: Exception) {
                                if (product.getVariants() != null && product.getVariants().getEdges() != null && product.getVariants().getEdges().get(0) != null && variant != null && variant.getPriceV2() != null) {
                                    var price: String? = variant.getPriceV2().getAmount()
                                    if (price != null) {
                                        if (price.isBlank()) {
                                            price = null
                                        }
                                        if (price != null) {
                                            productModel.price = price
                                        }
                                    }
                                    var currencyCode: String? = variant.getPriceV2().getCurrencyCode().toString()
                                    if (currencyCode != null) {
                                        if (currencyCode.isBlank()) {
                                            currencyCode = null
                                        }
                                        if (currencyCode != null) {
                                            productModel.currencyCode = currencyCode
                                        }
                                    }
                                }
                                if (product.getVariants() != null && product.getVariants().getEdges() != null && product.getVariants().getEdges().get(0) != null && variant != null && variant.getCompareAtPriceV2() != null) {
                                    var comparePrice: String? = variant.getCompareAtPriceV2().getAmount()
                                    if (comparePrice != null) {
                                        if (comparePrice.isBlank()) {
                                            comparePrice = null
                                        }
                                        if (comparePrice != null) {
                                            productModel.comparePrice = comparePrice
                                        }
                                    }
                                }
                            }
                            // Options are rebuilt from the variant's selected options; for Size M
                            // and Color Red, options holds two models and optionsString becomes
                            // "M,Red".
                            val productOptionModelList: ArrayList<ProductOptionModel> = ArrayList<ProductOptionModel>()
                            val value = StringBuilder()
                            for (option in variant.getSelectedOptions()) {
                                if (option != null) {
                                    val productOptionModel = ProductOptionModel()
                                    if (option.getName() != null) {
                                        productOptionModel.name = option.getName()
                                    }
                                    if (option.getValue() != null) {
                                        productOptionModel.value = option.getValue()
                                        // A comma goes only between values, never before the
                                        // first.
                                        if (value.length > 0) value.append(",")
                                        value.append(option.getValue())
                                    }
                                    productOptionModelList.add(productOptionModel)
                                }
                            }
                            productModel.options = productOptionModelList
                            productModel.optionsString = value.toString()
                        }
                        // Each model carries the product title, so every variant model shows the
                        // same name.
                        productModel.title = product.getTitle()
                        // Models are appended and never cleared here, so a repeated call adds a
                        // second set of variants.
                        if (fragment.arrayListProductDetail != null) {
                            fragment.arrayListProductDetail!!.add(productModel)
                        }
                    }
                }
                if (product.getOptions() != null) {
                    // The index i links each product option to the option at the same position in
                    // the first variant's selected options.
                    for ((i, productOption) in product.getOptions().withIndex()) {
                        if (productOption != null && productOption.getValues() != null) {
                            val values = productOption.getValues()
                            if (values != null && !values.isEmpty()) {
                                if (fragment.arrayListProductDetail != null && !fragment.arrayListProductDetail!!.isEmpty()) {
                                    // The first stored variant supplies the preselected value; if
                                    // that value is missing from the option's values, indexOf
                                    // gives -1, and a variant with fewer options than i gives a
                                    // null selection.
                                    val selectedOption: String? = fragment.arrayListProductDetail!!.get(0).options?.get(i)?.value
                                    // The selected value and its index are each passed twice to
                                    // OptionListModel.
                                    fragment.arrayListOption?.add(
                                            OptionListModel(
                                                    productOption.getName(),
                                                    values as ArrayList<String>,
                                                    selectedOption,
                                                    values.indexOf(selectedOption),
                                                    selectedOption,
                                                    values.indexOf(selectedOption)
                                            )
                                    )
                                } else {
                                    // With no stored variants, the option preselects its first
                                    // value at index 0.
                                    fragment.arrayListOption?.add(
                                            OptionListModel(
                                                    productOption.getName(),
                                                    values as ArrayList<String>,
                                                    productOption.getValues().get(0),
                                                    0
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Prices shown come from the first stored variant, checked only while the fragment's
            // binding exists.
            if (fragment.binding != null) {
                var productDetailModelArrayList: ArrayList<ProductDetailModel>? = null
                if (fragment.arrayListProductDetail != null) {
                    productDetailModelArrayList = fragment.arrayListProductDetail
                }
                if (productDetailModelArrayList != null && !productDetailModelArrayList.isEmpty()) {
                    productModel = productDetailModelArrayList.get(0)
                    fragment.setPriceAndComparePrice(productModel)
                }
            }
            // The adapter is notified after arrayListOption has been filled, so the option rows
            // redraw with the new entries.
            if (fragment.optionSectionAdapter != null) {
                fragment.optionSectionAdapter!!.notifyDataSetChanged()
            }
            // Hiding the progress bar and showing the data layout ends both the success and the
            // failure path.
            binding.progressBar.setVisibility(View.GONE)
            binding.dataLayout.setVisibility(View.VISIBLE)
        })
    }

    /**
     * The failure message is ignored; the layout is simply revealed with whatever data it already
     * has.
     */
    override fun onFail(t: String?) {
        context.runOnUiThread(Runnable {
            binding.progressBar.setVisibility(View.GONE)
            binding.dataLayout.setVisibility(View.VISIBLE)
        })
    }
}
