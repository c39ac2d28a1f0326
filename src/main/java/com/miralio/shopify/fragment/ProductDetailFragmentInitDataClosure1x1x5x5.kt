package com.miralio.shopify.fragment

import com.miralio.shopify.utils.MethodMaster

class ProductDetailFragmentInitDataClosure1x1x5x5 : MethodMaster.Companion.ListenerAlertDialog {
    override fun onOkClick() {}
}
