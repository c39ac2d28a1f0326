/*
 * Builds a login screen that warns when a token is already stored, validates the email and
 * password fields, and sends a login mutation through MasterApi. onCreateView inflates the
 * binding, captures the host activity and a TinyDB, and only then calls initData, because each
 * step there is guarded by let on those fields. On success the returned access token is saved
 * under "token" and the screen goes back. Otherwise an error alert is shown. All dialog and alert
 * work inside the API callbacks is posted with runOnUiThread.
 */
package com.miralio.shopify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.FragmentLoginBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront

class LoginFragment : Fragment()  {

    private var binding  : FragmentLoginBinding ?= null
    /**
     * Holds the host activity captured in onCreateView; while it is null, initData and
     * callLoginApi do nothing.
     */
    private var context : FragmentActivity ?= null
    var tinyDB:TinyDB ?= null

    companion object {

        /**
         * Both parameters are ignored and arguments is set to an empty Bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoginFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentLoginBinding.inflate(layoutInflater,container,false)
        context = activity
        tinyDB = TinyDB(context)
        initData()
        return binding?.root
    }

    private fun initData() {

        binding?.let { b->
            context?.let {activity->


                tinyDB?.let { tDb->
                    val token = tDb.getString("token")
                    // A null or empty stored token shows nothing; a non-empty one only shows a
                    // toast, and the form below is still wired and usable.
                    token?.let { t ->
                        if (t.isNotEmpty()) {
                            Toast.makeText(activity,"Your are already login",Toast.LENGTH_SHORT).show()                        }
                        else null
                    }

                }

                b.login.setOnClickListener {
                    // A field that is empty or only whitespace gets an inline error and stops the
                    // click before any API call; email is checked first, so with both fields empty
                    // only the email error appears.
                    if (b.email.text.isNullOrBlank()){
                        b.email.error = "Please Enter Email"
                      return@setOnClickListener
                    }
                    if (b.password.text.isNullOrBlank()){
                        b.password.error = "Please Enter Password"
                        return@setOnClickListener
                    }
                    callLoginApi(
                        b.email.text.toString().trim(),
                        b.password.text.toString().trim()
                    )
                }
                // close is nullable in the binding, so this listener is set only when the inflated
                // layout contains that view.
                b.close?.setOnClickListener {
                    activity.onBackPressed()
                }
            }
        }
    }


    private fun callLoginApi(email: String, password: String){
        context?.let {activity ->
            val query = Query.loginQuery(email, password)
            MasterApi(query, object : MasterMutationApiInterface {
                // The loading dialog is shown when this callback object is constructed, which
                // happens before MasterApi receives it; every branch that reports a result
                // dismisses it.
                val dialog = MethodMaster.showLoading(activity)
                override fun onSuccess(response: Storefront.Mutation, message: String?) {
                    response.customerAccessTokenCreate?.let {

                        it.customerAccessToken?.let { customerAccessToken ->
                            MethodMaster.print("Login User Token received")
                            // The token is stored under the same "token" key that initData reads,
                            // so the next time this screen opens it reports the user as already
                            // logged in.
                            tinyDB?.putString("token",customerAccessToken.accessToken)


                            activity.runOnUiThread {
                                dialog!!.dismiss()
                                // Pressing OK on the success alert leaves the screen through
                                // onBackPressed.
                                MethodMaster.showAlert(activity,resources.getString(R.string.login),resources.getString(R.string.login_successfully),listener = object :MethodMaster.Companion.ListenerAlertDialog{
                                    override fun onOkClick() {
                                        activity.onBackPressed()
                                    }

                                })
                            }
                            // A token was issued, so the error list is not shown
                            return
                        }

                        // Reached only when no access token came back; each error message is
                        // logged, but the user sees one fixed mismatch message whatever the errors
                        // say.
                        it.customerUserErrors?.let {  customerUserErrors ->

                            for (c in customerUserErrors) {
                                c.message?.let { message ->
                                    MethodMaster.print("Login User Fail==>$message")
                                }

                            }


                            activity.runOnUiThread {
                                dialog?.dismiss()
                                MethodMaster.showAlert(activity,resources.getString(R.string.login_error),resources.getString(R.string.login_fail_email_and_password_not_match),listener = object :MethodMaster.Companion.ListenerAlertDialog{
                                    override fun onOkClick() {

                                    }
                                })
                            }
                        }
                    }
                }

                // On failure the loading dialog is dismissed and the failure text (a server error if blank) is shown.
                override fun onFail(t: String?) {
                    activity.runOnUiThread {
                        dialog?.dismiss()
                        MethodMaster.showAlert(activity,activity.getString(R.string.login_error),t?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.server_error_please_try_after_some_time),listener = object :MethodMaster.Companion.ListenerAlertDialog{
                            override fun onOkClick() {

                            }
                        })
                    }

                }
            })
        }
    }

}
