/*
 * Hosts a GarrilorFragment inside its own layout and acts as the Garrilor module's listener,
 * answering its callbacks with the host app's login screen, navigation, address sheets and user
 * helpers. onCreate registers the listener, onCreateView adds the child fragment once, and
 * onViewCreated attaches the toolbar menu for as long as the view is resumed. onResume asks for
 * the cart count, which comes back through onBadgeCountChanged into setBadgeCount and updates the
 * badge on the toolbar's cart item. The address callbacks pass data both ways, converting between
 * the user module's address models and the Garrilor models. The e-commerce screen id found on the
 * first start-shopping request is kept in Constants and reused on later requests.
 */
package com.miralio.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.miralio.core.activities.ActivityHandler
import com.miralio.core.activities.base.AveActivity
import com.miralio.core.coreui.Theme
import com.miralio.core.coreui.helpers.ColorHelper
import com.miralio.core.helpers.JSONStorage
import com.miralio.preview.R
import com.miralio.user.activities.UserLoginActivity
import com.miralio.user.fragments.AddressBottomSheetDialogFragment
import com.miralio.user.helpers.ApplyzeUserHelper
import com.miralio.user.helpers.UserHelper
import com.miralio.user.interfaces.ApplyzeUserCallBackListener
import com.miralio.utils.convert
import com.miralio.utils.convertUserBillingAddressModel
import com.miralio.utils.convertUserShippingAddressModel
import com.garrilor.Garrilor
import com.garrilor.GarrilorFragment
import com.garrilor.activities.ProductSearchActivity
import com.garrilor.activities.ShoppingCartActivity
import com.garrilor.activities.UserOrderActivity
import com.garrilor.constants.Constants
import com.garrilor.interfaces.GarrilorCallBackListener
import com.garrilor.interfaces.GarrilorListener
import com.garrilor.models.user.DefaultAddressList
import com.garrilor.models.user.UserBillingAddressModel
import com.garrilor.models.user.UserShippingAddressModel

