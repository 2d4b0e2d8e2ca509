/* Stand-in for the in-app billing helper's SkuDetails: a SKU's price (only a test sets one, through
 * IabHelper.setPrice). */
package com.allero.billing.Utils;

public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
