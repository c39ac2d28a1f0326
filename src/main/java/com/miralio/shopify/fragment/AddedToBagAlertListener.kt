/*
 * Implements the alert dialog listener with an OK action that does nothing.
 */
package com.miralio.shopify.fragment

import com.miralio.shopify.utils.MethodMaster

class AddedToBagAlertListener : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {}
}
