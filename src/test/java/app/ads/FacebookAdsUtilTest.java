/*
 * Confirms that with the "none" Facebook placement id, FacebookAdsUtil creates no banner, adds
 * nothing to the layout and never initialises.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.LinearLayout;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsUtilTest {

    @Test
    public void shippedNonePlacementAddsNoBannerAndInitializesNothing() {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        assertEquals("none", activity.getString(R.string.FacebookAdsID));
        FacebookAdsUtil facebook = new FacebookAdsUtil(activity, false);
        LinearLayout layout = new LinearLayout(activity);

        // A null callback is accepted here because no banner is built.
        assertNull(facebook.createFacebookBanner(layout, null));
        assertEquals(0, layout.getChildCount());
        // initialized stays false, so the "none" id must stop the SDK setup as well as the banner.
        assertFalse(facebook.initialized);
    }
}
