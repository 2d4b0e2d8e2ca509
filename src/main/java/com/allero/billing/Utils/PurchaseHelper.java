package com.allero.billing.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.allero.hymnapps.R;
import com.allero.hymnapps.utils.CatalogEntry;
import com.allero.hymnapps.utils.WpUtil;
import com.allero.praiseenginelib.PraiseItem;
import com.allero.utils.NetUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PurchaseHelper {

    private final String tag = "PurchaseHelper";

    CatalogEntry catalog = null;
    CatalogEntry RemoveAdsCatalog = null;
    CatalogEntry RemoveAdsYearly = null;

    CatalogEntry UnlockHymnBook = null;
    CatalogEntry catalogMusic = null;
    CatalogEntry catalogMusicSubcription = null;
    Activity ctx = null;
    PraiseItem BookToUnlock = null;
    Hashtable<String, CatalogEntry> catalogTable = null;

    public static String removeAdsSubsId = null;
    public static String removeAdsForEver = null;
    public static String hymmnBookId = null;
    public static String skuMusicId = null;
    public static String skuMusicSubc = null;
    private static String BASE64_PUBLIC_KEY = null;

    IabHelper mHelper;

    public PurchaseHelper(Activity act) {
        ctx = act;
        BASE64_PUBLIC_KEY = ctx.getString(R.string.base64Key);
    }

    public interface PurchaseHelperListener {
        void purchaseSucceeded(CatalogEntry c);

        void purchaseFailed(CatalogEntry c);

        void HymnBookPurchasedSuccess(CatalogEntry c, PraiseItem praiseItem);

        void inventorySucceeded(IabResult result, Inventory inventory);
    }

    PurchaseHelperListener listener = null;

    public void setListener(PurchaseHelperListener l) {
        listener = l;
    }

    private void initializeCatalogs() {
        removeAdsForEver = ctx.getString(R.string.skuAdsId);
        removeAdsSubsId = ctx.getString(R.string.skuAdsSubscription);
        skuMusicId = ctx.getString(R.string.skuMusicId);
        skuMusicSubc = ctx.getString(R.string.skuMusicSubcription);
        hymmnBookId = ctx.getString(R.string.skuHymnBook);


        RemoveAdsCatalog = new CatalogEntry(removeAdsForEver, R.string.RemoveAdsForEver, CatalogEntry.Managed.MANAGED);
        RemoveAdsYearly = new CatalogEntry(removeAdsSubsId, R.string.RemoveAdsSubc, CatalogEntry.Managed.SUBSCRIPTION);
        catalogMusic = new CatalogEntry(skuMusicId, R.string.skuMusicId, CatalogEntry.Managed.MANAGED);
        catalogMusicSubcription = new CatalogEntry(skuMusicSubc, R.string.skuAdsSubscription, CatalogEntry.Managed.SUBSCRIPTION);
        UnlockHymnBook = new CatalogEntry(hymmnBookId, R.string.HymnbookPurchase, CatalogEntry.Managed.MANAGED);

        catalogTable = new Hashtable<String, CatalogEntry>();
        // Each put is guarded separately inside one try: a null SKU string from the resources
        // throws, and every entry after the failing put is skipped.
        try {
            catalogTable.put(removeAdsForEver, RemoveAdsCatalog);
            catalogTable.put(removeAdsSubsId, RemoveAdsYearly);
            catalogTable.put(skuMusicId, catalogMusic);
            // A resource value of "NONE" (any case) marks an optional product that is left out of
            // the table, so the purchase and inventory code never looks it up.
            if (!skuMusicSubc.equalsIgnoreCase("NONE")) {
                catalogTable.put(skuMusicSubc, catalogMusicSubcription);
            }
            if (!hymmnBookId.equalsIgnoreCase("NONE"))
            catalogTable.put(hymmnBookId, UnlockHymnBook);
        } catch (Exception e) {
            Log.d(tag, e.toString());
        }
    }

    private String settingKey = null;
    private boolean settingValue = true;

    public void setSettingKeyValue(String key, boolean bValue) {
        settingKey = key;
        settingValue = bValue;
    }

    public void setActiveCatalog(CatalogEntry c) {
        catalog = c;
    }

    public void setupAppBilling() {
        setupAppBillingV3(BASE64_PUBLIC_KEY);
    }

    public void setupAppBillingV3(String base64Key) {
        // Catalogs must exist before the helper is created; the inventory and purchase callbacks
        // read the SKU fields and CatalogEntry objects without null checks.
        initializeCatalogs();
        mHelper = new IabHelper(ctx, base64Key);
        mHelper.enableDebugLogging(false);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(tag, " Result setting up In-app Billing: " + result);
                if (!result.isSuccess()) {
                    Log.d(tag, "Problem setting up In-app Billing: " + result);
                    if (WpUtil.isDebug)
                        Toast.makeText(ctx, "setupAppBillingV3 Problem setting up In-app Billing: " + result, Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> additionalSkuList = new ArrayList<String>();
                additionalSkuList.add(removeAdsForEver);
                additionalSkuList.add(skuMusicId);
                additionalSkuList.add(removeAdsSubsId);
                // Optional SKUs are only queried when set and not "NONE"; the first three are
                // always added, even if null.
                if (skuMusicSubc != null && !skuMusicSubc.equalsIgnoreCase("NONE"))
                    additionalSkuList.add(skuMusicSubc);
                if (hymmnBookId != null && !hymmnBookId.equalsIgnoreCase ("NONE")) {
                    Log.d(tag, "adding HymnBook id: " + hymmnBookId);
                    additionalSkuList.add(hymmnBookId);
                }
                // Inventory results arrive in mQueryFinishedListener; nothing is queried when
                // setup fails, so the handlers below never run in that case.
                mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener);
            }
        });
    }

    public boolean HandleonActivityResult(int requestCode, int resultCode, Intent data) {
        boolean didHandle = false;
        try {
            // Returns false if mHelper is null or throws, so the caller can fall back to its own
            // handling of the result.
            didHandle = mHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.d(tag, "HandleonActivityResult exception " + e.toString());
        }
        Log.d(tag, "handleActivityResult  " + didHandle);
        return didHandle;
    }

    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(tag, "onQueryInventoryFinished result. " + result.getMessage());
            if (WpUtil.isDebug) {
                NetUtils.alert("onQueryInventoryFinished result. " + result.getMessage(), ctx);
            }
            // A failed query still falls through to the listener and to every handler below. The
            // inventory may then be null, and each handler's exception is logged and swallowed.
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
                    // The listener is told before the per-SKU handlers run, so any preferences it
                    // reads may still hold the values from the previous run.
                    listener.inventorySucceeded(result, inventory);
                } catch (Exception ee) {
                    Log.d(tag, "onQueryInventoryFinished call listener " + ee.toString());
                }
            }

            // Each handler has its own try so that one failure does not stop the others. The ads
            // subscription runs before the one-time ads SKU, so a missing one-time purchase resets
            // isAdsLicensed to false even when a subscription was just found.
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

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            boolean alreadyHandled = false;
            int code = result.getResponse();
            Log.d(tag, " mPurchaseFinishedListener  code: " + code);

            if (WpUtil.isDebug) {
                NetUtils.alert("onIabPurchaseFinished code: " + code, ctx);
            }
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            switch (code) {
                // Response 7 means the item is already owned. It is treated as a success: the
                // setting is stored and the listener is told, and alreadyHandled stops the failure
                // dialog below.
                case 7:
                    // Already Purchased
                    String sku = purchase.getSku();
                    if (WpUtil.isDebug) {
                        String mg = "This item was Already Purchased.\nRestoring your previously owned purchase.";
                        NetUtils.alertWithTitle(mg, "Already Owned", ctx);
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

                case -1008:
                    Log.d(tag, "Error code -1008, hiding error msg for now.");
                    // For -1008, debug builds leave alreadyHandled false so the generic failure
                    // dialog still shows. Release builds show only the restart message.
                    if (WpUtil.isDebug) alreadyHandled = false;
                    else {
                        alreadyHandled = true;
                        Toast.makeText(ctx, ctx.getString(R.string.restartAppMsg),
                                Toast.LENGTH_LONG).show();
                    }

                    break;
                // For -1005, alreadyHandled stays false, so the failure dialog and purchaseFailed
                // still run below.
                case -1005:
                    Log.d(tag, "mPurchaseFinishedListener code : -1005");
                    break;
                case 0:
                    if (result.isSuccess()) {
                        sku = purchase.getSku();
                        // update boolean value
                        if (sku.equalsIgnoreCase(RemoveAdsCatalog.sku) || sku.equalsIgnoreCase(skuMusicId)) {
                            if (settingKey != null) {
                                edit.putBoolean(settingKey, settingValue);
                                edit.commit();
                            }
                        }

                        // Subscriptions set the runtime flag and their own preference key, so the
                        // state is known before the next inventory query confirms it.
                        if (sku.equals(RemoveAdsYearly.sku)) {
                            WpUtil.isAdsLicensed = true;
                            edit.putBoolean("adsSubscription", true);
                            edit.commit();
                        } else if (sku.equalsIgnoreCase(skuMusicSubc)) {
                            WpUtil.validMusicLicense = true;
                            edit.putBoolean("MusicSubscription", true);
                            edit.commit();
                        }

                        if (listener != null && catalogTable != null && catalogTable.containsKey(sku))
                            listener.purchaseSucceeded(catalogTable.get(sku));

                        Toast.makeText(ctx, ctx.getString(R.string.restartAppMsg),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
            // Every failure not marked as handled shows one dialog and calls purchaseFailed(null);
            // no catalog entry is passed.
            if (result.isFailure() && !alreadyHandled) {
                Log.d(tag, "OnIabPurchaseFinishedListener Error purchasing: " + result);
                String mg = ctx.getString(R.string.purchaseHasFailedMsg);
                NetUtils.alertWithTitle(mg, ctx.getString(R.string.purchaseHasFailedTitle), ctx);
                if (listener != null)
                    listener.purchaseFailed(null);
            }
        }
    };

    private void handleInventoryListenerForMusicSku(IabResult result, Inventory inventory) {
        // When no purchase is found, the license is cleared and the localized price is cached
        // under the SKU string as the preference key, for display before purchase.
        if (!inventory.hasPurchase(catalogMusic.sku)) {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            WpUtil.validMusicLicense = false;
            // This false value and the cached price are both written by the single commit at the
            // end of this branch.
            edit.putBoolean("validMusicLicense", false);
            Log.d(tag, "Permanent Music License NOT found.");
            SkuDetails skuMusicPrice = inventory.getSkuDetails(catalogMusic.sku);
            if (skuMusicPrice != null) {
                edit.putString(catalogMusic.sku, skuMusicPrice.getPrice());
                if (WpUtil.isDebug) {
                    NetUtils.alert("Music price and sku: " + skuMusicPrice.getPrice() + "\n" + catalogMusic.sku, ctx);
                }
            }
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
        if (!inventory.hasPurchase(RemoveAdsCatalog.sku)) {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            WpUtil.isAdsLicensed = false;
            // Losing the one-time ads purchase also clears the caller's settingKey, whatever value
            // setSettingKey gave it.
            if (settingKey != null)
                edit.putBoolean(settingKey, false);
            edit.putBoolean("islicensed", false);
            Log.d(tag, "No Remove Ads Forever License found.");
            SkuDetails removeAdsForEverPrice = inventory.getSkuDetails(RemoveAdsCatalog.sku);
            if (removeAdsForEverPrice != null) {
                edit.putString(RemoveAdsCatalog.sku, removeAdsForEverPrice.getPrice());
                if (WpUtil.isDebug) {
                    NetUtils.alert("RemoveAds Forever Price: " + removeAdsForEverPrice.getPrice(), ctx);
                }
            }
            edit.commit();
        } else {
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

    private void handleInventoryListenerForAdsSubscription(IabResult result, Inventory inventory) {
        // A found subscription sets isAdsLicensed, but nothing here clears it in the else branch.
        // Clearing it is left to the one-time ads handler.
        if (inventory.hasPurchase(RemoveAdsYearly.sku)) {
            WpUtil.isAdsLicensed = true;
            Log.d(tag, "Ads Subcription Removing Ads Found");
            NetUtils.saveSettings(ctx, "adsSubscription", true);
            if (listener != null)
                listener.purchaseSucceeded(RemoveAdsYearly);
        } else {
            SkuDetails removeAdsYearlyPrice = inventory.getSkuDetails(RemoveAdsYearly.sku);
            if (removeAdsYearlyPrice != null) {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
                SharedPreferences.Editor edit = settings.edit();
                edit.putString(RemoveAdsYearly.sku, removeAdsYearlyPrice.getPrice());

                // The stale subscription flag is removed only when price details came back;
                // without details the old "adsSubscription" value stays.
                if (settings.contains("adsSubscription"))
                    edit.remove("adsSubscription");
                edit.commit();
                if (WpUtil.isDebug)
                    NetUtils.alert("RemoveAds Yearly Price: " + removeAdsYearlyPrice.getPrice() + "\n Sku: " + RemoveAdsYearly.sku, ctx);
            }
            Log.d(tag, "handleInventoryListenerForAdsSubscription no Ads subcription paid found ");
        }

    }

    private void handleInventoryListenerForMusicSubscription(IabResult result, Inventory inventory) {
        if (inventory.hasPurchase(catalogMusicSubcription.sku)) {
            WpUtil.validMusicLicense = true;
            Log.d(tag, "Music Subcription found");
            NetUtils.saveSettings(ctx, "MusicSubscription", true);
            if (listener != null)
                listener.purchaseSucceeded(catalogMusicSubcription);
        } else {
            SkuDetails skuPrice = inventory.getSkuDetails(catalogMusicSubcription.sku);
            if (skuPrice != null) {
                String key = catalogMusicSubcription.sku;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
                SharedPreferences.Editor edit = settings.edit();
                edit.putString(key, skuPrice.getPrice());
                // As with ads, the "MusicSubscription" flag is removed only when the price lookup
                // succeeded.
                if (settings.contains("MusicSubscription"))
                    edit.remove("MusicSubscription");
                edit.commit();
                if (WpUtil.isDebug)
                    NetUtils.alert("Music subscription Price: " + skuPrice.getPrice() + "\n Sku: " + catalogMusicSubcription.sku, ctx);
            }
            Log.d(tag, "handleInventoryListenerForMusicSubscription music subcription paid NOT found ");
        }

    }

    /**
     * The per-book preference key is bookName + "$" + folder of the book passed to
     * makeLevelPurchase. BookToUnlock is reset at the end whatever the result, so a later query
     * without a new purchase writes no book key.
     */
    private void handleInventoryListenerForUnlockLevelSku(IabResult result, Inventory inventory) {
        if (!inventory.hasPurchase(UnlockHymnBook.sku)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            if (BookToUnlock != null)
                edit.putBoolean(BookToUnlock.bookName + "$" + BookToUnlock.folder, false);
            SkuDetails details = inventory.getSkuDetails(UnlockHymnBook.sku);
            if (details != null) {
                edit.putString(UnlockHymnBook.sku, details.getPrice());
                if (WpUtil.isDebug) {
                    NetUtils.alert(UnlockHymnBook.sku + "\n" + details.getPrice(), ctx);
                }
            }
            edit.commit();
            Log.d(tag, "QueryInventoryFinishedListener No purchase found for sku: " + UnlockHymnBook.sku);
        } else {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor edit = settings.edit();
            if (BookToUnlock != null)
                edit.putBoolean(BookToUnlock.bookName + "$" + BookToUnlock.folder, true);
            edit.commit();
            if (WpUtil.isDebug) {
                Toast.makeText(ctx, UnlockHymnBook.sku + " Found user purchase.", Toast.LENGTH_LONG).show();
            }
            // Debug builds consume a managed hymn book purchase.
            if (WpUtil.isDebug && UnlockHymnBook.managed == CatalogEntry.Managed.MANAGED) {
                Purchase p = inventory.getPurchase(UnlockHymnBook.sku);
                mHelper.consumeAsync(p, null);
                Toast.makeText(ctx, "Consuming " + UnlockHymnBook.sku, Toast.LENGTH_LONG).show();
                Log.d(tag, "Consuming " + UnlockHymnBook.sku);
            }
        }
        BookToUnlock = null;
    }

    // Developer payload for purchases: the ANDROID_ID followed by the package name.
    private String getDeviceId() {
        // ANDROID_ID may be null, in which case the string concatenation gives "null" followed by
        // the package name.
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceId += ctx.getPackageName();
        return deviceId;
    }

    public void makePurchaseBySku(String sku) {
        try {
            Log.d(tag, "akePurchaseBySku About to call mHelper.launchPurchaseFlow for sku: " + sku);
            // Request code 10002 must match the one checked when HandleonActivityResult passes the
            // result on to mHelper. The call throws if setup has not created mHelper; that
            // exception is only logged.
            mHelper.launchPurchaseFlow(ctx, sku, 10002, mPurchaseFinishedListener,
                    getDeviceId());
        } catch (Exception e) {
            Log.d(tag, "makePurchaseBySku failed ..." + e.toString());
        }
    }

    /**
     * All books share the single hymn book SKU, so only BookToUnlock tells which book a purchase
     * belongs to. A second call before the first completes replaces it.
     */
    public void makeLevelPurchase(PraiseItem bookToPurchase) {
        Log.d("makeLevelPurchase", "attempting to make purchase:  " + bookToPurchase.title);

        BookToUnlock = bookToPurchase;
        try {
            Log.d("makeLevelPurchase", "About to call mHelper.launchPurchaseFlow for sku: " + UnlockHymnBook.sku);

            mHelper.launchPurchaseFlow(ctx, UnlockHymnBook.sku, 10002, mPurchaseFinishedListener,
                    getDeviceId());
        } catch (Exception e) {
            Log.d("makeLevelPurchase", "Exception: " + e.toString());
        }

    }

    /**
     * After this call mHelper is null. Later purchase calls are caught and logged, and
     * HandleonActivityResult returns false.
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
