package com.miralio.shopify.activity

import com.miralio.shopify.utils.MethodMaster

class ProductDetailActivityInitDataClosure1x1x8x3 : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {
    }
}
