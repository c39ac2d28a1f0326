// Stand-in for the in-app billing library (anjlab android-inapp-billing-v3 API) that the app vendors under this
// package: no store is reachable here, so it initialises, owns nothing and answers unpaid.
package com.miralio.core.helpers.billing;

import android.content.Context;

public class BillingProcessor {
    private final IBillingHandler handler;
    private boolean released;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        if (handler != null) {
            handler.onBillingInitialized();
        }
    }

    public void loadOwnedPurchasesFromGoogleAsync(IPurchasesResponseListener listener) {
        if (listener != null) {
            listener.onPurchasesSuccess();
        }
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean isSubscribed(String productId) {
        return false;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }
}
