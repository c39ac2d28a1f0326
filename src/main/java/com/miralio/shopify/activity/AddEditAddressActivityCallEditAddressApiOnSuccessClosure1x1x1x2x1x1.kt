/*
 * Implements the alert-dialog listener with an OK handler that does nothing.
 */
package com.miralio.shopify.activity

import com.miralio.shopify.utils.MethodMaster

class AddEditAddressActivityCallEditAddressApiOnSuccessClosure1x1x1x2x1x1 : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {}
}
