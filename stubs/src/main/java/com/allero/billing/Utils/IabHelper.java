/* Stand-in for the in-app billing helper IabHelper. It answers unpaid and calls every listener at
 * once on the calling thread: setup succeeds; queryInventoryAsync gives an Inventory that owns
 * nothing but what a test made owned, with SkuDetails only for prices a test set (for the owned
 * SKUs and those asked for); launchPurchaseFlow starts no purchase and ends with a failed result
 * (response -1005, no purchase), or response 7 (already owned) with the purchase for a SKU a test
 * made owned; handleActivityResult finds no purchase flow of its own (false); consumeAsync drops a
 * test-owned purchase. After dispose() every call but dispose throws IllegalStateException.
 * Test-facing only (the app never calls them): addOwnedPurchase(sku), setPrice(sku, price)
 * (null removes the price) and reset(), which clears both. */
package com.allero.billing.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {

    static final int RESPONSE_OK = 0;
    static final int RESPONSE_ITEM_ALREADY_OWNED = 7;
    static final int RESPONSE_UNPAID = -1005;
    static final int RESPONSE_NOT_OWNED = 8;

    /**
     * Static, so owned SKUs and prices are shared by every helper until reset().
     */
    private static final Map<String, Purchase> ownedPurchases = new HashMap<>();
    private static final Map<String, String> prices = new HashMap<>();

    private boolean setupDone = false;
    private boolean disposed = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Both arguments are ignored; the library's helper keeps the context and checks purchase
     * signatures against the key.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test-facing: from now on the store owns a purchase of this SKU. */
    public static synchronized void addOwnedPurchase(String sku) {
        ownedPurchases.put(sku, new Purchase(sku));
    }

    /** Test-facing: the store's price for this SKU; null removes it. */
    public static synchronized void setPrice(String sku, String price) {
        if (price == null) {
            prices.remove(sku);
        } else {
            prices.put(sku, price);
        }
    }

    /** Test-facing: the store owns nothing and has no prices again. */
    public static synchronized void reset() {
        ownedPurchases.clear();
        prices.clear();
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(RESPONSE_OK, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            QueryInventoryFinishedListener listener) {
        checkSetupDone();
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            for (Purchase purchase : ownedPurchases.values()) {
                inventory.addPurchase(purchase);
            }
            if (querySkuDetails) {
                Set<String> skus = new HashSet<>(ownedPurchases.keySet());
                if (moreSkus != null) {
                    skus.addAll(moreSkus);
                }
                for (String sku : skus) {
                    String price = prices.get(sku);
                    if (price != null) {
                        inventory.addSkuDetails(new SkuDetails(sku, price));
                    }
                }
            }
        }
        listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone();
        Purchase owned;
        synchronized (IabHelper.class) {
            owned = ownedPurchases.get(sku);
        }
        IabResult result = owned != null
                ? new IabResult(RESPONSE_ITEM_ALREADY_OWNED, "Item already owned: " + sku)
                : new IabResult(RESPONSE_UNPAID, "Purchase not paid: " + sku);
        if (listener != null) {
            listener.onIabPurchaseFinished(result, owned);
        }
    }

    /** No purchase flow is ever left waiting for an activity result, so none is handled here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone();
        boolean consumed;
        synchronized (IabHelper.class) {
            consumed = purchase != null && ownedPurchases.remove(purchase.getSku()) != null;
        }
        IabResult result = consumed
                ? new IabResult(RESPONSE_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(RESPONSE_NOT_OWNED, "Item not owned");
        if (listener != null) {
            listener.onConsumeFinished(purchase, result);
        }
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of.");
        }
    }

    private void checkSetupDone() {
        checkNotDisposed();
        if (!setupDone) {
            throw new IllegalStateException("IabHelper is not set up.");
        }
    }
}
