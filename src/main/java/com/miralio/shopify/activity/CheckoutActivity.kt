/*
 * Shows a cart summary, has the user choose a shipping address, then creates a Storefront cart and
 * opens its checkout URL in a web view. onCreate runs initMetaData and then initData. initMetaData
 * reads the items, item count and total price from the launching intent, and initData displays
 * them and wires the buttons. The address picker's result sets addressModel, and
 * continue-to-payment needs it before setCheckOutData turns the address and items into a
 * CartInput. callCheckoutApi sends that input as a mutation, and a RESULT_OK from the checkout web
 * view closes this screen.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityCheckoutBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.mergeAddress
import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.CartBuyerIdentityInput
import com.shopify.buy3.Storefront.CartInput
import com.shopify.buy3.Storefront.CartLineInput
import com.shopify.buy3.Storefront.CountryCode
import com.shopify.buy3.Storefront.DeliveryAddressInput
import com.shopify.buy3.Storefront.MailingAddress
import com.shopify.buy3.Storefront.MailingAddressInput
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input
import java.util.Locale

class CheckoutActivity : BaseActivity() {
    private var binding: ActivityCheckoutBinding? = null
    private var context: FragmentActivity? = null
    /**
     * Request code that tells onActivityResult the result came from the address picker;
     * CHECKOUT_REQUEST_CODE marks the checkout web view.
     */
    private var ADD_ADDRESS_REQUEST_CODE: Int = 90
    var CHECKOUT_REQUEST_CODE = 91
    /**
     * Set only by the address picker result, and continueToPayment will not proceed while it is
     * null.
     */
    private var addressModel: MailingAddress? = null
    /**
     * Cart items passed in by the caller; initMetaData replaces this with the intent's "model"
     * list when one is present.
     */
    private var arrayList: ArrayList<ProductDetailModel>? = ArrayList()
    private var itemCount: String? = null
    private var totalPrice: String? = null

    private var tinyDB: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this@CheckoutActivity
        // TinyDB supplies the stored "token" and "email" values read later in this screen.
        tinyDB = TinyDB(context!!)
        // Must run before initData, because initData reads itemCount and totalPrice only once when
        // it displays them.
        initMetaData()
        initData()
    }

    private fun initData() {
        if (binding == null || context == null) return
        itemCount?.let {
            // For itemCount "3" this shows "(3 ", then the items string, then ")".
            binding?.subTotalCount?.text =
                String.format("%s%s %s%s", "(", it, resources.getString(R.string.items), ")")
        }
        totalPrice?.let {
            // The same string fills both subtotal and total; no shipping or tax is added on this
            // screen.
            binding?.subTotal?.text = it
            binding?.total?.text = it
        }

        binding?.addAddress?.setOnClickListener {
            // A non-empty stored token counts as logged in; otherwise the user is sent to login
            // and no result is awaited, so the address stays unset.
            if (tinyDB?.getString("token")?.isNotEmpty() == true) {
                context?.startActivityForResult(
                    Intent(context, AddressActivity::class.java),
                    ADD_ADDRESS_REQUEST_CODE
                )
            } else {
                context?.startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        binding?.continueToPayment?.setOnClickListener {
            if (addressModel != null) {
                setCheckOutData()
            } else {
                runOnUiThread {
                    MethodMaster.showAlert(
                        context!!, resources.getString(R.string.address),
                        resources.getString(R.string.please_select_shipping_address),
                        false, object : MethodMaster.Companion.ListenerAlertDialog {
                            // Intentionally empty: the alert only informs, and dismissing it needs
                            // no action.
                            override fun onOkClick() {
                            }
                        })
                }
            }
        }

        binding?.backImage?.setOnClickListener {
            onBackPressed()
        }

    }
    private fun setCheckOutData() {
        // Every field is copied from the chosen address; fields that are null there are passed as
        // null.
        val addressInput = MailingAddressInput()
            .setAddress1(addressModel?.address1)
            .setAddress2(addressModel?.address2)
            .setCity(addressModel?.city)
            .setCompany(addressModel?.company)
            .setCountry(addressModel?.country)
            .setFirstName(addressModel?.firstName)
            .setLastName(addressModel?.lastName)
            .setPhone(addressModel?.phone)
            .setZip(addressModel?.zip)
            .setProvince(addressModel?.province)
        val arrList = ArrayList<Storefront.CartLineInput>()
        // The quantity is parsed from text, so "3" adds three lines for that variant, while a null
        // or non-numeric quantity parses to 0 and adds none.
        arrayList?.forEach { model ->
            val quantity: Int? = model.quantity?.toIntOrNull() ?: 0
            // One cart line per unit of quantity
            repeat(quantity ?: 0) { arrList.add(CartLineInput(ID(model.variantId))) }
        }

        val deliveryAddress =
            DeliveryAddressInput().apply { setDeliveryAddress(addressInput) }
        // The delivery preferences take a list, here holding the single chosen address.
        val deliveryAddressPreferencesInput = Input.value(listOf(deliveryAddress))

        val cartInput = CartInput()
            .setLines(arrList)
        val cartBuyerIdentityInput = CartBuyerIdentityInput()
        val cartBuyerIdentityBuilder =
            cartBuyerIdentityInput.setEmail(tinyDB?.getString("email"))
                .setDeliveryAddressPreferencesInput(
                    deliveryAddressPreferencesInput
                )
        // Uses the address's country code name, or the device locale's country (for example "US")
        // when there is none.
        val countryCode = addressModel?.countryCodeV2?.name ?: Locale.getDefault().country
        // Matches by enum name; when nothing matches, the country code is simply left unset.
        CountryCode.values().firstOrNull { it.name == countryCode }
            ?.let { cartBuyerIdentityBuilder.setCountryCode(it) }
        // Attaches the buyer identity (stored email, delivery address, optional country) to the
        // cart before it is sent.
        cartInput.setBuyerIdentity(
            cartBuyerIdentityBuilder
        )
        callCheckoutApi(cartInput)
    }

    private fun callCheckoutApi(cartInput: CartInput) {
        context?.let { context ->
            MasterApi(
                Query.createCartQuery(cartInput),
                object : MasterMutationApiInterface {
                    // Created with the callback object, so the loading dialog shows before the
                    // request runs; both the success and failure paths dismiss it on the UI
                    // thread.
                    val dialog = MethodMaster.showLoading(context)
                    override fun onSuccess(
                        response: Storefront.Mutation,
                        message: String?,
                    ) {
                        runOnUiThread {
                            dialog.dismiss()
                            // A returned checkout URL opens in WebViewActivity tagged "isFrom" =
                            // "checkout", and the early return skips the error handling below.
                            response.cartCreate?.cart?.checkoutUrl?.let { url ->
                                startActivityForResult(
                                    Intent(
                                        context,
                                        WebViewActivity::class.java
                                    )
                                        .putExtra("isFrom", "checkout")
                                        .putExtra("url", url), CHECKOUT_REQUEST_CODE
                                )
                                return@runOnUiThread
                            }
                            dialog.dismiss()
                            // With no URL, user errors are only logged through MethodMaster.print,
                            // and the user sees no message.
                            response.cartCreate?.userErrors?.forEach { error ->
                                error.message?.let { message ->
                                    MethodMaster.print("Checkout Fail==>$message")
                                }
                            }
                        }
                    }

                    // A failed request only closes the loading dialog, leaving the user on this
                    // screen to try again.
                    override fun onFail(t: String?) {
                        runOnUiThread {
                            dialog.dismiss()
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            // The picker returns the chosen address as a Serializable extra under "model".
            addressModel = data?.getSerializableExtra("model") as MailingAddress
            binding?.let { itemBinding ->
                context?.let { context ->
                    itemBinding.shippingTitle.text = resources.getText(R.string.shipping)
                    // The shipping title is recoloured to show that an address has now been
                    // chosen.
                    itemBinding.shippingTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.orange
                        )
                    )
                    // Each address part is filled and shown only when present; otherwise its view
                    // keeps the visibility set in the layout.
                    if (addressModel?.firstName != null) {
                        itemBinding.nameAddress.text = String.format(
                            "%s %s",
                            addressModel?.firstName,
                            addressModel?.lastName
                        )
                        itemBinding.nameAddress.visibility = View.VISIBLE
                    }
                    if (addressModel?.company != null) {
                        itemBinding.companyName.text = addressModel?.company
                        itemBinding.companyName.visibility = View.VISIBLE
                    }
                    if (addressModel?.address1 != null) {
                        // mergeAddress builds the address line shown here.
                        itemBinding.address.text = addressModel?.mergeAddress()
                        itemBinding.address.visibility = View.VISIBLE
                    }
                }
            }
        } else if (requestCode == CHECKOUT_REQUEST_CODE && resultCode == RESULT_OK) {
            // A successful checkout closes this screen through the normal back handling.
            onBackPressed()
        }
    }

    private fun initMetaData() {
        // Starts empty, and is replaced only when the intent carries a "model" extra.
        arrayList = java.util.ArrayList()
        intent?.extras?.let { args ->
            args.takeIf { it.containsKey("model") }?.let {
                arrayList = args.getParcelableArrayList("model")
            }

            // Optional extras: when they are absent, itemCount and totalPrice stay null and
            // initData leaves those labels unchanged.
            args.takeIf { it.containsKey("itemCount") }?.let {
                itemCount = args.getString("itemCount")
            }

            args.takeIf { it.containsKey("totalPrice") }?.let {
                totalPrice = args.getString("totalPrice")
            }
        }
    }

}
