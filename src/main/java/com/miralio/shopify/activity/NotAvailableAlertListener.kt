/*
 * Listener for the not-available alert whose OK click does nothing.
 */
package com.miralio.shopify.activity

import com.miralio.shopify.utils.MethodMaster

class NotAvailableAlertListener : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {
    }
}
