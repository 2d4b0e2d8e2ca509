/*
 * Runs purchases end to end from the launcher activity: PurchaseHelper is set up, WpUtil's store
 * popups are opened, and their buttons are pressed by click or by real touch. Prices and owned
 * products are fed in through IabHelper's static calls before or after setup. setUp and tearDown
 * reset that static store and the two WpUtil licence flags, so no test sees another's state. The
 * listener turns each callback into a string, so the order of inventory, success and failure
 * events can be asserted.
 */
package com.allero.billing.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allero.hymnapps.R;
import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.hymnapps.utils.WpUtil;
import com.allero.praiseenginelib.PraiseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.Product;

/**
 * Purchases from an Activity through PurchaseHelper, the billing stand-in and WpUtil's store popups.
 * The stand-in answers unpaid; only this test's own IabHelper calls make a product owned or priced.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {

    private Activity activity;
    private PurchaseHelper helper;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        // The flags start as true so the tests can see billing setup clear them when nothing is
        // owned.
        IabHelper.reset();
        WpUtil.isAdsLicensed = true;
        WpUtil.validMusicLicense = true;
    }

    @After
    public void tearDown() {
        IabHelper.reset();
        WpUtil.isAdsLicensed = false;
        WpUtil.validMusicLicense = false;
    }

    /** Starts the app's activity and sets up PurchaseHelper there, as a screen of the app does. */
    private void setUpBilling() {
        activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        helper = new PurchaseHelper(activity);
        helper.setListener(new PurchaseHelper.PurchaseHelperListener() {
            public void purchaseSucceeded(Product c) { told.add("succeeded " + c.productId); }
            // A failure with no product records "failed null", which the assertions count.
            public void purchaseFailed(Product c) { told.add("failed " + c); }
            public void HymnBookPurchasedSuccess(Product c, PraiseItem praiseItem) { }
            public void inventorySucceeded(IabResult result, Inventory inventory) { told.add("inventory"); }
        });
        // The inventory query made during setup reports "inventory" first and sets the licence
        // flags from what is owned.
        helper.setupAppBilling();
    }

    /**
     * true opens the all-feature store, false the remove-ads popup; both are anchored at the
     * content view and must be showing afterwards.
     */
    private PopupWindow open(boolean allFeatures) {
        if (allFeatures)
            WpUtil.showAllFeaturePurchase(activity, activity.findViewById(android.R.id.content), null, null, helper);
        else
            WpUtil.showRemoveAdsPurchase(activity, activity.findViewById(android.R.id.content), null, null, helper);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static Button button(PopupWindow popup, int id) {
        return (Button) popup.getContentView().findViewById(id);
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Touches a button at its centre, as a finger does: down and up dispatched to the popup window's root view. */
    private static void touch(PopupWindow popup, Button button) {
        View root = popup.getContentView().getRootView();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Requires the button to be laid out at full height inside the popup's root, since a touch
        // is delivered by position while performClick skips layout.
        assertTrue(button.getHeight() >= button.getMinimumHeight() && at[1] + button.getHeight() <= root.getHeight());
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idles the looper so the click handlers and any dialogs they post run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyBuyButtonOfTheStorePopupEndsUnpaidWithTheFailedDialog() {
        IabHelper.setPrice("remove_ads_forever", "$4.99");
        IabHelper.setPrice("remove_ads_yearly", "$1.99");
        IabHelper.setPrice("music_addon", "$2.99");
        setUpBilling();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertFalse(WpUtil.isAdsLicensed);
        assertFalse(WpUtil.validMusicLicense);
        // Reading with default true shows that setup actually wrote false, not that the keys are
        // missing.
        assertFalse(prefs.getBoolean("islicensed", true));
        assertFalse(prefs.getBoolean("validMusicLicense", true));

        PopupWindow popup = open(true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] buys = {R.id.butBuyRmAdsForEver, R.id.butRmAdsSubsc, R.id.butMusicAddon, R.id.butMusicSubsc};
        for (int id : buys) {
            Button buy = button(popup, id);
            assertTrue(buy.isEnabled() && buy.getText().toString().endsWith(activity.getString(R.string.Buy)));
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            // The music subscription button is pressed by a real touch to prove it can be reached
            // inside the popup; the others use performClick.
            if (id == R.id.butMusicSubsc)
                touch(popup, buy);
            else
                buy.performClick();
            AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
            // Each press must open a new failed-purchase dialog, not leave the earlier one as the
            // latest.
            assertNotSame(before, failed);
            assertTrue(failed.isShowing());
            assertEquals(activity.getString(R.string.purchaseHasFailedTitle), shadowOf(failed).getTitle().toString());
            assertEquals(activity.getString(R.string.purchaseHasFailedMsg), message(failed));
        }
        // One inventory report followed by four failures with no product: one for each buy button.
        assertEquals("[inventory, failed null, failed null, failed null, failed null]", told.toString());
        // The dismiss button is also touched for real, and closing the popup changes neither
        // licence preference.
        touch(popup, button(popup, R.id.butPopupDismiss));
        assertFalse(popup.isShowing());
        assertFalse(prefs.getBoolean("islicensed", true));
        assertFalse(prefs.getBoolean("validMusicLicense", true));
    }

    @Test
    public void pricesSetOnTheStoreShowBeforeBuyAndTheNoneProductIsNotQueried() {
        IabHelper.setPrice("remove_ads_forever", "$4.99");
        IabHelper.setPrice("remove_ads_yearly", "$1.99");
        IabHelper.setPrice("music_addon", "$2.99");
        IabHelper.setPrice("NONE", "$9.99");
        setUpBilling();
        String buy = activity.getString(R.string.Buy);

        PopupWindow removeAds = open(false);
        // A price cached by setup is shown before the Buy label, with one space between.
        assertEquals("$4.99 " + buy, button(removeAds, R.id.butBuyRmAdsForEver).getText().toString());
        assertEquals("$1.99 " + buy, button(removeAds, R.id.butRmAdsSubsc).getText().toString());
        removeAds.dismiss();

        PopupWindow store = open(true);
        assertEquals("$4.99 " + buy, button(store, R.id.butBuyRmAdsForEver).getText().toString());
        assertEquals("$2.99 " + buy, button(store, R.id.butMusicAddon).getText().toString());
        // skuMusicSubcription says NONE: it is left out of the query, so no price is cached for it.
        assertEquals(buy, button(store, R.id.butMusicSubsc).getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("NONE"));
    }

    @Test
    public void aPurchaseTheStoreAlreadyOwnsIsRestoredAndThePopupSaysOwned() {
        setUpBilling();
        PopupWindow popup = open(false);
        // The purchase becomes owned after the popup opens, so pressing buy restores it instead of
        // failing.
        IabHelper.addOwnedPurchase("remove_ads_forever");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        button(popup, R.id.butBuyRmAdsForEver).performClick();

        // No new dialog appears; the listener hears success, and "islicensed" is saved as true.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[inventory, succeeded remove_ads_forever]", told.toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("islicensed", false));
        popup.dismiss();
        // A reopened popup shows the product as owned, with its button disabled.
        Button forever = button(open(false), R.id.butBuyRmAdsForEver);
        assertEquals(activity.getString(R.string.owned), forever.getText().toString());
        assertFalse(forever.isEnabled());
    }

    @Test
    public void ownedPurchasesFoundByTheQueryLicenceTheProducts() {
        IabHelper.addOwnedPurchase("remove_ads_forever");
        IabHelper.addOwnedPurchase("music_addon");
        // Cleared so that the setup query alone must set both flags.
        WpUtil.isAdsLicensed = false;
        WpUtil.validMusicLicense = false;
        setUpBilling();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(WpUtil.isAdsLicensed && WpUtil.validMusicLicense);
        assertTrue(prefs.getBoolean("islicensed", false) && prefs.getBoolean("validMusicLicense", false));

        PopupWindow store = open(true);
        Button forever = button(store, R.id.butBuyRmAdsForEver);
        assertEquals(activity.getString(R.string.owned), forever.getText().toString());
        // Owning the forever product also disables the subscription button.
        assertFalse(forever.isEnabled() || button(store, R.id.butRmAdsSubsc).isEnabled());
        button(store, R.id.butMusicAddon).performClick();
        // Pressing the owned music add-on shows the valid-licence message instead of starting a
        // purchase.
        assertEquals(activity.getString(R.string.validLicenseMsg), message(ShadowAlertDialog.getLatestAlertDialog()));
        WpUtil.initiateRemoveAdsForEverPurchase(activity, helper);
        assertEquals(activity.getString(R.string.AdsAlreadyPurchaseMsg), message(ShadowAlertDialog.getLatestAlertDialog()));
        // Neither already-owned path reported a failure.
        assertFalse(told.contains("failed null"));
    }
}
