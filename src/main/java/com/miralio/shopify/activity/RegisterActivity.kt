/*
 * Collects sign-up details, checks them on the device, and sends a customer-creation mutation
 * through MasterApi. initData loads the shop logo and wires the buttons. The signUp handler runs
 * its checks in a fixed order and stops at the first field that fails, so only one error shows at
 * a time. callRegisterApi builds the query, shows a loading dialog until a callback arrives, and
 * turns the reply into an alert. The dial code prefixed to the phone starts as +90 and is replaced
 * by the result the country picker hands back.
 */
package com.miralio.shopify.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityRegisterBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.Toolbox
import com.miralio.shopify.utils.isValidEmail
import com.miralio.shopify.utils.isValidMobile
import com.miralio.shopify.utils.openCountryPicker
import com.shopify.buy3.Storefront

class RegisterActivity : BaseActivity() {

    private var binding: ActivityRegisterBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var selectedCountryCode: String = "TR"
    /**
     * Prefixed to the mobile number when one is entered, and shown on the countryCode view.
     * onActivityResult replaces it with the picked country's dial.
     */
    private var selectedCountryDial: String = "+90"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { activity ->
                activity.runOnUiThread {
                    // A missing or empty "logo" value becomes null here, which hides the logo view
                    // instead of loading an image.
                    val imageUrl = tinyDB?.getString("logo")?.takeIf { it.isNotEmpty() }
                    if (imageUrl != null) {
                        MethodMaster.setThisGlideImageNoCache(
                            activity,
                            imageUrl,
                            binding.shopLogo
                        )
                    } else {
                        binding.shopLogo.visibility = View.GONE
                    }
                }

                // The order is first name, last name, email presence, email format, password, then
                // mobile. Each failure sets an error on that field and returns, so later fields
                // aren't checked until earlier ones pass.
                binding.signUp.setOnClickListener {
                    if (binding.firstName.text.isNullOrBlank()) {
                        binding.firstName.error =
                            activity.resources.getString(R.string.please_enter_first_name)
                        return@setOnClickListener
                    }
                    if (binding.lastName.text.isNullOrBlank()) {
                        binding.lastName.error =
                            activity.resources.getString(R.string.please_enter_last_name)
                        return@setOnClickListener
                    }
                    if (binding.email.text.isNullOrBlank()) {
                        binding.email.error =
                            activity.resources.getString(R.string.please_enter_email_Address)
                        return@setOnClickListener
                    }

                    // Reached only when the email is non-blank, so the format error never appears
                    // on an empty field.
                    if (!binding.email.text.isValidEmail()) {
                        binding.email.error =
                            activity.resources.getString(R.string.please_enter_proper_email_address)
                        return@setOnClickListener
                    }


                    if (binding.password.text.isNullOrBlank()) {
                        binding.password.error =
                            activity.resources.getString(R.string.please_enter_password)
                        return@setOnClickListener
                    }

                    // The mobile number is optional: a blank field passes, and only a non-blank
                    // one must pass isValidMobile.
                    if (!binding.mobileNumber.text.isNullOrBlank() && !binding.mobileNumber.text.isValidMobile()) {
                        binding.mobileNumber.error =
                            activity.resources.getString(R.string.please_enter_proper_mobile_number)
                        return@setOnClickListener
                    }

                    // For example, dial +90 and input " 5550000000 " give +905550000000. A blank
                    // field yields null, so no phone goes into the query.
                    val registerPhone = if (!binding.mobileNumber.text.isNullOrBlank())
                        selectedCountryDial + binding.mobileNumber.text.toString().trim() else null
                    callRegisterApi(
                        binding.firstName.text.toString().trim(),
                        binding.lastName.text.toString().trim(),
                        binding.email.text.toString().trim(),
                        binding.password.text.toString().trim(),
                        registerPhone
                    )
                }

                // Shows the starting dial before any country is picked.
                binding.countryCode.text = selectedCountryDial
                binding.login.setOnClickListener { activity.onBackPressed() }
                binding.countryCode.setOnClickListener { activity.openCountryPicker() }
                binding.close.setOnClickListener { activity.onBackPressed() }
            }
        }
    }

    /**
     * Receives already-trimmed values, with phone null when no mobile number was entered.
     */
    private fun callRegisterApi(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phone: String?
    ) {
        context?.let { activity ->
            val registerQuery = Query.registerQuery(
                firstName,
                lastName,
                email,
                password,
                phone
            )
            // The callback object gets either onSuccess with the parsed mutation or onFail with an
            // error string.
            MasterApi(
                registerQuery,
                object : MasterMutationApiInterface {
                    val dialog: Dialog

                    // Runs when the callback object is constructed, so the loading dialog appears
                    // before the request is handed to MasterApi. Every callback path dismisses it
                    // first.
                    init {
                        dialog = MethodMaster.showLoading(activity)
                    }

                    override fun onSuccess(response: Storefront.Mutation, responseString: String?) {
                        // Dismissing the dialog and showing alerts touch views, so this work is
                        // posted to the UI thread.
                        activity.runOnUiThread {
                            dialog.dismiss()
                            // There are three outcomes. With no customerCreate payload, the
                            // generic server error is shown. A created customer gives the success
                            // alert. Otherwise customerUserErrors, if present, supplies the
                            // message.
                            if (response.customerCreate != null) {
                                if (response.customerCreate.customer != null) {
                                    val responseData = response.responseData
                                    if (responseData != null) {
                                        MethodMaster.print("Registration responseData==>$responseData")
                                    }
                                    MethodMaster.showAlert(
                                        activity,
                                        activity.resources.getString(R.string.registration),
                                        activity.resources.getString(R.string.registration_successfully),
                                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {
                                                // Closes this screen once the user acknowledges the
                                                // success alert.
                                                this@RegisterActivity.onBackPressed()
                                            }
                                        }
                                    )
                                } else if (response.customerCreate.customerUserErrors != null) {
                                    // Only the first reported error is shown
                                    for (userError in response.customerCreate.customerUserErrors) {
                                        // An entry with a null message shows no alert, and the
                                        // break below still ends the loop after that first entry.
                                        // An empty error list likewise shows nothing, with the
                                        // dialog already dismissed.
                                        userError.message?.let { errorMessage ->
                                            MethodMaster.print("Registration Error==>a==>$errorMessage")
                                            MethodMaster.showAlert(
                                                activity,
                                                activity.resources.getString(R.string.registration_error),
                                                errorMessage,
                                                listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                                    override fun onOkClick() {

                                                    }
                                                }
                                            )
                                        }
                                        break
                                    }
                                }
                            } else {
                                MethodMaster.showAlert(
                                    activity,
                                    activity.resources.getString(R.string.registration_error),
                                    activity.resources.getString(R.string.server_error_please_try_after_some_time),
                                    listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                        override fun onOkClick() {

                                        }
                                    }
                                )
                            }
                        }
                    }

                    // Failure closes the dialog and shows an alert, and the form keeps its entries
                    // for another attempt.
                    override fun onFail(e: String?) {
                        activity.runOnUiThread {
                            dialog.dismiss()
                            MethodMaster.showAlert(
                                activity,
                                activity.resources.getString(R.string.registration_error),
                                e?.takeIf { it.isNotBlank() }
                                    ?: activity.resources.getString(R.string.server_error_please_try_after_some_time),
                                listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                    override fun onOkClick() {

                                    }
                                }
                            )
                        }
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the country picker
        if (requestCode == Toolbox.REQUEST_COUNTY_CODE_PICKER && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Each extra is applied only when present, so a result missing one key keeps that
                // value unchanged.
                it.getStringExtra("countryCode")?.let { code -> selectedCountryCode = code }
                it.getStringExtra("countryDial")?.let { dial -> selectedCountryDial = dial }
            }
            binding?.countryCode?.text = selectedCountryDial
        }
    }

}
