/* Stand-in for the in-app billing helper's Purchase: an owned SKU (only a test makes one, through
 * IabHelper.addOwnedPurchase). */
package com.allero.billing.Utils;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
