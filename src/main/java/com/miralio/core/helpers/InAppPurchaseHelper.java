package com.miralio.core.helpers;

/** Whether the app sells in-app purchases, and the store's public licence key for them (shipped settings). */
public class InAppPurchaseHelper {

    public static boolean checkIsInAppPurchaseValid() {
        return !getInAppPurchaseLicenseKey().isEmpty();
    }

    public static String getInAppPurchaseLicenseKey() {
        return AppConfigurations.get("inAppPurchaseLicenseKey");
    }
}
