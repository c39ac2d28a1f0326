/*
 * Lets a customer request a password-reset email for the shop. onCreate inflates the view binding,
 * keeps the activity as context and opens TinyDB, and then initData shows the stored shop logo and
 * wires the buttons. A valid email goes to callResetPasswordApi, which sends the mutation built by
 * Query.resetPasswordQuery through MasterApi and turns each outcome into an alert. Only the
 * success alert closes the screen when its OK is pressed.
 */
package com.miralio.shopify.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityForgotPasswordBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.isValidEmail
import com.shopify.buy3.Storefront

class ForgotPasswordActivity: BaseActivity() {

    private var binding: ActivityForgotPasswordBinding? = null
    /**
     * Holds this activity once onCreate has run, and each method returns early while it is null.
     */
    private var context:FragmentActivity?=null
    private var tinyDB: TinyDB? = null
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context=this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        val binding = binding ?: return
        val context = context ?: return

        // This is called from onCreate on the main thread, so the block runs at once. A non-empty
        // stored "logo" is loaded into shopLogo, and the early return keeps that view visible. A
        // missing or empty value hides the view.
        runOnUiThread {
            tinyDB?.getString("logo")?.takeIf { it.isNotEmpty() }?.let {logo->
                MethodMaster.setThisGlideImageNoCache(context, logo, binding.shopLogo)
                return@runOnUiThread
            }

            binding.shopLogo.visibility = View.GONE
        }

        binding.resetPassword.setOnClickListener {
            // Blank input and invalid input each set a different error on the email field. Only
            // input that passes both checks is trimmed and sent.
            if (binding.email.text.isNullOrBlank()) {
                binding.email.error = resources.getString(R.string.please_enter_email_Address)
                return@setOnClickListener
            }else if(!binding.email.text!!.isValidEmail()){
                binding.email.error = resources.getString(R.string.please_enter_proper_email_address)
                return@setOnClickListener
            }
            callResetPasswordApi(binding.email.text.toString().trim())
        }

        binding.backImage.setOnClickListener {
            onBackPressed()
        }
    }

    private fun callResetPasswordApi(email: String) {
        val context = context ?: return
        val query = Query.resetPasswordQuery(email)
        MasterApi(query, object : MasterMutationApiInterface {
            // The loading dialog is created when the callback object is built, before MasterApi
            // receives it, so it covers the whole request. Both callbacks dismiss it before doing
            // anything else.
            val dialog = MethodMaster.showLoading(context)
            override fun onSuccess(response: Storefront.Mutation, message: String) {
                runOnUiThread {
                    dialog.dismiss()
                    response.let {
                        it.customerRecover?.let {
                            // Any user errors mean failure. The message starts as the generic
                            // text, and each error that carries a message overwrites it, so the
                            // last one wins: errors with messages "A", none and "B" show "B".
                            it.customerUserErrors?.takeIf { it.isNotEmpty() }
                                    ?.let {
                                        var errorMsg = resources.getString(R.string.password_reset_fail)
                                        it.forEach { customerUserError ->
                                            customerUserError.message?.let {
                                                errorMsg = it
                                                MethodMaster.print("Login User Fail==>${it}")
                                            }
                                        }
                                        return@runOnUiThread showErrorDialog(resources.getString(R.string.error), errorMsg)
                                    }

                            // This is reached only when customerRecover exists and has no errors.
                            // Pressing OK on this alert leaves the screen.
                            return@runOnUiThread  MethodMaster.showAlert(context,
                                    resources.getString(R.string.send),
                                    resources.getString(R.string.reset_password_message), false, object : MethodMaster.Companion.ListenerAlertDialog {
                                override fun onOkClick() {
                                    onBackPressed()
                                }
                            })

                        }

                        // A response without customerRecover is treated as a failure.
                        showErrorDialog(resources.getString(R.string.error),
                                resources.getString(R.string.password_reset_fail))
                        return@runOnUiThread
                    }
                }
            }

            override fun onFail(t: String) {
                runOnUiThread {
                    dialog.dismiss()
                    // The failure text from MasterApi is not shown here, and the generic
                    // reset-failure message is used instead.
                    showErrorDialog(resources.getString(R.string.error),
                            resources.getString(R.string.password_reset_fail))
                }
            }
        })
    }

    /**
     * Shows an alert whose OK does nothing. Nothing is shown if context is null.
     */
    internal fun showErrorDialog(errorTitle: String, errorMsg: String) {
        context?.let {
            MethodMaster.showAlert(it,
                    errorTitle,
                    errorMsg, false, object : MethodMaster.Companion.ListenerAlertDialog {
                override fun onOkClick() {
                }
            })
        }
    }

}
