/*
 * Listener for the added-to-bag alert whose OK click does nothing.
 */
package com.miralio.shopify.activity

import com.miralio.shopify.utils.MethodMaster

class AddedToBagAlertListener : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {
    }
}
