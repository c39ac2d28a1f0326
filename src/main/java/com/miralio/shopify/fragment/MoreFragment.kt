/*
 * Builds the account screen: a greeting and initial from stored profile names, a profile picture
 * read from a local file, up to ten recently viewed products from the local database, and the
 * active currency. On each view creation, initData checks storage permission, renders profile
 * data, wires the navigation buttons, then loads the currency and the recent views. The currency
 * list comes from the TinyDB cache or is fetched once and cached. Picking a new currency in the
 * bottom sheet stores its code and symbol and deletes the local database, but only after the user
 * confirms.
 */
package com.miralio.shopify.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miralio.shopify.R
import com.miralio.shopify.activity.MainActivity
import com.miralio.shopify.activity.AddressActivity
import com.miralio.shopify.activity.ContactUsActivity
import com.miralio.shopify.activity.OrderActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.activity.ProfileActivity
import com.miralio.shopify.activity.RecentViewProductActivity
import com.miralio.shopify.activity.WebViewActivity
import com.miralio.shopify.adapter.CurrencyChangeAdapter
import com.miralio.shopify.adapter.RecentViewAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.DialogCurrencyChangeBinding
import com.miralio.shopify.databinding.FragmentMoreBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.CountryCodeListInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.getCurrencyListApi
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.getFolderPath
import com.miralio.shopify.utils.getStoragePermissionList
import com.miralio.shopify.utils.hasStoragePermissions
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.requestStoragePermissionFragment
import com.shopify.buy3.Storefront
import java.io.File
import java.util.Locale

/**
 * Key for the caller's bundle, which is nested inside the fragment arguments; newInstance writes
 * it and onCreate reads it.
 */
private const val BUNDLE = "bundle"

class MoreFragment : Fragment() {

