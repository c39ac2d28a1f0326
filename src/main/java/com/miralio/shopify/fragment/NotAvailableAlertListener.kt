/*
 * Implements the alert dialog listener with an empty OK action, so tapping OK only dismisses.
 */
package com.miralio.shopify.fragment

import com.miralio.shopify.utils.MethodMaster

class NotAvailableAlertListener : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {}
}