class GarrilorSampleFragment : Fragment(), GarrilorListener, MenuProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering happens in onCreate, which always runs before onCreateView adds the child
        // GarrilorFragment.
        Garrilor.setListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_garrilor_sample, container, false)

        // After recreation the child fragment manager restores the earlier GarrilorFragment into
        // child_container, so adding another would stack a duplicate. commitAllowingStateLoss lets
        // the add go through even if state was already saved, at the cost of the add being lost if
        // the fragment is then restored.
        if (childFragmentManager.findFragmentById(R.id.child_container) == null) {
            val fragment = GarrilorFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.child_container, fragment).commitAllowingStateLoss()
        }

        return v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle and RESUMED, the menu is added on resume and removed on pause
        // or view destruction. While it is absent, setBadgeCount finds no cart item and does
        // nothing, which is why onResume asks for the count again.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        // a count sent while the activity was stopped is dropped with its menu: ask for it again
        GarrilorFragment.askCartCount()
    }

    /**
     * Requires the host activity to be an AveActivity, because the badge lives on that activity's
     * toolbar menu and not on a menu passed in.
     */
    private fun setBadgeCount(count: Int) {
        var tvBadgeCount: TextView? = null

        val aveActivity = activity as AveActivity
        // Returns quietly when the menu, the cart item or its action view is missing, for example
        // before onCreateMenu has run.
        if (aveActivity.toolbar.menu == null || aveActivity.toolbar.menu.findItem(com.miralio.faq.R.id.action_shopping_cart) == null ||
            aveActivity.toolbar.menu.findItem(com.miralio.faq.R.id.action_shopping_cart).actionView == null
        ) {
            return
        }

        val actionShoppingCart = aveActivity.toolbar.menu.findItem(com.miralio.faq.R.id.action_shopping_cart)
        tvBadgeCount = actionShoppingCart.actionView?.findViewById(com.miralio.faq.R.id.cart_badge)

        // For example, a count of 3 shows "3", while 0 or any negative count hides the badge
        // instead of showing a number.
        if (count > 0) {
            tvBadgeCount?.text = count.toString()
            tvBadgeCount?.visibility = View.VISIBLE
        } else {
            tvBadgeCount?.visibility = View.GONE
        }
    }


    override fun onBadgeCountChanged(count: Int) {
        setBadgeCount(count)
    }


    /**
     * Only opens the login screen; no result is awaited and nothing here retries the Garrilor
     * action afterwards.
     */
    override fun loginNeeded() {
        startActivity(Intent(activity, UserLoginActivity::class.java))
    }

    override fun onStartShoppingClicked() {
        // A null or empty id means no e-commerce screen is cached yet, so the navigation items are
        // searched for one.
        if (Constants.E_COMMERCE_SCREEN_ID == null || Constants.E_COMMERCE_SCREEN_ID.equals("", ignoreCase = true)) {
            if (JSONStorage.getNavigationModel() != null) {
                val mainsMenuList = JSONStorage.getNavigationModel().navigationItems
                if (mainsMenuList != null) {
                    for (mainsMenuList2 in mainsMenuList) {
                        // The first item whose screen type matches either e-commerce type,
                        // ignoring case, wins. If the navigation model is null or nothing matches,
                        // the click does nothing.
                        if (mainsMenuList2.screenType.equals("aveECommerceProView", ignoreCase = true) ||
                            mainsMenuList2.screenType.equals("aveECommerceView", ignoreCase = true)
                        ) {
                            //Set Screen id of garrilor module
                            Constants.E_COMMERCE_SCREEN_ID = mainsMenuList2.accountScreenID

                            // The screen type passed is "aveECommerceView" even when the matched
                            // item was the Pro variant.
                            ActivityHandler.startActivity(
                                context, Constants.E_COMMERCE_SCREEN_ID,
                                "aveECommerceView", "", "", ArrayList()
                            )
                            break
                        }
                    }
                }
            }
        } else {
            // Later clicks reuse the cached id and skip the search.
            ActivityHandler.startActivity(
                context, Constants.E_COMMERCE_SCREEN_ID, "aveECommerceView",
                "", "", ArrayList()
            )
        }
    }

    override fun onDefaultAddressChanged(billingAddressId: String, shippingAddressId: String) {
        // The two ids are passed through unchanged to the user module.
        val helper = ApplyzeUserHelper()
        helper.setDefaultAddresses(billingAddressId, shippingAddressId)
    }

    override fun onNewShippingAddressClicked(activity: FragmentActivity) {
        // No arguments are set here, so the sheet gets neither addressType nor editAddress, unlike
        // the billing and edit variants below.
        val addAddressBottomSheetDialogFragment = AddressBottomSheetDialogFragment()
        addAddressBottomSheetDialogFragment.show(
            activity.supportFragmentManager,
            addAddressBottomSheetDialogFragment.tag
        )
    }

    /**
     * The sheet is shown on the given activity's fragment manager, not this fragment's, so it
     * opens over whichever screen raised the callback.
     */
    override fun onNewBillingAddressClicked(activity: FragmentActivity) {
        val addBillingAddressBottomSheetDialogFragment = AddressBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putString("addressType", "billingAddress")
        addBillingAddressBottomSheetDialogFragment.arguments = bundle
        addBillingAddressBottomSheetDialogFragment.show(
            activity.supportFragmentManager,
            addBillingAddressBottomSheetDialogFragment.tag
        )
    }

    override fun onEditShippingAddressClicked(
        activity: FragmentActivity,
        shippingAddress: UserShippingAddressModel
    ) {
        // editAddress marks the sheet as editing, and the Garrilor model is converted to the user
        // module's model before being serialized into the arguments.
        val editAddressBottomSheetDialogFragment = AddressBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("editAddress", true)
        bundle.putString("addressType", "shippingAddress")
        bundle.putSerializable("addressModel", convert(shippingAddress))
        editAddressBottomSheetDialogFragment.arguments = bundle
        editAddressBottomSheetDialogFragment.show(
            activity.supportFragmentManager,
            editAddressBottomSheetDialogFragment.tag
        )
    }

    override fun onEditBillingAddressClicked(
        activity: FragmentActivity,
        billingAddressModel: UserBillingAddressModel
    ) {
        val editAddressBottomSheetDialogFragment = AddressBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("editAddress", true)
        bundle.putString("addressType", "billingAddress")
        bundle.putSerializable("addressModel", convert(billingAddressModel))
        editAddressBottomSheetDialogFragment.arguments = bundle
        editAddressBottomSheetDialogFragment.show(
            activity.supportFragmentManager,
            editAddressBottomSheetDialogFragment.tag
        )
    }

    /**
     * Bridges the user module's result back to Garrilor: a success is converted to the Garrilor
     * DefaultAddressList, and an error message is forwarded unchanged.
     */
    override fun getDefaultAddresses(listener: GarrilorCallBackListener<DefaultAddressList>) {
        val helper = ApplyzeUserHelper()
        helper.getDefaultAddress(object : ApplyzeUserCallBackListener<com.miralio.user.models.DefaultAddressList> {
            override fun onSuccess(defaultAddressList: com.miralio.user.models.DefaultAddressList) {
                listener.onSuccess(convert(defaultAddressList))
            }

            override fun onError(errorMessage: String) {
                listener.onError(errorMessage)
            }
        })
    }

    /**
     * Same bridging as getDefaultAddresses, converting the whole billing list in one call.
     */
    override fun getBillingAddresses(listener: GarrilorCallBackListener<List<UserBillingAddressModel>>) {
        val helper = ApplyzeUserHelper()
        helper.getBillingAddresses(object :
            ApplyzeUserCallBackListener<List<com.miralio.user.models.UserBillingAddressModel>> {
            override fun onSuccess(billingAddressList: List<com.miralio.user.models.UserBillingAddressModel>) {
                listener.onSuccess(convertUserBillingAddressModel(billingAddressList))
            }

            override fun onError(errorMessage: String) {
                listener.onError(errorMessage)
            }

        })
    }

    /**
     * Same bridging for shipping addresses, converting the whole list in one call.
     */
    override fun getShippingAddresses(listener: GarrilorCallBackListener<List<UserShippingAddressModel>>) {
        val helper = ApplyzeUserHelper()
        helper.getShippingAddresses(object :
            ApplyzeUserCallBackListener<List<com.miralio.user.models.UserShippingAddressModel>> {
            override fun onSuccess(shippingAddressList: List<com.miralio.user.models.UserShippingAddressModel>) {
                listener.onSuccess(convertUserShippingAddressModel(shippingAddressList))
            }

            override fun onError(errorMessage: String) {
                listener.onError(errorMessage)
            }

        })
    }

    /**
     * Items are inflated into the AveActivity toolbar, not into the passed menu, because
     * setBadgeCount looks them up on that toolbar.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        (activity as AveActivity).toolbar.inflateMenu(com.miralio.faq.R.menu.ecommerce_main_menu)
        val actionShoppingCart = (activity as AveActivity).toolbar.menu.findItem(com.miralio.faq.R.id.action_shopping_cart)
        val shoppingBagIcon = actionShoppingCart.actionView?.findViewById<ImageView>(com.miralio.faq.R.id.shopping_bag_icon)
        // The bag icon is tinted white on a dark primary color and black otherwise, so it stays
        // visible on the themed toolbar.
        shoppingBagIcon?.let {
            ImageViewCompat.setImageTintList(
                it,
                ColorStateList.valueOf(
                    if (ColorHelper.isColorDark(
                            Theme.primaryColor
                        )
                    ) Color.WHITE else Color.BLACK
                )
            )
        }
        // A custom action view handles its own clicks, which don't reach onMenuItemSelected, so
        // the login check is repeated here.
        actionShoppingCart.actionView?.setOnClickListener {
            // A user who is not logged in is sent to the login screen instead of the cart.
            if (!UserHelper.getUserLoginStatus(
                    requireContext()
                )
            ) {
                startActivity(Intent(activity, UserLoginActivity::class.java))
            } else {
                startActivity(
                    Intent(activity, ShoppingCartActivity::class.java)
                )
            }
        }
    }

    /**
     * Returning true marks the item as handled; false leaves unknown items to other menu providers
     * and the activity.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId){
            com.miralio.faq.R.id.action_search -> {
                startActivity(Intent(activity, ProductSearchActivity::class.java))
                true
            }

            com.miralio.faq.R.id.action_orders -> {
                startActivity(Intent(activity, UserOrderActivity::class.java))
                true
            }

            // Covers the cart item when it is selected as a plain menu item rather than through
            // its action view, using the same login check.
            com.miralio.faq.R.id.action_shopping_cart -> {
                if (!UserHelper.getUserLoginStatus(
                        requireContext()
                    )
                ) {
                    startActivity(Intent(activity, UserLoginActivity::class.java))
                } else {
                    startActivity(
                        Intent(activity, ShoppingCartActivity::class.java)
                    )
                }
                true
            }

            else -> false
        }
    }
}
