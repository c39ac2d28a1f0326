/*
 * Handles the reply to a customer address update mutation for AddEditAddressActivity, running all
 * of its handling on that activity's UI thread. A returned customerAddress means success. The
 * callback then calls callDefaultAddressQueryApi when the address should become the default and
 * has an id, or shows the success dialog otherwise. A null customerAddress or a transport failure
 * dismisses the loading dialog and shows a failure alert. The dialog is passed on open to the next
 * step, which takes over dismissing it.
 */
package com.miralio.shopify.activity

import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.shopify.buy3.Storefront

class EditAddressApiCallback(val context: FragmentActivity, val addEditActivity: AddEditAddressActivity) : MasterMutationApiInterface {

    /**
     * Shown when the callback is constructed, so creating this object starts the loading indicator
     * before the request is sent.
     */
    val dialog = MethodMaster.showLoading(context)
    override fun onSuccess(response: Storefront.Mutation, message: String?) {
        addEditActivity.runOnUiThread {
            response.customerAddressUpdate.customerAddress?.let {
                MethodMaster.print("Edit Address responseData==>" + response.responseData)
                if (addEditActivity.isSetAsDefault) {
                    if (it.id != null) {
                        // The dialog is passed on still open; the chained default-address call
                        // takes over dismissing it.
                        addEditActivity.callDefaultAddressQueryApi(dialog, it.id!!, false)
                    } else {
                        addEditActivity.showSuccessEditDialog(dialog)
                    }
                } else {
                    addEditActivity.showSuccessEditDialog(dialog)
                }
            } ?: run {
                // A null customerAddress is treated as failure; the alert is shown only when
                // customerUserErrors is non-null, after each message is printed.
                dialog.dismiss()
                val userErrors = response.customerAddressUpdate.customerUserErrors
                if (userErrors != null) {
                    userErrors.forEach {
                        MethodMaster.print("Edit Address Error==>" + it.message)
                    }
                    val title = addEditActivity.resources.getString(R.string.fail)
                    val message = addEditActivity.resources.getString(R.string.fail_to_update_address)
                    MethodMaster.showAlert(context, title, message,
                            listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                override fun onOkClick() {
                                }
                            })
                }
            }
        }
    }

    override fun onFail(t: String?) {
        addEditActivity.runOnUiThread {
            dialog.dismiss()
            val title = addEditActivity.resources.getString(R.string.fail)
            // A null or blank failure message falls back to the generic server error string.
            val message = t?.takeIf { it.isNotBlank() }
                    ?: addEditActivity.resources.getString(R.string.server_error_please_try_after_some_time)
            MethodMaster.showAlert(context, title, message,
                    listener = object : MethodMaster.Companion.ListenerAlertDialog {
                        override fun onOkClick() {
                        }
                    })
        }
    }
}
