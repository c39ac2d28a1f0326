/*
 * Hosts the shop's five-tab bottom navigation and puts a fresh fragment into frameLayout for each
 * selected tab. onCreate loads the configuration and sets up the shop. initData then builds the
 * tabs, shows the home fragment, starts background fetches of product tags and currency codes into
 * TinyDB, and registers the tab listener. The fifth tab needs a non-blank stored token; without
 * one it starts LoginActivity for a result, and onActivityResult then reselects that tab or falls
 * back to the first. Granted storage permission results also lead back to the fifth tab through
 * switchTab.
 */
package com.miralio.shopify.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.miralio.core.helpers.JSONStorage
import com.miralio.shopify.R
import com.miralio.shopify.ShopifyApp
import com.miralio.shopify.databinding.ActivityMainShopifyBinding
import com.miralio.shopify.databinding.HomeTabItemBinding
import com.miralio.shopify.fragment.CategoryFragment
import com.miralio.shopify.fragment.HomeFragment
import com.miralio.shopify.fragment.MoreFragment
import com.miralio.shopify.fragment.MyBagFragment
import com.miralio.shopify.fragment.WishListFragment
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.utils.CountryCodeListInterface
import com.miralio.shopify.utils.TagsListInterface
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.Toolbox
import com.miralio.shopify.utils.getCurrencyListApi
import com.miralio.shopify.utils.getProductTagListApi
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.requestAndroid11Permission
import com.shopify.buy3.Storefront
import timber.log.Timber

class MainActivity : BaseActivity() {

