/*
 * Shows one storefront product: it reads a product id from the launch extras, requests its
 * details, and lets the user pick option values, see the matching variant's price, toggle a wish
 * list entry and add the variant to the bag. The option adapter, the add-to-bag button and the
 * price display all depend on getSelectOptionString, which joins the chosen option values so they
 * can be compared with each variant's optionsString. setPriceAndComparePrice records the chosen
 * variant in selectedModel, which the wish list, bag and recent-view writes then read. Similar
 * products load separately by tags and open new instances of this same screen.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miralio.shopify.R
import com.miralio.shopify.adapter.HomeProductListAdapter
import com.miralio.shopify.adapter.OptionSectionAdapter
import com.miralio.shopify.adapter.ProductImageAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.ActivityProductDetailBinding
import com.miralio.shopify.databinding.DialogDescriptionBinding
import com.miralio.shopify.model.OptionListModel
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.getScreenHeightWidth
import com.shopify.buy3.Storefront

class ProductDetailActivity : BaseActivity() {
    var binding:ActivityProductDetailBinding?=null
    var arrayListProductImage:ArrayList<String>?=null
    var productImageAdapter:ProductImageAdapter?=null
    var arrayListProductDetail:ArrayList<ProductDetailModel>?=null
    var descriptionStr:String?=null
    private var productId:String?=null
    /**
     * Not read anywhere in this class; the option click handler writes a position onto the variant
     * model instead.
     */
    private var selectedVariantPosition:Int=0
    private var selectedVariant:String?=null
    var databaseHelper: DatabaseHelper?=null
    var arrayListOption:ArrayList<OptionListModel>?=null
    /**
     * Similar products are appended here; the list is created empty in initData and shared with
     * the similar-product adapter.
     */
    private var arrayListSimilarProduct:ArrayList<Storefront.ProductEdge>?=null
    var optionSectionAdapter:OptionSectionAdapter?=null

    private var similarProductAdapter:HomeProductListAdapter?=null
  /**
   * The variant last passed to setPriceAndComparePrice; it stays null until a variant is priced,
   * so the wish list and bag writes do nothing before that.
   */
  private var selectedModel:ProductDetailModel?=null
    private var context:FragmentActivity?=null

    private var tinyDB:TinyDB?=null
    var  wishListModel:ProductDetailModel?=null
    /**
     * initMetaData must run before initData, because initData starts the detail request and that
     * request needs productId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       binding=ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(context)
        initMetaData()
        initData()
    }
    private fun initData(){
        val binding = binding ?: return
        val context = context ?: return
        databaseHelper= DatabaseHelper(context)
        arrayListProductImage= arrayListOf()
        arrayListProductDetail= arrayListOf()
        arrayListOption= arrayListOf()
        arrayListSimilarProduct= arrayListOf()
        // Sets the image area height to the second value of the pair that getScreenHeightWidth
        // returns for this screen.
        setImageHeight(binding.imageLayout,getScreenHeightWidth(this,7).second)
        productImageAdapter = ProductImageAdapter(context, arrayListProductImage)
        binding.recyclerViewImage.adapter=productImageAdapter
        binding.indicator.attachToRecyclerView(binding.recyclerViewImage)
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set, so
        // it is cleared before the PagerSnapHelper is attached.
        binding.recyclerViewImage.onFlingListener = null
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerViewImage)

        optionSectionAdapter=OptionSectionAdapter(context,arrayListOption)
        binding.recyclerViewOption.adapter=optionSectionAdapter
        optionSectionAdapter?.setOnItemClickListener(object : OptionSectionAdapter.OnItemClickListener {
            // After an option changes, the variant whose optionsString equals the joined selection
            // is priced. For example, selections Red and M give "Red,M". If no variant matches,
            // the price shows as not available and the compare price is hidden.
            override fun onItemClick(data: OptionListModel, mainListPosition: Int, position: Int) {
                if (arrayListProductDetail!=null){
                    for ((index,model) in this@ProductDetailActivity.arrayListProductDetail!!.withIndex()) {
                        if (model.optionsString==this@ProductDetailActivity.getSelectOptionString()){
                         // Stores the variant's own index on that variant; the activity's
                         // selectedVariantPosition field is left unchanged.
                         this@ProductDetailActivity.arrayListProductDetail!![index].selectedVariantPosition=index
                      setPriceAndComparePrice(model)
                            return
                        }

                    }
                    binding.originalPrice.text = resources.getString(R.string.not_available)
                    binding.comparePrice.visibility = View.GONE
                }



            }

        })

        similarProductAdapter = HomeProductListAdapter(context, arrayListSimilarProduct)
        binding.recyclerViewSimilar.adapter=similarProductAdapter
        similarProductAdapter?.setOnItemClickListener( object :
            HomeProductListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens a fresh copy of this screen for the tapped similar product, passing the
                // node id under the same productId key that initMetaData reads.
                startActivity(Intent(context, ProductDetailActivity::class.java).putExtra("productId", arrayListSimilarProduct?.get(position)?.node?.id.toString()))
            }

        })

        binding.backImage.setOnClickListener { onBackPressed() }
        callProductDetailApi()

        // Acts as a toggle. If the product is already saved, it is removed. Otherwise the priced
        // variant is saved, and if no variant has been priced yet, only the button state changes.
        binding.wishList.setOnClickListener(View.OnClickListener {
            val helper = databaseHelper
            val selectProductId = productId
            if (helper == null || selectProductId == null) return@OnClickListener
            if (helper.isWishList(selectProductId)) {
                binding.wishList.isSelected = false
                databaseHelper?.deleteWishList(selectProductId)
            } else {
                binding.wishList.isSelected = true
                val model = selectedModel
                if (model != null) {
                    databaseHelper?.insertWishListData(model)
                }
            }
        })

        // The loop does not stop at the first match, so when several variants share the selected
        // option string, the last one decides canAdd. A variant is addable when quantityAvailable
        // is anything other than 0; negative values also pass.
        binding.addToCard.setOnClickListener(View.OnClickListener {
            var canAdd = false
            var isOptionAllAvailable = false
            if (arrayListProductDetail != null) {
                for (model in arrayListProductDetail!!) {
                    val optionsString = model.optionsString
                    if (optionsString != null && optionsString == getSelectOptionString()) {
                        isOptionAllAvailable = true
                        canAdd = model.quantityAvailable != 0
                    }
                }
            }
            if (canAdd && isOptionAllAvailable) {
                val model = selectedModel
                if (model != null) {
                    // Writes the selectedModel variant, not the matched loop variant. These are
                    // the same only if that variant was priced through the option handler or the
                    // detail load.
                    val dbHelper = DatabaseHelper(context)
                    dbHelper.cardDataInsertOrUpdate(model)
                }
                MethodMaster.showAlert(context, resources.getString(R.string.add_to_bag), resources.getString(R.string.product_added_to_your_bag), listener = AddedToBagAlertListener())
                return@OnClickListener
            }
            // When the add fails, every option that has a selection and a non-empty value list
            // goes back to its default item and position, and the adapter redraws.
            if (arrayListOption != null) {
                for (model in arrayListOption!!) {
                    if (model.selectedItem != null) {
                        var optionValues = model.optionArrayList
                        if (optionValues != null) {
                            if (optionValues.isEmpty()) {
                                optionValues = null
                            }
                            if (optionValues != null) {
                                model.selectedItem = model.defaultSelectedItem
                                model.selectedPosition = model.defaultSelectedPosition
                            }
                        }
                    }
                }
                if (optionSectionAdapter != null) {
                    optionSectionAdapter?.notifyDataSetChanged()
                }
            }
            var message = resources.getString(R.string.selected_variant_not_available)
            // A matching variant with zero stock gives the quantity message. No match gives the
            // variant message, which is also the initial default.
            if (canAdd == false && isOptionAllAvailable) {
                message = resources.getString(R.string.selected_product_quantity_not_available)
            } else if (isOptionAllAvailable == false) {
                message =
                    resources.getString(R.string.selected_variant_not_available)
            }
            MethodMaster.showAlert(context, resources.getString(R.string.not_available), message,
                listener = NotAvailableAlertListener()
            )
        })
        binding.descriptionBtn.setOnClickListener{
            showDescriptionDialog()
        }

        binding.refundPolicyBtn.setOnClickListener{
            startActivity(Intent(context, WebViewActivity::class.java).putExtra("isFrom", "refundPolicy"))
        }

    }
    private fun setImageHeight(imageLayout:RelativeLayout,imageHeight:Int){
        var mLayoutParams: RelativeLayout.LayoutParams = imageLayout.getLayoutParams() as RelativeLayout.LayoutParams
        mLayoutParams.height = imageHeight
        imageLayout.setLayoutParams(mLayoutParams)
    }


    /**
     * Sets the description sheet's height through its CoordinatorLayout params, so the sheet must
     * be a direct child of a CoordinatorLayout.
     */
    private fun setDescriptionHeight(mainLayout:CoordinatorLayout,bottomSheetLayout:RelativeLayout,imageHeight:Int){
        var mLayoutParams: CoordinatorLayout.LayoutParams = bottomSheetLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
        mLayoutParams.height = imageHeight
        bottomSheetLayout.setLayoutParams(mLayoutParams)

    }

    /**
     * Joins each option's selectedItem in list order with commas and skips options that have no
     * selection. It returns an empty string when nothing is selected, and then matches only a
     * variant whose optionsString is also empty.
     */
    private fun getSelectOptionString():String{
        val selectOption = StringBuilder()
        if (arrayListOption != null) {
            for (options in arrayListOption!!) {
                val option = options.selectedItem
                if (option != null) {
                    if (selectOption.length > 0) selectOption.append(",")
                    selectOption.append(option)
                }
            }
        }
        return selectOption.toString()
    }

    /**
     * Sends no request unless the binding, context, productId and a non-empty stored currency code
     * are all present; in those cases it returns silently. The response goes to
     * ProductDetailApiCallback along with this activity.
     */
    private fun callProductDetailApi() {
        val context = context
        val productId = productId
        if (binding != null && context != null && productId != null) {
            val currencyCode = tinyDB?.getCurrencyCode()?.takeIf { it.isNotEmpty() }
            if (currencyCode != null) {
                val query = Query.productDetailQuery(productId, currencyCode)
                MasterApi(query, ProductDetailApiCallback(context, this))
            }
        }
    }
    /**
     * Updates selectedVariant and selectedModel before drawing, so the wish list and bag actions
     * always use the last variant shown here. The price text is the currency symbol followed by
     * the decimal-formatted price.
     */
    fun setPriceAndComparePrice(model: ProductDetailModel) {
        val binding = binding ?: return
        selectedVariant = model.variantId
        selectedModel = model
       checkAvailable(model.quantityAvailable)

        val price = String.format(
            "%s%s",
            model.currencyCode?.let { getCurrencySymbol(it) },
            model.price?.let { decimal(it) }
        )

        binding.originalPrice.text = price

        val mComparePrice: String? = model.comparePrice

        // a compare price of "0.0" means the product has none
        var effectiveComparePrice: String? = mComparePrice
        // Only the exact text "0.0" counts as no compare price; a null value also hides it,
        // through the check below.
        if (mComparePrice == "0.0") {
            effectiveComparePrice = null
        }

        if (effectiveComparePrice != null) {
            binding.comparePrice.apply {
                val comparePrice = String.format(
                    "%s%s",
                    model.currencyCode?.let { getCurrencySymbol(it) },
                    decimal(mComparePrice!!)
                )
                text = comparePrice
                // The strike-through flag is added with OR so the paint flags already on the view
                // are kept.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            }
        } else {
            binding.comparePrice.visibility = View.GONE
        }
    }
    /**
     * Builds a bottom sheet dialog from dialog_description, sized from getScreenHeightWidth for 9.
     * The same value is used as the peek height, so the collapsed and expanded heights are the
     * same.
     */
    private fun showDescriptionDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_description, null)
        val binding: DialogDescriptionBinding = DialogDescriptionBinding.bind(view)
        val dialog: BottomSheetDialog?=  context?.let { BottomSheetDialog(it) }
        setDescriptionHeight(binding.mainLayout,binding.bottomSheetLayout,getScreenHeightWidth(this,9).second)
        var bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(getScreenHeightWidth(this,9).second);

        dialog?.setContentView(view)
        val description = descriptionStr
        // If descriptionStr has not been set, the sheet keeps whatever text the layout defines.
        if (description != null) {
            binding.descriptionTxt.text =
                description
        }
        binding.downArrow.setOnClickListener {
            if (dialog != null){
                dialog.dismiss()
            }
        }

        dialog?.show()
    }

    /**
     * A productId extra is read first, then a parcelable model extra. If both are present, the
     * model's productId wins, unless it is null.
     */
    private fun initMetaData(){
        val  bundle  = intent?.extras
        bundle?.apply {
            if(containsKey("productId")){
                this.takeIf { it.containsKey("productId") }?.let {
                    productId=getString("productId")
                }
            }
        }
        bundle?.apply {
            this.takeIf { it.containsKey("model") }?.let {
                wishListModel= getParcelable("model")
                wishListModel?.productId?.let {  productId=it  }
            }
        }

    }

