/*
 * Signs a customer in with email and password and then loads their profile. onCreate sets up the
 * binding, context and TinyDB, and then initData shows the shop logo, warns if a token is already
 * stored, and wires the buttons that validate input or open the register, forgot-password, contact
 * and privacy-policy screens. callLoginApi sends the login mutation through MasterApi. When a
 * token comes back, it is saved under "token" and the still-open loading dialog is handed to
 * callProfileApi, whose success alert sets RESULT_OK and closes the screen.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityLoginBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.callProfileApi
import com.miralio.shopify.utils.isValidEmail
import com.shopify.buy3.Storefront

class LoginActivity : BaseActivity() {

    private var binding: ActivityLoginBinding? = null
    private var context: FragmentActivity? = null
    internal var tinyDB: TinyDB? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        val binding = binding ?: return
        val context = context ?: return

        // This runs immediately because onCreate is on the main thread. The early return keeps a
        // loaded logo visible, and otherwise the view is hidden.
        runOnUiThread {
            tinyDB?.getString("logo")?.takeIf { it.isNotEmpty() }?.let { logo ->
                MethodMaster.setThisGlideImageNoCache(context, logo, binding.shopLogo)
                return@runOnUiThread
            }
            binding.shopLogo.visibility = View.GONE
        }

        // This is only a toast, so the form stays usable and a new login overwrites the stored
        // token.
        tinyDB?.getString("token")?.takeIf { it.isNotEmpty() }?.let {
            Toast.makeText(context, "Your are already login", Toast.LENGTH_SHORT).show()
        }

        binding.login.setOnClickListener {
            // The checks run in order and stop at the first failure, so each tap sets at most one
            // field error. Both values are trimmed before sending, and that includes the password.
            if (binding.email.text.isNullOrBlank()) {
                binding.email.error = resources.getString(R.string.please_enter_email_Address)
                return@setOnClickListener
            }else if(!binding.email.text!!.isValidEmail()){
                binding.email.error = resources.getString(R.string.please_enter_proper_email_address)
                return@setOnClickListener
            }else if (binding.password.text.isNullOrBlank()) {
                binding.password.error = resources.getString(R.string.please_enter_password)
                return@setOnClickListener
            }
            callLoginApi(binding.email.text.toString().trim(), binding.password.text.toString().trim())
        }

        binding.createAccount.setOnClickListener {
            startActivity(Intent(context, RegisterActivity::class.java))
        }

        binding.forgotPassword.setOnClickListener {
            startActivity(Intent(context, ForgotPasswordActivity::class.java))
        }

        binding.contactUs.setOnClickListener {
            startActivity(Intent(context, ContactUsActivity::class.java))
        }

        binding.privacyPolicy.setOnClickListener {
            // Passes "privacyPolicy" under the "isFrom" extra for WebViewActivity to read.
            startActivity(Intent(context, WebViewActivity::class.java).putExtra("isFrom", "privacyPolicy"))
        }

        binding.close.setOnClickListener {
            onBackPressed()
        }
    }


    private fun callLoginApi(email: String, password: String) {
        val context = context ?: return
        val query = Query.loginQuery(email, password)
        MasterApi(query, object : MasterMutationApiInterface {
            // The dialog is built with the callback object, so loading is visible for the whole
            // request. On the token path it stays open and is passed on to callProfileApi.
            val dialog = MethodMaster.showLoading(context)
            override fun onSuccess(response: Storefront.Mutation, message: String) {
                runOnUiThread {
                    response.let {
                        // A null customerAccessTokenCreate skips both the token branch and the
                        // error branch and ends at the generic mismatch message.
                        it.customerAccessTokenCreate.let {
                            //Login Is Success
                            it?.customerAccessToken?.let {
                                MethodMaster.print("Login User Token==>${it.accessToken}")
                                // The token is stored before the profile request starts, and it
                                // stays stored even if that request fails.
                                tinyDB?.putString("token", it.accessToken)
                                callProfileApi(dialog)
                                return@runOnUiThread
                            }

                            //Login Is Fail
                            it?.customerUserErrors?.let {
                                // Only the first error is examined. If it has a message, that
                                // message is shown. Otherwise the loop breaks and the generic
                                // mismatch message below is used.
                                errorsLoop@ for (error in it) {
                                    error.message?.let {
                                        MethodMaster.print("Login User Fail==>${it}")
                                        dialog.dismiss()
                                        return@runOnUiThread  MethodMaster.showAlert(context,
                                                resources.getString(R.string.login_error),
                                                it, false, object : MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {

                                            }
                                        })
                                    }
                                    break@errorsLoop
                                }
                            }

                            // The mutation answered with neither a token nor an error message, so
                            // the generic mismatch message is used.
                            dialog.dismiss()
                            return@runOnUiThread MethodMaster.showAlert(context,
                                    resources.getString(R.string.login_error),
                                    resources.getString(R.string.login_fail_email_and_password_not_match), false, object : MethodMaster.Companion.ListenerAlertDialog {
                                override fun onOkClick() {

                                }
                            })
                        }
                    }
                }
            }

            override fun onFail(t: String) {
                runOnUiThread {
                    dialog.dismiss()
                    // A non-blank failure text from MasterApi is shown as it is. A blank one is
                    // replaced by the generic server-error message.
                    MethodMaster.showAlert(context, resources.getString(R.string.login_error),
                            t.takeIf { it.isNotBlank() } ?: resources.getString(R.string.server_error_please_try_after_some_time),
                            false, object : MethodMaster.Companion.ListenerAlertDialog {
                        override fun onOkClick() {

                        }
                    })
                }
            }
        })
    }

    /**
     * This method has the same name as the imported top-level callProfileApi but takes one
     * parameter, so the two-argument call below resolves to the imported function and not back to
     * this one. On success the loading dialog stays until OK is pressed on the success alert,
     * which dismisses it, sets RESULT_OK and goes back. On failure the dialog is only dismissed
     * and no message is shown.
     */
    internal fun callProfileApi(dialog:Dialog) {
        if(binding==null) return
        val context = context ?: return
        callProfileApi(this, object : ProfileInterface {
            override fun onSuccess() {
                runOnUiThread {
                    return@runOnUiThread MethodMaster.showAlert(context,
                            resources.getString(R.string.login),
                            resources.getString(R.string.login_successfully), false, object : MethodMaster.Companion.ListenerAlertDialog {
                        override fun onOkClick() {
                            dialog.dismiss()
                            setResult(RESULT_OK)
                            onBackPressed()
                        }
                    })

                }
            }

            override fun onFail(t: String) {
                runOnUiThread {
                    dialog.dismiss()
                }
            }
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 and 0 turns off the exit animation, both for the close button and for leaving
        // after a successful login.
        overridePendingTransition(0,0)
    }

}
