/*
 * Runs in-app billing for one Activity through IabHelper. It builds Product entries from SKU
 * string resources, starts billing setup, queries the inventory for those SKUs and launches
 * purchase flows. Results reach the app in two ways: as WpUtil flags and default SharedPreferences
 * entries (license booleans, plus cached prices keyed by SKU), and as calls on an optional
 * PurchaseHelperListener. setupAppBillingV3 must run before any purchase or activity-result call,
 * because it creates mHelper and fills the catalog fields that the callbacks read; Destroy
 * releases mHelper. The SKU ids are static, so every instance shares the values that the latest
 * setup loaded.
 */
package com.allero.billing.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.allero.hymnapps.R;
import app.ads.Product;
import com.allero.hymnapps.utils.WpUtil;
import com.allero.praiseenginelib.PraiseItem;
import app.util.NetUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PurchaseHelper {

    private final String tag = "PurchaseHelper";

    Product catalog = null;
    /**
     * Built by initializeCatalogs and null until setupAppBillingV3 runs; the purchase and
     * inventory callbacks dereference these Products directly.
     */
    Product RemoveAdsCatalog = null;
    Product RemoveAdsYearly = null;

    Product UnlockHymnBook = null;
    Product catalogMusic = null;
    Product catalogMusicSubcription = null;
    Activity ctx = null;
    /**
     * Hymn book whose unlock is pending. makeLevelPurchase sets it, and
     * handleInventoryListenerForUnlockLevelSku writes its preference key and then clears it.
     */
    PraiseItem BookToUnlock = null;
    /**
     * Maps a SKU id to its Product so that purchase callbacks can hand the matching Product to the
     * listener. SKUs whose resource is NONE are left out.
     */
    Hashtable<String, Product> catalogTable = null;

    /**
     * Filled from string resources by initializeCatalogs. They are static, so all instances share
     * them, and they stay null until the first setup.
     */
    public static String removeAdsSubsId = null;
    public static String removeAdsForEver = null;
    public static String hymmnBookId = null;
    public static String skuMusicId = null;
    public static String skuMusicSubc = null;
    /**
     * Read from the base64Key string resource in the constructor; because it is static, each new
     * instance overwrites it.
     */
    private static String BASE64_PUBLIC_KEY = null;

    /**
     * Created in setupAppBillingV3 and nulled by Destroy. A call outside that window hits a null
     * helper; the purchase and activity-result methods catch that exception and log it.
     */
    IabHelper mHelper;

    public PurchaseHelper(Activity act) {
        ctx = act;
        BASE64_PUBLIC_KEY = ctx.getString(R.string.base64Key);
    }

    /**
     * Callbacks for billing outcomes. purchaseSucceeded can fire several times for one inventory
     * query, once per owned item found. inventorySucceeded is called on every query completion,
     * including failed ones.
     */
    public interface PurchaseHelperListener {
        void purchaseSucceeded(Product c);

        void purchaseFailed(Product c);

        void HymnBookPurchasedSuccess(Product c, PraiseItem praiseItem);

        void inventorySucceeded(IabResult result, Inventory inventory);
    }

    /**
     * Optional; every call site checks it for null before notifying.
     */
    PurchaseHelperListener listener = null;

    public void setListener(PurchaseHelperListener l) {
        listener = l;
    }

    /**
     * Loads the five SKU ids from resources and wraps each one in a Product with its label
     * resource and type. It must run before the setup callback and the handlers read these fields.
     */
    private void initializeCatalogs() {
        removeAdsForEver = ctx.getString(R.string.skuAdsId);
        removeAdsSubsId = ctx.getString(R.string.skuAdsSubscription);
        skuMusicId = ctx.getString(R.string.skuMusicId);
        skuMusicSubc = ctx.getString(R.string.skuMusicSubcription);
        hymmnBookId = ctx.getString(R.string.skuHymnBook);


        RemoveAdsCatalog = new Product(removeAdsForEver, R.string.RemoveAdsForEver, Product.ProductType.MANAGED);
        RemoveAdsYearly = new Product(removeAdsSubsId, R.string.RemoveAdsSubc, Product.ProductType.SUBSCRIPTION);
        catalogMusic = new Product(skuMusicId, R.string.skuMusicId, Product.ProductType.MANAGED);
        catalogMusicSubcription = new Product(skuMusicSubc, R.string.skuAdsSubscription, Product.ProductType.SUBSCRIPTION);
        UnlockHymnBook = new Product(hymmnBookId, R.string.HymnbookPurchase, Product.ProductType.MANAGED);

        // Hashtable rejects a null key or value with a NullPointerException. The catch logs it,
        // and entries put before the failure stay in the table.
        catalogTable = new Hashtable<String, Product>();
        try {
            catalogTable.put(removeAdsForEver, RemoveAdsCatalog);
            catalogTable.put(removeAdsSubsId, RemoveAdsYearly);
            catalogTable.put(skuMusicId, catalogMusic);
            // A resource value of NONE, in any case, means the item is not offered, so it gets no
            // table entry; its Product object is still built above.
            if (!skuMusicSubc.equalsIgnoreCase("NONE")) {
                catalogTable.put(skuMusicSubc, catalogMusicSubcription);
            }
            if (!hymmnBookId.equalsIgnoreCase("NONE"))
            catalogTable.put(hymmnBookId, UnlockHymnBook);
        } catch (Exception e) {
            Log.d(tag, e.toString());
        }
    }

    /**
     * settingKey is the caller's preference flag, written as a side effect of ads and music
     * purchases. settingValue is what gets stored on success and defaults to true.
     */
    private String settingKey = null;
    private boolean settingValue = true;

    /**
     * The key receives settingValue after a one-time ads or music purchase, after an Already
     * Purchased response, and when the inventory shows the one-time ads item. The inventory check
     * writes false when that item is missing.
     */
    public void setSettingKeyValue(String key, boolean bValue) {
        settingKey = key;
        settingValue = bValue;
    }

    public void setActiveCatalog(Product c) {
        catalog = c;
    }

    /**
     * Uses the key that the constructor read into the static field.
     */
    public void setupAppBilling() {
        setupAppBillingV3(BASE64_PUBLIC_KEY);
    }

    public void setupAppBillingV3(String base64Key) {
        // Catalogs must exist before the helper is created; the inventory and purchase callbacks
        // read the SKU fields and Product objects without null checks.
        initializeCatalogs();
        mHelper = new IabHelper(ctx, base64Key);
        mHelper.enableDebugLogging(false);

        // Setup is asynchronous. The inventory query starts only inside this callback once setup
        // succeeds, so after a failed setup no query runs and the listener gets no callback.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(tag, " Result setting up In-app Billing: " + result);
                if (!result.isSuccess()) {
                    Log.d(tag, "Problem setting up In-app Billing: " + result);
                    if (WpUtil.isDebug)
                        Toast.makeText(ctx, "setupAppBillingV3 Problem setting up In-app Billing: " + result, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Applies the same NONE filtering as the catalog table, plus a null guard. Passing
                // the list with true makes the query return price details, which the handlers read
                // through getSkuDetails.
                List<String> additionalSkuList = new ArrayList<String>();
                additionalSkuList.add(removeAdsForEver);
                additionalSkuList.add(skuMusicId);
                additionalSkuList.add(removeAdsSubsId);
                if (skuMusicSubc != null && !skuMusicSubc.equalsIgnoreCase("NONE"))
                    additionalSkuList.add(skuMusicSubc);
                if (hymmnBookId != null && !hymmnBookId.equalsIgnoreCase ("NONE")) {
                    Log.d(tag, "adding HymnBook id: " + hymmnBookId);
                    additionalSkuList.add(hymmnBookId);
                }
                mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener);
            }
        });
    }

    /**
     * Forwards an Activity result to IabHelper, which dispatches to mPurchaseFinishedListener when
     * the result belongs to the pending purchase. It returns false when the helper is null or
     * throws, so the caller should then treat the result as its own.
     */
    public boolean HandleonActivityResult(int requestCode, int resultCode, Intent data) {
        boolean didHandle = false;
        try {
            didHandle = mHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.d(tag, "HandleonActivityResult exception " + e.toString());
        }
        Log.d(tag, "handleActivityResult  " + didHandle);
        return didHandle;
    }

    /**
     * Runs once per inventory query: it reports the result to the listener, then lets four
     * handlers sync license flags and cached prices from the inventory.
     */
    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(tag, "onQueryInventoryFinished result. " + result.getMessage());
            if (WpUtil.isDebug) {
                NetUtils.showMessageDialog("onQueryInventoryFinished result. " + result.getMessage(), ctx);
            }
            // A failed query is only reported in debug builds. Processing continues, so the
            // listener and every handler still receive the result and the inventory.
            if (result.isFailure()) {
                Log.d(tag, "onQueryInventoryFinished Error result. " + result.getMessage());
                if (WpUtil.isDebug) {
                    Toast.makeText(ctx, "Query Error: " + result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            if (WpUtil.isDebug) {
                Toast.makeText(ctx, "Query Succeeded: " + result.getMessage(), Toast.LENGTH_LONG).show();
            }

            if (listener != null) {
                try {
                    listener.inventorySucceeded(result, inventory);
                } catch (Exception ee) {
                    Log.d(tag, "onQueryInventoryFinished call listener " + ee.toString());
                }
            }

            // Each handler has its own try, so an exception in one, such as a NullPointerException
            // from a null inventory, does not skip the rest. The music subscription handler runs
            // after the one-time music handler, so a found subscription leaves
            // WpUtil.validMusicLicense true even when the one-time item is absent.
            try {
                handleInventoryListenerForAdsSubscription(result, inventory);
            } catch (Exception e) {
                Log.d(tag, e.toString());
            }

            try {
                handleInventoryListenerForRemoveAdsSku(result, inventory);
            } catch (Exception e) {
                Log.d(tag, e.toString());
            }

            try {
                handleInventoryListenerForMusicSku(result, inventory);
            } catch (Exception e) {
                Log.d(tag, e.toString());
            }

            try {
                handleInventoryListenerForMusicSubscription(result, inventory);
            } catch (Exception e) {
                Log.d(tag, e.toString());
            }

        }


    };

    /**
     * Handles the outcome of a launched purchase flow. It switches on the raw response code,
     * writes license state, notifies the listener and shows a failure dialog when no case has
     * already dealt with a failing result.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Set by a case that has already informed the user, so the generic failure dialog at
            // the end is skipped.
            boolean alreadyHandled = false;
            int code = result.getResponse();
            Log.d(tag, " mPurchaseFinishedListener  code: " + code);

            if (WpUtil.isDebug) {
                NetUtils.showMessageDialog("onIabPurchaseFinished code: " + code, ctx);
            }
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            switch (code) {
                // Restores the purchase. settingKey is written whatever the SKU is, but the
                // listener is told only when the SKU is in catalogTable.
                case 7:
                    // Already Purchased
                    String sku = purchase.getSku();
                    if (WpUtil.isDebug) {
                        String mg = "This item was Already Purchased.\nRestoring your previously owned purchase.";
                        NetUtils.showTitledDialog(mg, "Already Owned", ctx);
                    }
                    if (settingKey != null) {
                        edit.putBoolean(settingKey, settingValue);
                        edit.commit();
                    }
                    alreadyHandled = true;
                    if (listener != null) {
                        if (catalogTable != null && catalogTable.containsKey(sku))
                            listener.purchaseSucceeded(catalogTable.get(sku));
                    }
                    break;

                // Release builds show the restart message and suppress the failure dialog. Debug
                // builds leave alreadyHandled false, so the failure dialog shows instead.
                case -1008:
                    Log.d(tag, "Error code -1008, hiding error msg for now.");
                    if (WpUtil.isDebug) alreadyHandled = false;
                    else {
                        alreadyHandled = true;
                        Toast.makeText(ctx, ctx.getString(R.string.restartAppMsg),
                                Toast.LENGTH_LONG).show();
                    }

                    break;
                // Only logged; alreadyHandled stays false, so a failing result still reaches the
                // dialog below.
                case -1005:
                    Log.d(tag, "mPurchaseFinishedListener code : -1005");
                    break;
                // The settingKey write only happens for the one-time ads item and the one-time
                // music item. The ads and music subscriptions instead set their WpUtil flag and
                // their own preference key. For example, buying removeAdsSubsId skips settingKey
                // and stores adsSubscription=true.
                case 0:
                    if (result.isSuccess()) {
                        sku = purchase.getSku();
                        // update boolean value
                        if (sku.equalsIgnoreCase(RemoveAdsCatalog.productId) || sku.equalsIgnoreCase(skuMusicId)) {
                            if (settingKey != null) {
                                edit.putBoolean(settingKey, settingValue);
                                edit.commit();
                            }
                        }

                        if (sku.equals(RemoveAdsYearly.productId)) {
                            WpUtil.isAdsLicensed = true;
                            edit.putBoolean("adsSubscription", true);
                            edit.commit();
                        } else if (sku.equalsIgnoreCase(skuMusicSubc)) {
                            WpUtil.validMusicLicense = true;
                            edit.putBoolean("MusicSubscription", true);
                            edit.commit();
                        }

                        // An unknown SKU still gets the restart toast below but no listener
                        // callback.
                        if (listener != null && catalogTable != null && catalogTable.containsKey(sku))
                            listener.purchaseSucceeded(catalogTable.get(sku));

                        Toast.makeText(ctx, ctx.getString(R.string.restartAppMsg),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
            // Reached for any response code. The listener receives null because the failed SKU is
            // not looked up.
            if (result.isFailure() && !alreadyHandled) {
                Log.d(tag, "OnIabPurchaseFinishedListener Error purchasing: " + result);
                String mg = ctx.getString(R.string.purchaseHasFailedMsg);
                NetUtils.showTitledDialog(mg, ctx.getString(R.string.purchaseHasFailedTitle), ctx);
                if (listener != null)
                    listener.purchaseFailed(null);
            }
        }
    };

    /**
     * Mirrors ownership of the one-time music item into WpUtil.validMusicLicense and the
     * validMusicLicense preference. When the item is not owned, it also caches the item's
     * formatted price under the SKU string as the preference key.
     */
    private void handleInventoryListenerForMusicSku(IabResult result, Inventory inventory) {
        if (!inventory.hasPurchase(catalogMusic.productId)) {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            WpUtil.validMusicLicense = false;
            edit.putBoolean("validMusicLicense", false);
            Log.d(tag, "Permanent Music License NOT found.");
            SkuDetails skuMusicPrice = inventory.getSkuDetails(catalogMusic.productId);
            if (skuMusicPrice != null) {
                edit.putString(catalogMusic.productId, skuMusicPrice.getPrice());
                if (WpUtil.isDebug) {
                    NetUtils.showMessageDialog("Music price and sku: " + skuMusicPrice.getPrice() + "\n" + catalogMusic.productId, ctx);
                }
            }
            // One commit covers both the license flag and the optional price, so they are saved
            // together.
            edit.commit();
        } else {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("validMusicLicense", true);
            edit.commit();
            WpUtil.validMusicLicense = true;
            if (WpUtil.isDebug) {
                Toast.makeText(ctx, "handleInventoryListenerForMusicSku - Found user purchase.", Toast.LENGTH_LONG).show();
            }
            if (listener != null)
                listener.purchaseSucceeded(catalogMusic);
            Log.d(tag, "Permanent Music License FOUND.");
        }
    }

    /**
     * Updates the stored ads license state and price from the queried inventory.
     */
    private void handleInventoryListenerForRemoveAdsSku(IabResult result, Inventory inventory) {
        // islicensed tracks only this one-time item; the yearly subscription uses the separate
        // adsSubscription key.
        if (!inventory.hasPurchase(RemoveAdsCatalog.productId)) {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            WpUtil.isAdsLicensed = false;
            // Losing the one-time ads purchase also clears the caller's settingKey, whatever value
            // setSettingKeyValue gave it.
            if (settingKey != null)
                edit.putBoolean(settingKey, false);
            edit.putBoolean("islicensed", false);
            Log.d(tag, "No Remove Ads Forever License found.");
            // The price is cached only when the query returned details for this SKU; otherwise an
            // earlier cached price stays as it was.
            SkuDetails removeAdsForEverPrice = inventory.getSkuDetails(RemoveAdsCatalog.productId);
            if (removeAdsForEverPrice != null) {
                edit.putString(RemoveAdsCatalog.productId, removeAdsForEverPrice.getPrice());
                if (WpUtil.isDebug) {
                    NetUtils.showMessageDialog("RemoveAds Forever Price: " + removeAdsForEverPrice.getPrice(), ctx);
                }
            }
            edit.commit();
        } else {
            // When the item is owned, the caller's settingKey gets settingValue, matching what a
            // fresh purchase of this SKU writes.
            WpUtil.isAdsLicensed = true;
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("islicensed", true);

            if (settingKey != null)
                edit.putBoolean(settingKey, settingValue);

            edit.commit();
            if (WpUtil.isDebug) {
                Toast.makeText(ctx, "handleInventoryListenerForRemoveAdsSku - Found user purchase.", Toast.LENGTH_LONG).show();
            }
            if (listener != null)
                listener.purchaseSucceeded(RemoveAdsCatalog);
        }
    }

    /**
     * Syncs the ads subscription. When it is owned, the flag is saved and the listener is told.
     * When it is not owned, the stale adsSubscription flag is removed only if price details came
     * back, because the removal sits inside that check. WpUtil.isAdsLicensed is not changed in the
     * not-owned branch.
     */
    private void handleInventoryListenerForAdsSubscription(IabResult result, Inventory inventory) {
        if (inventory.hasPurchase(RemoveAdsYearly.productId)) {
            WpUtil.isAdsLicensed = true;
            Log.d(tag, "Ads Subcription Removing Ads Found");
            NetUtils.saveBooleanSetting(ctx, "adsSubscription", true);
            if (listener != null)
                listener.purchaseSucceeded(RemoveAdsYearly);
        } else {
            SkuDetails removeAdsYearlyPrice = inventory.getSkuDetails(RemoveAdsYearly.productId);
            if (removeAdsYearlyPrice != null) {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
                SharedPreferences.Editor edit = settings.edit();
                edit.putString(RemoveAdsYearly.productId, removeAdsYearlyPrice.getPrice());

                if (settings.contains("adsSubscription"))
                    edit.remove("adsSubscription");
                edit.commit();
                if (WpUtil.isDebug)
                    NetUtils.showMessageDialog("RemoveAds Yearly Price: " + removeAdsYearlyPrice.getPrice() + "\n Sku: " + RemoveAdsYearly.productId, ctx);
            }
            Log.d(tag, "handleInventoryListenerForAdsSubscription no Ads subcription paid found ");
        }

    }

    /**
     * Follows the same pattern as the ads subscription handler, using the MusicSubscription key
     * and WpUtil.validMusicLicense. The flag removal again depends on price details being present.
     */
    private void handleInventoryListenerForMusicSubscription(IabResult result, Inventory inventory) {
        if (inventory.hasPurchase(catalogMusicSubcription.productId)) {
            WpUtil.validMusicLicense = true;
            Log.d(tag, "Music Subcription found");
            NetUtils.saveBooleanSetting(ctx, "MusicSubscription", true);
            if (listener != null)
                listener.purchaseSucceeded(catalogMusicSubcription);
        } else {
            SkuDetails skuPrice = inventory.getSkuDetails(catalogMusicSubcription.productId);
            if (skuPrice != null) {
                String key = catalogMusicSubcription.productId;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
                SharedPreferences.Editor edit = settings.edit();
                edit.putString(key, skuPrice.getPrice());
                if (settings.contains("MusicSubscription"))
                    edit.remove("MusicSubscription");
                edit.commit();
                if (WpUtil.isDebug)
                    NetUtils.showMessageDialog("Music subscription Price: " + skuPrice.getPrice() + "\n Sku: " + catalogMusicSubcription.productId, ctx);
            }
            Log.d(tag, "handleInventoryListenerForMusicSubscription music subcription paid NOT found ");
        }

    }

    /**
     * Records hymn book ownership under a per-book key made from BookToUnlock; for example,
     * bookName Psalms and folder en give the key Psalms$en. Without a pending book, only the price
     * is cached.
     */
    private void handleInventoryListenerForUnlockLevelSku(IabResult result, Inventory inventory) {
        if (!inventory.hasPurchase(UnlockHymnBook.productId)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            if (BookToUnlock != null)
                edit.putBoolean(BookToUnlock.bookName + "$" + BookToUnlock.folder, false);
            SkuDetails details = inventory.getSkuDetails(UnlockHymnBook.productId);
            if (details != null) {
                edit.putString(UnlockHymnBook.productId, details.getPrice());
                if (WpUtil.isDebug) {
                    NetUtils.showMessageDialog(UnlockHymnBook.productId + "\n" + details.getPrice(), ctx);
                }
            }
            edit.commit();
            Log.d(tag, "QueryInventoryFinishedListener No purchase found for sku: " + UnlockHymnBook.productId);
        } else {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            if (BookToUnlock != null)
                edit.putBoolean(BookToUnlock.bookName + "$" + BookToUnlock.folder, true);
            edit.commit();
            if (WpUtil.isDebug) {
                Toast.makeText(ctx, UnlockHymnBook.productId + " Found user purchase.", Toast.LENGTH_LONG).show();
            }
            // Debug builds consume a managed hymn book purchase.
            if (WpUtil.isDebug && UnlockHymnBook.type == Product.ProductType.MANAGED) {
                // No consume listener is passed, so the outcome of the consumption is not observed
                // here.
                Purchase p = inventory.getPurchase(UnlockHymnBook.productId);
                mHelper.consumeAsync(p, null);
                Toast.makeText(ctx, "Consuming " + UnlockHymnBook.productId, Toast.LENGTH_LONG).show();
                Log.d(tag, "Consuming " + UnlockHymnBook.productId);
            }
        }
        // Cleared on both branches so a later query does not apply this book again.
        BookToUnlock = null;
    }

    // Developer payload for purchases: the ANDROID_ID followed by the package name.
    private String getDeviceId() {
        // If getString returns null, the += below produces the text null followed by the package
        // name.
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceId += ctx.getPackageName();
        return deviceId;
    }

    /**
     * Starts the purchase flow for any SKU string. The result arrives later in
     * mPurchaseFinishedListener by way of HandleonActivityResult. A launch failure, including a
     * null mHelper, is only logged.
     */
    public void makePurchaseBySku(String sku) {
        try {
            Log.d(tag, "akePurchaseBySku About to call mHelper.launchPurchaseFlow for sku: " + sku);
            // Both purchase entry points pass request code 10002 and the device id as the
            // developer payload.
            mHelper.launchPurchaseFlow(ctx, sku, 10002, mPurchaseFinishedListener,
                    getDeviceId());
        } catch (Exception e) {
            Log.d(tag, "makePurchaseBySku failed ..." + e.toString());
        }
    }

    /**
     * Stores the book before launching so the unlock handler can build its preference key.
     * bookToPurchase must not be null, because its title is read before the try. If the launch
     * throws, BookToUnlock stays set.
     */
    public void makeLevelPurchase(PraiseItem bookToPurchase) {
        Log.d("makeLevelPurchase", "attempting to make purchase:  " + bookToPurchase.title);

        BookToUnlock = bookToPurchase;
        try {
            Log.d("makeLevelPurchase", "About to call mHelper.launchPurchaseFlow for sku: " + UnlockHymnBook.productId);

            mHelper.launchPurchaseFlow(ctx, UnlockHymnBook.productId, 10002, mPurchaseFinishedListener,
                    getDeviceId());
        } catch (Exception e) {
            Log.d("makeLevelPurchase", "Exception: " + e.toString());
        }

    }

    /**
     * Once mHelper is null, repeated calls do nothing. Exceptions from dispose are swallowed so
     * teardown always clears the field.
     */
    public void Destroy() {
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {

            }
            mHelper = null;
        }
    }

}
