/*
 * Hosts a five-tab bottom navigation that swaps child fragments into one frame layout, and on
 * creation starts app setup plus three fetches whose results are cached in TinyDB. onCreateView
 * builds the binding, host activity and TinyDB, then initData builds the tabs, shows Home, starts
 * the fetches and wires the tab listener. The fifth tab is gated on a stored "token": without one,
 * LoginActivity is started for a result. onActivityResult then selects tab 4 on success or tab 0
 * otherwise. The permission callbacks also lead to switchTab(4) once storage access is available.
 */
package com.miralio.shopify.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.miralio.shopify.R
import com.miralio.shopify.ShopifyApp
import com.miralio.shopify.activity.LoginActivity
import com.miralio.shopify.activity.NotificationActivity
import com.miralio.shopify.databinding.ActivityMainShopifyBinding
import com.miralio.shopify.databinding.HomeTabItemBinding
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.utils.BrandInterface
import com.miralio.shopify.utils.CountryCodeListInterface
import com.miralio.shopify.utils.TagsListInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.Toolbox
import com.miralio.shopify.utils.getBrand
import com.miralio.shopify.utils.getCurrencyListApi
import com.miralio.shopify.utils.getProductTagListApi
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.requestAndroid11Permission
import com.shopify.buy3.Storefront
import timber.log.Timber

class ShopifyFragment : Fragment() {

    /**
     * Set in onCreateView and read through safe calls, so methods do nothing if the view was never
     * created.
     */
    private var binding: ActivityMainShopifyBinding? = null
    private var hostActivity: FragmentActivity? = null
    var tinyDB: TinyDB? = null
    /**
     * Parallel to tabTitle, so index i of both describes tab i. This order fixes positions 0 to 4,
     * which the listener, switchTab and onActivityResult rely on.
     */
    private val tabDrawables = ArrayList<Int>()
    private val tabTitle = ArrayList<Int>()

    /**
     * Request code for the login launch, matched again in onActivityResult.
     */
    val MORE_REQUEST_CODE = 101


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityMainShopifyBinding.inflate(layoutInflater, container, false)
        hostActivity = activity
        tinyDB = TinyDB(hostActivity)
        // The screen id is null when there are no arguments or the key is absent.
        hostActivity?.let { ShopifyApp().setup(it, arguments?.getString("screenId")) }

        // Must run after binding and hostActivity are assigned, because initData does nothing if
        // either is null.
        initData()

