/*
 * Lets a signed-in customer create a new mailing address, or edit one passed in through the
 * launching intent, then sends the matching Storefront mutation. onCreate reads the intent extras
 * first so that setData can prefill the form, then wires the listeners. The save button checks the
 * fields from top to bottom and builds a MailingAddressInput. It sends an update when a model was
 * passed and an add otherwise. After a successful add, the address can be made the default through
 * a second mutation before a success alert appears. Country pickers report back through
 * onActivityResult, which updates the dial prefix and the country name shown in the form.
 */
package com.miralio.shopify.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityAddEditAddressBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.getCountryIsoCode
import com.miralio.shopify.utils.isValidMobile
import com.miralio.shopify.utils.openCountryPicker
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.Toolbox
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class AddEditAddressActivity : BaseActivity() {
    private var binding: ActivityAddEditAddressBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    /**
     * Address being edited. Null means the screen adds a new address; this field decides both the
     * button label and which mutation is sent.
     */
    private var model: Storefront.MailingAddress? = null
    /**
     * Filled only by the country-name picker result, then copied into the country name field.
     */
    private var selectedCountryName: String? = null
    private var selectedCountryCode: String? = "TR"
    /**
     * Dial prefix put in front of the typed phone number on save and shown in the country code
     * field. It is replaced by a picker result or by what getCountryIsoCode returns for a stored
     * phone.
     */
    private var selectedCountryDial: String? = "+90"

    /**
     * Whether a newly added address is also made the default. The default button toggles it, and
     * the isDefaultAddress extra seeds it.
     */
    var isSetAsDefault = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditAddressBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this@AddEditAddressActivity
        tinyDB = TinyDB(context)
        // initMetaData must run first, because setData inside initData reads model and
        // isSetAsDefault.
        initMetaData()
        initData()
    }

    private fun initData() {
        val binding = binding ?: return
        if (context == null) return
        setData()
        binding.addAddress.setOnClickListener {

            // Fields are checked in screen order. Only the first failing field gets an error
            // before the click stops; address2 and company stay optional.
            if (binding.firstName.text.isNullOrBlank()) {
                binding.firstName.error = resources.getString(R.string.please_enter_first_name)
                return@setOnClickListener
            }

            if (binding.lastName.text.isNullOrBlank()) {
                binding.lastName.error = resources.getString(R.string.please_enter_last_name)
                return@setOnClickListener
            }


            if (binding.address1.text.isNullOrBlank()) {
                binding.address1.error = resources.getString(R.string.please_enter_address_line1)
                return@setOnClickListener
            }

            if (binding.city.text.isNullOrBlank()) {
                binding.city.error = resources.getString(R.string.please_enter_city)
                return@setOnClickListener
            }

            if (binding.stateProvince.text.isNullOrBlank()) {
                binding.stateProvince.error =
                    resources.getString(R.string.please_enter_state_province)
                return@setOnClickListener
            }

            if (binding.countryName.text.isNullOrBlank()) {
                binding.countryName.error = resources.getString(R.string.please_select_country)
                return@setOnClickListener
            }

            if (binding.phoneNumber.text.isNullOrBlank()) {
                binding.phoneNumber.error = resources.getString(R.string.please_enter_phone_number)
                return@setOnClickListener
            } else {
                // Only a non-blank number reaches isValidMobile, so each failing case shows
                // exactly one error message.
                if (!isValidMobile(binding.phoneNumber.text)) {
                    binding.phoneNumber.error =
                        resources.getString(R.string.please_enter_proper_mobile_number)
                    return@setOnClickListener
                }
            }

            if (binding.pinCode.text.isNullOrBlank()) {
                binding.pinCode.error = resources.getString(R.string.please_enter_postal_zip_code)
                return@setOnClickListener
            }

            // Stops without any message when tinyDB or the stored token is null.
            val accessToken = tinyDB?.getString("token") ?: return@setOnClickListener

            // Example: dial "+90" and a field holding " 555 " give "+90555".
            val phone = if (binding.phoneNumber.text.isNullOrBlank().not()) {
                "$selectedCountryDial${binding.phoneNumber.text.toString().trim()}"
            } else {
                ""
            }

            val input: Storefront.MailingAddressInput = Storefront.MailingAddressInput()
                .setAddress1(binding.address1.text.toString().trim())
                .setAddress2(binding.address2.text.toString().trim())
                .setCity(binding.city.text.toString().trim())
                .setCompany(binding.companyName.text.toString().trim())
                .setCountry(binding.countryName.text.toString().trim())
                .setFirstName(binding.firstName.text.toString().trim())
                .setLastName(binding.lastName.text.toString().trim())
                .setPhone(phone.trim())
                .setZip(binding.pinCode.text.toString().trim())
                .setProvince(binding.stateProvince.text.toString().trim())

            // A passed-in model means editing, so its id selects the address to update; otherwise
            // a create mutation is sent.
            if (model != null) {
                val query = Query.updateAddress(
                    accessToken,
                    model?.id.toString(),
                    input
                )
                callEditAddressApi(query)
            } else {
                val query = Query.addAddress(accessToken, input)
                callAddAddress(query)
            }
        }


        binding.countryCode.setOnClickListener(View.OnClickListener {
            openCountryPicker()
        })

        // Request code 56 marks a pick made from the country name field
        binding.countryName.setOnClickListener(View.OnClickListener {
            openCountryPicker(Toolbox.REQUEST_COUNTY_NAME_PICKER)
        })

        binding.defaultButton.setOnClickListener {
            if (isSetAsDefault) {
                // Resource 0 clears the check mark image.
                binding.defaultButton.setImageResource(0)
                isSetAsDefault = false
            } else {
                binding.defaultButton.setImageResource(R.drawable.ic_check)
                isSetAsDefault = true
            }
        }

        binding.backImage.setOnClickListener { onBackPressed() }
    }


    /**
     * Prefills the form from model and sets the country code field from selectedCountryDial, so a
     * new address shows the default prefix.
     */
    private fun setData() {
        if(binding == null) return
        model.let {
            binding?.firstName?.setText(model?.firstName)
            binding?.lastName?.setText(model?.lastName)
            binding?.address1?.setText(model?.address1)
            binding?.address2?.setText(model?.address2)
            binding?.city?.setText(model?.city)
            binding?.companyName?.setText(model?.company)
            binding?.countryName?.setText(model?.country)
            model?.phone?.let {
                // Whatever getCountryIsoCode returns for the stored phone becomes the dial prefix,
                // and replace strips every occurrence of it from the number. Example: "+90555"
                // with prefix "+90" leaves "555".
                selectedCountryDial = this.getCountryIsoCode(it)

                binding?.phoneNumber?.setText(it.replace(selectedCountryDial.toString(), ""))
            }

            binding?.countryCode?.setText(selectedCountryDial)

            binding?.pinCode?.setText(model?.zip)
            binding?.stateProvince?.setText(model?.province)
            // Only an existing address switches the button to the update wording and shows the
            // default check state from isSetAsDefault.
            model?.let {
                binding?.addAddress?.text = resources.getString(R.string.update_address)
                if (isSetAsDefault) {
                    binding?.defaultButton?.setImageResource(R.drawable.ic_check)
                } else {
                    binding?.defaultButton?.setImageResource(0)
                }
            }

        }
    }

    private fun initMetaData() {
        // Both extras are optional. Without them the screen adds an address and isSetAsDefault
        // stays true.
        val bundle = if (intent != null) intent.extras else null
        if (bundle != null && bundle.containsKey("model")) {
            model = bundle.getSerializable("model") as Storefront.MailingAddress?
        }

        if (bundle != null && bundle.containsKey("isDefaultAddress")) {
            isSetAsDefault = bundle.getBoolean("isDefaultAddress")
        }
    }


    private fun callAddAddress(query: Storefront.MutationQuery) {
        val ctx = context ?: return
        MasterApi(query, object : MasterMutationApiInterface {
            // Initialized when the callback object is built, so the loading dialog appears before
            // MasterApi sends the request. Every branch below ends by dismissing it, either
            // directly or through the dialog helpers.
            val dialog = MethodMaster.showLoading(ctx)

            override fun onSuccess(response: Storefront.Mutation, message: String?) {
                // runOnUiThread keeps the dialog and alert work on the UI thread, whichever thread
                // MasterApi calls back on.
                runOnUiThread {
                    val customerAddress = response.customerAddressCreate.customerAddress
                    if (customerAddress != null) {

                        MethodMaster.print("Add Address responseData==>${response.responseData}")

                        // When the new address should be the default and has an id, the second
                        // mutation shows the success alert itself. Without an id the alert is
                        // shown at once.
                        if (isSetAsDefault) {
                            customerAddress.id?.let { id ->
                                callDefaultAddressQueryApi(dialog, id, true)
                            } ?: showSuccessAddDialog(dialog)
                        } else {
                            showSuccessAddDialog(dialog)
                        }
                    } else {
                        // A null address with no user errors just closes the loading dialog and
                        // shows nothing.
                        dialog.dismiss()
                        response.customerAddressCreate.customerUserErrors?.forEach {
                            MethodMaster.print("Add Address Error==>${it.message}")
                            MethodMaster.showAlert(
                                ctx, resources.getString(R.string.fail), it.message,
                                listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                    override fun onOkClick() {

                                    }
                                })
                            // Only the first error is shown
                            return@runOnUiThread
                        }

                    }
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    dialog.dismiss()
                    MethodMaster.showAlert(
                        ctx, resources.getString(R.string.fail),
                        t?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.server_error_please_try_after_some_time),
                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                            override fun onOkClick() {

                            }
                        })
                }
            }
        })
    }

    /**
     * Closes the loading dialog and shows the added alert. Tapping OK returns RESULT_OK to the
     * caller and leaves the screen.
     */
    internal fun showSuccessAddDialog(dialog: Dialog) {
        val ctx = context ?: return
        dialog.dismiss()
        MethodMaster.showAlert(
            ctx, resources.getString(R.string.success),
            resources.getString(R.string.address_added_successfully),
            listener = object : MethodMaster.Companion.ListenerAlertDialog {
                override fun onOkClick() {
                    setResult(RESULT_OK)
                    onBackPressed()
                }
            })
    }

    /**
     * Unlike the add path, response handling lives in EditAddressApiCallback, which receives this
     * activity.
     */
    private fun callEditAddressApi(query: Storefront.MutationQuery) {
        val ctx = context ?: return
        MasterApi(query, EditAddressApiCallback(ctx, this))
    }

    /**
     * Same flow as showSuccessAddDialog but with the edit message; being internal, other classes
     * in the module can call it.
     */
    internal fun showSuccessEditDialog(dialog: Dialog) {
        val ctx = context ?: return
        dialog.dismiss()
        MethodMaster.showAlert(
            ctx, resources.getString(R.string.success),
            resources.getString(R.string.address_edit_successfully),
            listener = object : MethodMaster.Companion.ListenerAlertDialog {
                override fun onOkClick() {
                    setResult(RESULT_OK)
                    onBackPressed()
                }
            })
    }

    /**
     * Marks id as the customer's default address, then shows the add or edit success alert chosen
     * by isFromAdd. A missing token or a failed request only dismisses the dialog, with no alert.
     */
    internal fun callDefaultAddressQueryApi(dialog: Dialog, id: ID, isFromAdd: Boolean = true) {
        context ?: return
        val accessToken = tinyDB?.getString("token")
        if (accessToken.isNullOrEmpty()) return dialog.dismiss()
        val query = Query.defaultAddressQuery(accessToken, id)
        MasterApi(query, object : MasterMutationApiInterface {
            override fun onSuccess(response: Storefront.Mutation, message: String?) {
                runOnUiThread {
                    // User errors are only logged. An empty list becomes null so nothing is
                    // printed, and the success alert follows either way.
                    response.customerDefaultAddressUpdate?.let { if (it.customerUserErrors?.isEmpty() == true) null else it.customerUserErrors }
                        ?.forEach {
                            it.message?.let { message -> MethodMaster.print("DefaultAddress Fail==>$message") }
                        }

                    if (isFromAdd) showSuccessAddDialog(dialog) else showSuccessEditDialog(dialog)
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread { dialog.dismiss() }
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or missing data leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Code and dial are taken from any picker result, whichever field opened the picker.
            val mSelectedCountryCode = data.getStringExtra("countryCode")

            if (mSelectedCountryCode != null) {
                selectedCountryCode = mSelectedCountryCode
            }

            val countryDial = data.getStringExtra("countryDial")
            if (countryDial != null) {
                selectedCountryDial = countryDial
            }

            // Only the name picker's request code updates the country name; its extra is read into
            // a local named countryDial.
            if (requestCode == Toolbox.REQUEST_COUNTY_NAME_PICKER) {
                val countryDial = data.getStringExtra("countryName")
                if (countryDial != null) {
                    selectedCountryName = countryDial
                }

                selectedCountryName?.let { binding?.countryName?.setText(it) }
            }

            // The code field is refreshed after every successful result, even when the dial extra
            // was absent.
            binding?.countryCode?.setText(selectedCountryDial)
        }
    }
}
