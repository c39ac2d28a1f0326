// Stand-in for the in-app billing library's purchase record (see BillingProcessor).
package com.miralio.core.helpers.billing;

public class PurchaseInfo {
}
