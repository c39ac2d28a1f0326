/*
 * Wraps a BillingProcessor held in the companion object and tells one listener whether billing
 * became ready or failed. init releases a processor left from an earlier finished init, then
 * either starts billing or, when the in-app purchase check fails, reports success at once. The
 * started path runs initialize, then onBillingInitialized, then an owned-purchase load, and it
 * ends on that load's success or error or on onBillingError. Each ending sets isInitialized,
 * notifies the listener, then drops it, so a listener hears at most one outcome.
 */
package com.miralio.core.util

import com.miralio.core.SharedApplication
import com.miralio.core.helpers.InAppPurchaseHelper
import com.miralio.core.helpers.billing.BillingProcessor
import com.miralio.core.helpers.billing.PurchaseInfo

class InAppPurchaseUtil : BillingProcessor.IBillingHandler {

    interface InAppInitListener {
        fun onInitialized()
        fun onError()
    }

    private var initListener: InAppInitListener? = null
    private var isInitialized = false

    fun init(lister: InAppInitListener?) {
        // The processor lives in the companion, so this release is seen by every caller of
        // getBillingProcessor.
        if (isInitialized && mBillingProcessor != null) {
            mBillingProcessor!!.release()
            mBillingProcessor = null
        }
        this.initListener = lister

        if (InAppPurchaseHelper.checkIsInAppPurchaseValid()) {
            initializeBillingProcessor()
        } else {
            isInitialized = true
            initListener?.onInitialized()
            initListener = null
        }
    }

    /**
     * Creates and starts a processor on demand; its callbacks then land here and may notify a
     * listener still pending from init.
     */
    fun getBillingProcessor(): BillingProcessor? {
        if (mBillingProcessor == null)
            initializeBillingProcessor()
        return mBillingProcessor
    }

    private fun initializeBillingProcessor() {
        mBillingProcessor = BillingProcessor(SharedApplication.context, InAppPurchaseHelper.getInAppPurchaseLicenseKey(), this)
        mBillingProcessor!!.initialize()
    }

    private fun loadPurchasedItems() {
        if (mBillingProcessor != null) {
            // Purchases load only after billing connects; both outcomes end init, so even an error
            // marks it initialized.
            mBillingProcessor!!.loadOwnedPurchasesFromGoogleAsync(object : BillingProcessor.IPurchasesResponseListener {
                override fun onPurchasesSuccess() {
                    isInitialized = true
                    initListener?.onInitialized()
                    initListener = null
                }

                override fun onPurchasesError() {
                    isInitialized = true
                    initListener?.onError()
                    initListener = null
                }
            })
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        isInitialized = true
        initListener?.onError()
        initListener = null
    }

    override fun onBillingInitialized() {
        loadPurchasedItems()
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
    }

    override fun onPurchaseHistoryRestored() {
    }

    companion object {
        private var mBillingProcessor: BillingProcessor? = null


        val instance: InAppPurchaseUtil = InAppPurchaseUtil()
    }
}