        return binding?.root
    }


    private fun initData() {
        binding?.let {
            hostActivity?.let { context ->
                setTabMenu()
                // TabLayout selects the first added tab itself, but the listener is only
                // registered afterwards, so Home has to be shown explicitly here.
                replaceFragment(HomeFragment())

                getTagData()

                getCurrencyCodeData()

                getBrand()

                it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    @SuppressLint("ResourceAsColor")
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Rebinds the tab's custom view to restyle it. A tab without a custom view
                        // yields null and is left unstyled.
                        val customTab = tab.customView?.let { HomeTabItemBinding.bind(it) }
                        customTab?.title?.setTextColor(ContextCompat.getColor(context, R.color.black))
                        customTab?.image?.setColorFilter(ContextCompat.getColor(context, R.color.orange))

                        if (tab.position == 0) {
                            replaceFragment(HomeFragment())
                        }

                        if (tab.position == 1) {
                            replaceFragment(CategoryFragment())
                        }

                        if (tab.position == 2) {
                            replaceFragment(WishListFragment())
                        }

                        if (tab.position == 3) {
                            replaceFragment(MyBagFragment())
                        }

                        if (tab.position == 4) {
                            // Comparing with false passes only for a real non-blank token. A null
                            // tinyDB or a missing value gives null, which is not false, so the
                            // user goes to login.
                            if (tinyDB?.getString("token")?.isNullOrBlank() == false) {
                                replaceFragment(MoreFragment())
                            } else {
                                startActivityForResult(
                                    Intent(context, LoginActivity::class.java),
                                    MORE_REQUEST_CODE
                                )

                                // Passing 0 for both animations makes the login screen appear
                                // without a transition.
                                activity?.overridePendingTransition(0, 0)
                            }
                        }

                    }

                    @SuppressLint("ResourceAsColor")
                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        val customTab = tab.customView?.let { HomeTabItemBinding.bind(it) }
                        customTab?.title?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_adbddd
                            )
                        )
                        customTab?.image?.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.color_adbddd
                            )
                        )
                    }

                    // Only the More tab reacts to reselection, rerunning the same token gate.
                    // Reselecting any other tab keeps its current fragment.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        if (tab.position == 4) {
                            if (tinyDB?.getString("token")?.isNullOrBlank() == false) {
                                replaceFragment(MoreFragment())
                            } else {
                                startActivityForResult(
                                    Intent(context, LoginActivity::class.java),
                                    MORE_REQUEST_CODE
                                )

                                activity?.overridePendingTransition(0, 0)
                            }
                        }
                    }
                })
            }

            // Opens notifications regardless of login state.
            it.notification.setOnClickListener { startActivity(Intent(hostActivity, NotificationActivity::class.java)) }
        }
    }


    /**
     * On success the whole tag list is stored under "tagList". On failure the message is only
     * printed and any earlier cached list stays.
     */
    private fun getTagData() {
        hostActivity?.let { context ->
            getProductTagListApi(context, object : TagsListInterface {
                override fun onSuccess(list: ArrayList<TagsModel>) {
                    tinyDB?.putTagList("tagList", list)
                }

                override fun onFail(t: String?) {
                    print(t)
                }
            })
        }
    }


    /**
     * Same pattern as getTagData: the currency codes are cached only on success.
     */
    private fun getCurrencyCodeData() {
        hostActivity?.let { context ->
            getCurrencyListApi(context, object : CountryCodeListInterface {
                override fun onSuccess(list: ArrayList<Storefront.CurrencyCode>) {
                    tinyDB?.putCurrencyCodeList(list)
                }

                override fun onFail(t: String?) {
                    print(t)
                }
            })
        }
    }


    /**
     * The two-argument call inside resolves to the imported getBrand, because this zero-argument
     * member doesn't match it. The logo URL is cached under "logo".
     */
    private fun getBrand() {
        hostActivity?.let { context ->
            getBrand(context, object : BrandInterface {
                override fun onSuccess(logoUrl: String) {
                    tinyDB?.putString("logo", logoUrl)
                }

                override fun onFail(t: String?) {
                    print(t)
                }
            })
        }
    }


    /**
     * A null fragment or missing binding makes this a no-op. Nothing is added to the back stack,
     * so Back does not step through tabs. commit() runs the transaction asynchronously.
     */
    fun replaceFragment(fragment: Fragment?) {
        fragment?.let {
            binding?.frameLayout?.id?.let {
                childFragmentManager.beginTransaction().replace(it, fragment).commit()
            }
        }
    }

    /**
     * Selecting a tab fires onTabSelected, or onTabReselected if it is already selected, so
     * fragment swaps and the login gate run through the listener. An out-of-range position gives a
     * null tab and nothing happens.
     */
    fun switchTab(position: Int) {
        binding?.tabLayout?.getTabAt(position)?.select()
    }

    @SuppressLint("ResourceAsColor")
    private fun setTabMenu() {
        // The lists are fields that outlive the view, so clearing them keeps exactly five entries
        // if the view is created again.
        tabDrawables.clear()
        tabTitle.clear()
        tabDrawables.add(R.drawable.ic_home)
        tabDrawables.add(R.drawable.ic_category)
        tabDrawables.add(R.drawable.ic_wishlist)
        tabDrawables.add(R.drawable.ic_my_bag)
        tabDrawables.add(R.drawable.ic_more)

        tabTitle.add(R.string.home)
        tabTitle.add(R.string.categories)
        tabTitle.add(R.string.wishlist)
        tabTitle.add(R.string.my_bag)
        tabTitle.add(R.string.more)


        for (i in 0 until tabDrawables.size) {
            val tabView = HomeTabItemBinding.inflate(layoutInflater)
            tabView.image.setImageResource(tabDrawables[i])
            tabView.title.text = resources.getString(tabTitle[i])

            // Only the first tab starts with a black title to mark it as initially selected. The
            // others keep the layout's default colours until the listener restyles them.
            if (i == 0) {
                hostActivity?.let { context ->
                    tabView.title.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }

            // Tabs are added in loop order, so tab i gets tabDrawables[i] and tabTitle[i].
            binding?.tabLayout?.newTab()?.setCustomView(tabView.root)
                ?.let { binding?.tabLayout?.addTab(it) }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK selects tab 4, and the listener then finds the new token and shows
        // MoreFragment. Any other result, such as a cancelled login, returns to Home so the More
        // tab is not left highlighted with no content.
        if (requestCode == MORE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                switchTab(4)
            } else {
                switchTab(0)
            }
        } else if (requestCode == Toolbox.PERMISSION_REQUEST_CODE) {
            // Returning from the storage permission request
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                switchTab(4)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            Toolbox.PERMISSION_REQUEST_CODE -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Timber.e("Permission has been denied by user")
            } else {
                storagePermission()
            }
        }
    }

    /**
     * On Android 11 and later, all-files access is checked first and requested when it is missing.
     * Older versions go straight to the More tab once the runtime permission has been granted.
     */
    private fun storagePermission() {
        if (hostActivity != null) {
            if (isAndroid11()) {
                if (isAndroid11PermissionEnable()) {
                    switchTab(4)
                } else {
                    hostActivity?.let { requestAndroid11Permission(it) }
                }
            } else {
                switchTab(4)
            }
        }
    }

    /**
     * Writes to a value held on the ShopifyApp class, so it is shared rather than tied to this
     * fragment.
     */
    fun setAppImage(image: Drawable) {
        ShopifyApp.image = image
    }

}