    /**
     * Null until onCreateView, and every method reaches it through let, so calls made before the
     * view exists do nothing.
     */
    private var binding: FragmentMoreBinding? = null
    private var hostActivity: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var databaseHelper: DatabaseHelper? = null
    private var recentViewAdapter: RecentViewAdapter? = null
    /**
     * Sent with the profile launch and matched in onActivityResult to tell that result apart from
     * others.
     */
    private var PROFILE_REQUEST_CODE: Int = 78
    private var arrayList: ArrayList<ProductDetailModel>? = null
    private var currencyChangeAdapter: CurrencyChangeAdapter? = null
    /**
     * Filled from the cache or the API in getCurrentCurrencyApi; while it is null or empty, the
     * currency sheet builds no list.
     */
    internal var arrayListCountryCode: ArrayList<Storefront.CurrencyCode>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nested bundle is present only when the fragment was created through newInstance.
        arguments?.let {
            val bundle: Bundle? = it.getBundle(BUNDLE)
            bundle?.let {
                if (it.containsKey("model")) {
                    it.getString("model")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreBinding.inflate(layoutInflater, container, false)
        hostActivity = activity
        // Created before initData runs, because setData and the currency methods read all their
        // values from it.
        tinyDB = TinyDB(hostActivity)
        hostActivity?.let {
            // Set only while an activity is attached; setLanguage uses it to delete the database.
            databaseHelper = DatabaseHelper(it)
        }
        initData()
        return binding?.root
    }

    private fun initData() {
        binding?.let { binding ->
            hostActivity?.let { context ->
                storagePermission()
                // Runs whether or not storagePermission requested access, so the names always
                // render; setData shows the image only once permission is present.
                setData()
                // The adapter holds this same list object, so getRecentViewApi refills it in place
                // instead of replacing it.
                arrayList = arrayListOf()

                recentViewAdapter = RecentViewAdapter(context, arrayList)
                binding.recyclerView.adapter = recentViewAdapter
                recentViewAdapter?.setOnItemClickListener(object : RecentViewAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The position indexes the shared arrayList, so the list and the adapter
                        // must stay in step.
                        startActivity(
                            Intent(context, ProductDetailActivity::class.java).putExtra(
                                "model",
                                arrayList?.get(position)
                            )
                        )
                    }
                })

                binding.viewAll.setOnClickListener {
                    startActivity(
                        Intent(
                            context,
                            RecentViewProductActivity::class.java
                        )
                    )
                }
                binding.myOrder.setOnClickListener {
                    startActivity(Intent(context, OrderActivity::class.java))
                }
                binding.myProfile.setOnClickListener {
                    // Launched for a result so that onActivityResult can either refresh the
                    // profile or switch tabs when the profile screen closes.
                    startActivityForResult(Intent(context, ProfileActivity::class.java), PROFILE_REQUEST_CODE)
                }
                binding.manageAddress.setOnClickListener {
                    startActivity(Intent(context, AddressActivity::class.java))
                }
                binding.contactUS.setOnClickListener {
                    startActivity(Intent(context, ContactUsActivity::class.java))
                }
                binding.privacyPolicy.setOnClickListener {
                    startActivity(
                        Intent(
                            context,
                            WebViewActivity::class.java
                        ).putExtra("isFrom", "privacyPolicy")
                    )
                }
                binding.currencyChange.setOnClickListener {
                    showCurrencyChangeDialog()
                }
                getCurrentCurrencyApi()
                getRecentViewApi()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        binding?.let { binding ->
            hostActivity?.let { context ->
                tinyDB?.let {
                    // Takes the first character of firstName and title-cases it if it is
                    // lowercase, so "anna" shows as "A"; a missing firstName leaves the text null.
                    binding.nameFirstDigit.text = it.getString("firstName")?.take(1)?.replaceFirstChar { count ->
                        if (count.isLowerCase())
                            count.titlecase(Locale.getDefault())
                        else count.toString()
                    }
                    // Given firstName "anna" and lastName "lee", the text reads as the hello
                    // string followed by "Anna Lee"; a missing name is formatted as the text null.
                    binding.name.text = String.format(
                        "%s %s %s", context.resources.getString(R.string.hello),
                        it.getString("firstName")?.replaceFirstChar { count ->
                            if (count.isLowerCase())
                                count.titlecase(Locale.getDefault())
                            else count.toString()
                        },
                        it.getString("lastName")?.replaceFirstChar { count ->
                            if (count.isLowerCase())
                                count.titlecase(Locale.getDefault())
                            else count.toString()
                        },
                    )

                    // The file is named after the stored id, such as Profile_Image_42.jpg, inside
                    // the folder from getFolderPath.
                    val profileImage = File(
                        getFolderPath(context),
                        ("Profile_Image_" + it.getString("id") + ".jpg")
                    )
                    // Only use the stored profile image when it exists and storage access is granted
                    val profileImageUrl = if (profileImage.exists() && hasStoragePermissions(context, *getStoragePermissionList())) profileImage else null

                    // On Android 11 a further permission check must also pass. The image is loaded
                    // without caching, so a replaced file at the same path shows its new content.
                    if (profileImageUrl != null && (!isAndroid11() || isAndroid11PermissionEnable()))
                        MethodMaster.setThisGlideImageNoCache(context, profileImageUrl.toString(), binding.profileImage)
                }
            }
        }
    }

    private fun getRecentViewApi() {
        binding?.let { binding ->
            hostActivity?.let { context ->
                arrayList?.clear()
                // Uses a new DatabaseHelper rather than the field and asks getRecentView for at
                // most 10 entries.
                arrayList?.addAll(DatabaseHelper(context).getRecentView(10))
                binding.progressBar.visibility = View.GONE
                arrayList?.let {
                    // ifEmpty turns an empty list into null, so the section is shown only when at
                    // least one product was loaded.
                    it.ifEmpty { null }?.let { model ->
                        binding.recentViewLayout.visibility = View.VISIBLE
                        // notifyDataSetChanged returns Unit, which is non-null, so this let always
                        // returns and skips the line that hides the section.
                        recentViewAdapter?.notifyDataSetChanged()?.let { return }
                    }
                }
                // Reached only when the list is empty or null.
                binding.recentViewLayout.visibility = View.GONE
            }
        }
    }

    private fun getCurrentCurrencyApi() {
        binding?.let { binding ->
            hostActivity?.let { context ->
                tinyDB?.let { tinyDB ->
                    // Use the cached currency list if present, otherwise fetch and cache it
                    val currencyCodeList = tinyDB.getCurrencyCodeList(Storefront.CurrencyCode::class.java)
                    // An empty cache is treated the same as no cache, which triggers the network
                    // fetch.
                    val mCurrencyCodeList = if (currencyCodeList.isEmpty()) null else currencyCodeList
                    mCurrencyCodeList?.let {
                        arrayListCountryCode = mCurrencyCodeList
                        // The display is updated only if a currency code has already been stored.
                        tinyDB.getCurrencyCode()?.let { changeCurrencyData(it) }
                    } ?: run {
                        getCurrencyListApi(context, object : CountryCodeListInterface {
                            override fun onSuccess(arrayList: ArrayList<Storefront.CurrencyCode>) {
                                // Caching the list here means later calls take the branch above
                                // and skip the fetch.
                                tinyDB.putCurrencyCodeList(arrayList)
                                arrayListCountryCode = arrayList
                                val currentCode = tinyDB.getCurrencyCode()
                                currentCode?.let {
                                    changeCurrencyData(currentCode)
                                }
                            }

                            override fun onFail(errorMsg: String) {
                                // On failure the error is only printed, and arrayListCountryCode
                                // keeps its old value.
                                print(errorMsg)
                            }
                        })
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun changeCurrencyData(currencyCode: String) {
        binding?.let { binding ->
            tinyDB?.let {
                // Stores both the code and its symbol, so anything that reads currencySymbol from
                // TinyDB sees the new currency.
                it.putCurrencyCode(currencyCode)
                it.putString("currencySymbol", getCurrencySymbol(currencyCode))

                binding.currentCurrency.text = currencyCode
                binding.currencySymbol.text = getCurrencySymbol(currencyCode)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun showCurrencyChangeDialog() {
        // The layout is inflated with no parent and then placed into the bottom sheet.
        hostActivity?.let { context ->
            val dialogBinding = DialogCurrencyChangeBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.dialog_currency_change, null)
            )
            val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            dialog.setContentView(dialogBinding.root)

            // The list is built only when a stored code is non-empty and the currency list is
            // non-empty. Otherwise the sheet opens with an empty list and only the close arrow
            // works.
            tinyDB?.let { tinyDB ->
                tinyDB.getCurrencyCode()?.let { currencyCode ->
                    currencyCode.ifEmpty { null }?.let {
                        arrayListCountryCode?.let {
                            it.ifEmpty { null }?.let { arrayListCountryCode ->
                                currencyChangeAdapter = CurrencyChangeAdapter(context, arrayListCountryCode)
                                dialogBinding.recyclerView.adapter = currencyChangeAdapter
                                // Preselect the currently active currency
                                for ((index, code) in arrayListCountryCode.withIndex()) {
                                    // Compares the stored string with each enum's toString. A
                                    // stored "USD" marks the USD entry's index as selected; if
                                    // nothing matches, selectedPosition keeps the adapter's
                                    // default.
                                    if (currencyCode == code.toString()) {
                                        currencyChangeAdapter?.selectedPosition = index
                                        currencyChangeAdapter?.notifyDataSetChanged()
                                        break
                                    }
                                }
                                currencyChangeAdapter?.setOnItemClickListener(object: CurrencyChangeAdapter.OnItemClickListener {
                                    override fun onItemClick(countryCode: String, adapterPosition: Int) {
                                        // A tap does not apply the currency directly; it first
                                        // goes through the confirmation dialog.
                                        setLanguage(dialog, dialogBinding, countryCode)
                                    }
                                })
                            }
                        }
                    }
                }
            }

            dialogBinding.closeArrow.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun setLanguage(dialog: Dialog, dialogBinding: DialogCurrencyChangeBinding, currencyCode: String) {
        hostActivity?.let { context ->
            // Changing the currency clears the local database after confirmation
            MethodMaster.showAlertTwoButton(
                context,
                resources.getString(R.string.data_clear_title),
                resources.getString(R.string.data_clear_message),
                false,
                object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                    // Saves the new currency first, then deletes the database, then closes the
                    // sheet.
                    override fun onPositiveClick() {
                        changeCurrencyData(currencyCode)
                        databaseHelper?.deleteDatabase()
                        dialog.dismiss()
                    }

                    // Declining keeps the stored currency unchanged but still closes the sheet.
                    override fun onNegativeClick() {
                        dialog.dismiss()
                    }
                }
            )
        }
    }

    private fun storagePermission() {
        hostActivity?.let { context ->
            when {
                // When permission is missing, a request is made; otherwise profile data is
                // rendered, on top of the call in initData.
                !hasStoragePermissions(context, *getStoragePermissionList()) -> {
                    requestStoragePermissionFragment(context)
                }
                else -> {
                    setData()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_FIRST_USER from the profile screen sends the user to tab 0, using a parent
        // ShopifyFragment if there is one and otherwise a MainActivity host.
        if (requestCode == PROFILE_REQUEST_CODE && resultCode == Activity.RESULT_FIRST_USER) {
            val fragment = parentFragment
            val shopifyFragment = if (fragment is ShopifyFragment) fragment else null
            // If the parent is not a ShopifyFragment and the host is not a MainActivity, nothing
            // happens.
            shopifyFragment?.switchTab(0) ?: (activity as? MainActivity)?.switchTab(0)
        } else if (requestCode == PROFILE_REQUEST_CODE) {
            // Any other result from the profile screen, including a cancel, reloads the name and
            // image.
            setData()
        }
    }

    companion object {
        /**
         * Wraps the given bundle under BUNDLE so that onCreate can read it back from the
         * arguments.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            MoreFragment().apply {
                arguments = Bundle().apply {
                    putBundle(BUNDLE, bundle)
                }
            }
    }
}