private fun checkAvailable(quantityAvailable: Int){
}




    /**
     * If the product is already in the recent list, only its view date is updated from
     * selectedModel, and only when that date is non-null. Otherwise selectedModel is inserted.
     * Nothing is written when selectedModel is null.
     */
    fun addRecentViewDataBase() {
        val helper = databaseHelper
        val productId = productId
        if (helper == null || productId == null) return
        if (helper.isAlreadyInRecentList(productId)) {
            val model = selectedModel
            if (model != null) {
                val date = model.viewDate
                if (date != null) {
                    databaseHelper?.updateRecentViewDate(productId, date)
                }
            }
        } else {
            val model = selectedModel
            if (model != null) {
                helper.insertRecentViewData(model)
            }
        }
    }


    /**
     * Searches products by the given tags in the stored currency and shows the progress bar while
     * the request runs.
     */
    fun getSimilarProductListApi(tagsStr:String){
        val binding = binding ?: return
        if (context == null) return
        binding.progressBar.visibility = View.VISIBLE
        val currencyCode = tinyDB?.getCurrencyCode()?.takeIf { it.isNotEmpty() } ?: return
        val query = Query.productSearchQuery(tagsStr,null,currencyCode)
        MasterApi(query,object: MasterApiInterface {
            override  fun onSuccess(response: Storefront.QueryRoot,  message:String?) {
                // The API callback updates views and the adapter list, so the work is posted to
                // the main thread with runOnUiThread.
                runOnUiThread(java.lang.Runnable { // stuff that updates ui
               response.products?.edges?.let {
                   for (edge in it) {
                       if (edge != null) {
                           // Edges are added to the existing list without clearing it, so calling
                           // this again appends to the earlier results.
                           arrayListSimilarProduct?.add(edge)
                       }
                   }
               }

                    val currentBinding = this@ProductDetailActivity.binding ?: return@Runnable
                    currentBinding.progressBar.visibility = View.GONE
                    // The similar section is shown only when at least one edge exists and the
                    // adapter was created in initData; otherwise it stays hidden.
                    if (arrayListSimilarProduct != null && arrayListSimilarProduct?.isNotEmpty() == true) {
                        currentBinding.similarProductLayout.visibility=View.VISIBLE
                        if (similarProductAdapter != null) {
                            similarProductAdapter?.notifyDataSetChanged()
                        } else {
                            currentBinding.similarProductLayout.visibility=View.GONE
                        }
                    } else {
                        currentBinding.similarProductLayout.visibility=View.GONE
                    }
                })

            }

            // On failure the progress bar and the similar section are both hidden; the error text
            // is not shown.
            override  fun onFail(t:String?) {
                runOnUiThread(Runnable { // stuff that updates ui
                    val currentBinding = this@ProductDetailActivity.binding ?: return@Runnable
                    currentBinding.progressBar.visibility = View.GONE
                    if (currentBinding.similarProductLayout != null) {
                        currentBinding.similarProductLayout.visibility=View.GONE
                    }
                })
            }
        })
    }



}
