/*
 * Builds promotion rows from the listing shipped with the app and checks their text, icon,
 * rotation and click targets. Each buildAdView call adds one row to the container and returns the
 * container. The next index is kept in the int setting "SamEznAdCount_", so a new builder
 * continues from a saved value.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoAdsBuilderTest {

    @Test
    public void rowsRotateThroughTheListingWrapAndOpenTheMarketPage() {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        PromoAdsBuilder promo = new PromoAdsBuilder(activity, false);
        LinearLayout container = new LinearLayout(activity);

        // The fourth title repeats the first: after the third row the rotation wraps back to the
        // first app.
        String[] titles = {"Daily Verses", "Prayer Journal", "Choir Practice", "Daily Verses"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(container, promo.buildAdView(container));
            assertEquals(titles[i], ((TextView) container.getChildAt(i).findViewById(R.id.adTitle)).getText().toString());
        }
        View first = container.getChildAt(0);
        assertEquals("A verse for every day of the year",
                ((TextView) first.findViewById(R.id.adMessage)).getText().toString());
        ImageView icon = first.findViewById(R.id.adIcon);
        assertNotNull(icon.getDrawable());

        // Tapping the row and tapping its icon both open the first app's page.
        first.performClick();
        assertEquals("market://details?id=com.example.promo1",
                shadowOf(activity).getNextStartedActivity().getDataString());
        icon.performClick();
        assertEquals("market://details?id=com.example.promo1",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void amazonBuildOpensAmazonPageAndStaleIndexWraps() {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        // 7 lies past the listing's end, so the build wraps to the first app and stores 1 as the
        // next index.
        NetUtils.saveIntSetting(activity, "SamEznAdCount_", 7);
        PromoAdsBuilder promo = new PromoAdsBuilder(activity, true);
        LinearLayout container = new LinearLayout(activity);
        promo.buildAdView(container);
        View row = container.getChildAt(0);
        assertEquals("Daily Verses", ((TextView) row.findViewById(R.id.adTitle)).getText().toString());
        assertEquals(1, NetUtils.getIntSetting(activity, "SamEznAdCount_", 0));

        row.findViewById(R.id.adIcon).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.amazon.com/gp/mas/dl/android?p=com.example.promo1", opened.getDataString());

        // a missing listing leaves no app to show: no row is added
        promo.listingFileName = "no_such_listing.txt";
        promo.loadPromoListing();
        assertEquals(container, promo.buildAdView(container));
        assertEquals(1, container.getChildCount());
    }
}
