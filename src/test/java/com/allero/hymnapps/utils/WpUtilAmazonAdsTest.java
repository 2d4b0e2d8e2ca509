/*
 * Checks that getAmazonAdsView, with the key setup that ships in the app, adds no view and returns
 * null. It also checks that the call clears a stale amazonAppKey. reset restores both static
 * fields after each test, so leftover values cannot reach other tests.
 */
package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.LinearLayout;

import com.allero.hymnapps.WorshipandPraisesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WpUtilAmazonAdsTest {

    private static final String store = WpUtil.amazonStore;

    @After
    public void reset() {
        WpUtil.amazonAppKey = null;
        WpUtil.amazonStore = store;
    }

    @Test
    public void shippedNoneKeyAddsNoAmazonBanner() {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        WpUtil.amazonAppKey = "left over";

        assertNull(WpUtil.getAmazonAdsView(layout, activity));
        assertNull(WpUtil.amazonAppKey);
        assertEquals(0, layout.getChildCount());
        // A null layout also gives null.
        assertNull(WpUtil.getAmazonAdsView(null, activity));
    }
}
