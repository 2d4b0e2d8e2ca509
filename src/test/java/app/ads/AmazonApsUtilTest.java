/*
 * Confirms that with the "none" ids shipped in the resources, AmazonApsUtil initialises without
 * error and neither banner method adds a view or calls back.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmazonApsUtilTest {

    @Test
    public void shippedNoneIdsRegisterNothingAndAddNoBanner() {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        // Both ids are asserted first, so this test fails loudly if real ids are configured rather
        // than passing for the wrong reason.
        assertEquals("none", activity.getString(R.string.AMAZON_APS_APP_ID));
        assertEquals("none", activity.getString(R.string.AMAZON_APS_BannerSlot_ID));
        AmazonApsUtil.initializeAps(activity);

        List<String> heard = new ArrayList<>();
        AmazonApsUtil aps = new AmazonApsUtil(activity);
        LinearLayout layout = new LinearLayout(activity);
        // Every callback records its event, so any callback at all would leave the list non-empty.
        aps.createIronSourceBanner(layout, new BannerCallback() {
            public void onAdClosed() { heard.add("closed"); }
            public void onAdFailedToLoad(String message) { heard.add("failed"); }
            public void onAdImpression() { heard.add("impression"); }
            public void onAdLoaded() { heard.add("loaded"); }
            public void onAdOpened() { heard.add("opened"); }
        });
        aps.createApsAdmobBanner(layout);

        // Both banner methods leave the layout empty, and no callback has been made.
        assertEquals(0, layout.getChildCount());
        assertTrue(heard.isEmpty());
    }
}