    /**
     * Set in onCreate before initData runs; every later use goes through binding?. and does
     * nothing while it is null.
     */
    private var binding: ActivityMainShopifyBinding? = null
    private var context: FragmentActivity? = null
    var tinyDB: TinyDB? = null
    /**
     * tabDrawables and tabTitle are parallel lists: index i in each gives the icon and title of
     * tab position i, which is also the position the tab listener switches on.
     */
    private val tabDrawables = arrayListOf<Int>()
    private val tabTitle = arrayListOf<Int>()
    /**
     * Request code for the LoginActivity launch from the fifth tab; onActivityResult matches it to
     * decide which tab to show afterwards.
     */
    val MORE_REQUEST_CODE = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainShopifyBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        tinyDB = TinyDB(this)
        // Started on its own, it sets up the shop of the configuration's Store screen, as ShopifyFragment does.
        JSONStorage.load(this)
        // first() throws NoSuchElementException when no navigation item has screenType
        // aveShopifyView, so the loaded configuration must contain such an item for the activity
        // to start.
        ShopifyApp().setup(this, JSONStorage.getNavigationModel().navigationItems.first { it.screenType == "aveShopifyView" }.screenID)
        initData()
    }

    private fun initData() {
        binding?.let {
            context?.let { activity ->
                setTabMenu()
                replaceFragment(HomeFragment())
                getTagData()
                getCurrencyCodeData()

                it.tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {

                        // Recolours the selected tab's custom view with a black title and an
                        // orange icon; onTabUnselected returns both to color_adbddd.
                        val homeTabBinding = tab.customView?.let { it.let { HomeTabItemBinding.bind(it) } }
                        homeTabBinding?.title?.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.black
                            )
                        )
                        homeTabBinding?.image?.setColorFilter(
                            ContextCompat.getColor(
                                activity,
                                R.color.orange
                            )
                        )

                        // Each selection builds a new fragment instance, so a tab's fragment state
                        // is not kept between visits.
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
                            // Without a non-blank token the fifth tab stays selected while
                            // LoginActivity runs; onActivityResult then decides whether to keep it
                            // or go back to the first tab.
                            if (tinyDB?.getString("token")?.isNotBlank() == true) {
                                replaceFragment(MoreFragment())
                            } else {
                                startActivityForResult(
                                    Intent(activity,
                                        LoginActivity::class.java), MORE_REQUEST_CODE)
                                // Passing 0 for both animations suppresses the transition into the
                                // login screen.
                                overridePendingTransition(0, 0)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        val homeTabBinding = tab.customView?.let { HomeTabItemBinding.bind(it) }

                        homeTabBinding?.title?.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_adbddd
                            )
                        )

                        homeTabBinding?.image?.setColorFilter(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_adbddd
                            )
                        )
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // Only the fifth tab reacts to reselection. After a successful login,
                        // switchTab(4) lands here because that tab is still selected, and the
                        // token is checked again so MoreFragment can be shown.
                        if (tab.position == 4) {
                            if (tinyDB?.getString("token")?.isNotBlank() == true) {
                                replaceFragment(MoreFragment())
                            } else {
                                startActivityForResult(
                                    Intent(activity,
                                        LoginActivity::class.java), MORE_REQUEST_CODE)
                                overridePendingTransition(0, 0)
                            }
                        }
                    }
                })
            }
            // Opens the notification screen whichever tab is selected.
            it.notification.setOnClickListener {
                startActivity(Intent(context, NotificationActivity::class.java))
            }
        }
    }

    private fun getTagData() {
        // Fire-and-forget fetch: on success the tag list is stored under the key tagList; a
        // failure is only printed and nothing is stored.
        getProductTagListApi(this, object : TagsListInterface {
            override fun onSuccess(it: ArrayList<TagsModel>) {
                val tagsList = it
                tinyDB?.putTagList("tagList", tagsList)
            }

            override fun onFail(it: String?) {
                print(it)
            }
        })
    }


    private fun getCurrencyCodeData() {
        // Same pattern as getTagData, for the currency code list; a failure leaves TinyDB
        // unchanged.
        getCurrencyListApi(this, object : CountryCodeListInterface {
            override fun onSuccess(it: ArrayList<Storefront.CurrencyCode>) {
                val currencyCodeList = it
                tinyDB?.putCurrencyCodeList(currencyCodeList)
            }

            override fun onFail(it: String?) {
                print(it)
            }
        })
    }

    /**
     * A null fragment is ignored. commit() schedules the replacement, so the new fragment is not
     * yet attached when this method returns.
     */
    fun replaceFragment(fragment: Fragment?) {
        fragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
        }
    }

    /**
     * A position out of range yields no tab and does nothing. Selecting the tab that is already
     * current dispatches onTabReselected, not onTabSelected.
     */
    fun switchTab(position: Int) {
        binding?.tabLayout?.getTabAt(position)?.select()
    }

    private fun setTabMenu() {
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
        // Each of the five entries inflates its own HomeTabItemBinding as a custom view. Only
        // index 0 gets a black title here, since its initial selection triggers no listener.
        for (index in 0 until tabDrawables.size) {
            val homeTabBinding = HomeTabItemBinding.inflate(layoutInflater)
            homeTabBinding.image.setImageResource(tabDrawables[index])
            homeTabBinding.title.text = resources.getString(tabTitle[index])
            if (index == 0) {
                context?.let {
                    homeTabBinding.title.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
            }
            binding?.tabLayout?.newTab()?.setCustomView(homeTabBinding.root)?.let { tab ->
                binding?.tabLayout?.addTab(tab)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: if login returns RESULT_OK, switchTab(4) reselects the fifth tab and its
        // reselect handler shows MoreFragment. Any other result, including backing out, moves to
        // the Home tab at position 0.
        if (requestCode == MORE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                switchTab(4)
            } else {
                switchTab(0)
            }
        } else if (requestCode == Toolbox.PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // isExternalStorageManager exists only from API 30 (Build.VERSION_CODES.R), hence the
            // version check in the condition. If access is still missing, the current tab is left
            // as it is.
            if (Environment.isExternalStorageManager()) {
                switchTab(4)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first entry of grantResults is checked. An empty array, as when the request
            // is interrupted, counts as denied and is only logged.
            Toolbox.PERMISSION_REQUEST_CODE -> {
                when {
                    (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) -> Timber.e("Permission has been denied by user")
                    else -> {
                        storagePermission()
                    }
                }
            }
        }
    }

    private fun storagePermission() {
        context?.let {
            // When isAndroid11 holds, the runtime grant alone is not enough: the fifth tab opens
            // only if isAndroid11PermissionEnable also holds. Otherwise requestAndroid11Permission
            // is called and no tab is switched here.
            if (isAndroid11()) {
                if (isAndroid11PermissionEnable()) {
                    switchTab(4)
                } else {
                    context?.let {
                        it.requestAndroid11Permission()
                    }
                }
            } else {
                switchTab(4)
            }
        }
    }
}
