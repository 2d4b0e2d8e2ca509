/*
 * Drives AdmobUtil from the app's launcher activity under Robolectric. The tests cover ads
 * initialisation and the consent request, standard and adaptive banners with their size and unit
 * id, the licence switch that stops banners, and banner teardown. AdmobUtil's flags and
 * AppSettings are static and would carry over into later tests, so reset restores them after each
 * one. The banners' settings are read back from AdView's private fields by reflection.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobUtilTest {

    /**
     * Records callback events in order, so the tests can assert exactly which events fired and how
     * often.
     */
    private final List<String> heard = new ArrayList<>();
    private final BannerCallback callback = new BannerCallback() {
        public void onAdClosed() { heard.add("closed"); }
        public void onAdFailedToLoad(String message) { heard.add("failed"); }
        public void onAdImpression() { heard.add("impression"); }
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdOpened() { heard.add("opened"); }
    };

    @After
    public void reset() {
        // Clears the licence, the initialised flag and the consent flag, each of which a test may
        // have changed.
        AdmobUtil.setAdLicensed(false);
        AdmobUtil.initialized = false;
        AppSettings.adsConsentObtained = false;
    }

    @Test
    public void initConsentBannersAndDestroyFromAnActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        AdmobUtil.initializeAds(activity, activity.getString(R.string.ADMOB_APP_ID));
        // initializeAds is expected to set the static initialized flag.
        assertTrue(AdmobUtil.initialized);

        // consent is asked; the platform finds it not required, so no form and nothing saved
        AdmobUtil.requestAdsConsent(activity);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        // Consent is not required here, so no dialog shows, the "AdsConsentIsSet" preference is
        // not written, and adsConsentObtained stays false.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("AdsConsentIsSet"));
        assertFalse(AppSettings.adsConsentObtained);

        AdmobUtil admob = new AdmobUtil(activity);
        LinearLayout layout = new LinearLayout(activity);
        // On a normal-size screen the banner is added as the layout's first child and uses
        // AdSize.BANNER with the adUnit string.
        View banner = admob.createBanner(layout, callback);
        assertSame(banner, layout.getChildAt(0));
        assertEquals(activity.getString(R.string.adUnit), field(banner, "adUnitId"));
        assertSame(AdSize.BANNER, field(banner, "adSize"));

        // The adaptive banner is appended as the second child; on this screen its width equals
        // BANNER's.
        View adaptive = admob.createAdaptiveBanner(layout, callback);
        assertSame(adaptive, layout.getChildAt(1));
        assertEquals(activity.getString(R.string.adUnit), field(adaptive, "adUnitId"));
        assertEquals(AdSize.BANNER.getWidth(), ((AdSize) field(adaptive, "adSize")).getWidth());
        // Each banner reports exactly one load to the callback, and nothing else is heard.
        assertEquals(List.of("loaded", "loaded"), heard);

        // A loaded banner carries response info; destroyBanner is expected to clear it on the
        // adaptive banner.
        assertNotNull(((AdView) adaptive).getResponseInfo());
        admob.destroyBanner();
        assertNull(((AdView) adaptive).getResponseInfo());
    }

    @Test
    @Config(qualifiers = "xlarge-xhdpi")
    public void largeScreenTakesFullBannerAndLicenceAddsNone() throws Exception {
        Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        AdmobUtil admob = new AdmobUtil(activity);
        LinearLayout layout = new LinearLayout(activity);
        // On an xlarge screen createBanner picks AdSize.FULL_BANNER instead of BANNER.
        assertSame(AdSize.FULL_BANNER, field(admob.createBanner(layout, callback), "adSize"));
        // the unmeasured layout takes the full banner's width in dp, whatever the density
        assertEquals(AdSize.FULL_BANNER.getWidth(),
                ((AdSize) field(admob.createAdaptiveBanner(layout, callback), "adSize")).getWidth());

        // Once ads are licensed, both create calls return null and add nothing: the layout keeps
        // its two banners, and the callback has heard only their two loads.
        AdmobUtil.setAdLicensed(true);
        assertNull(admob.createBanner(layout, callback));
        assertNull(admob.createAdaptiveBanner(layout, callback));
        assertEquals(2, layout.getChildCount());
        assertEquals(List.of("loaded", "loaded"), heard);
    }

    /** The stand-in AdView keeps what the app set on it in private fields and has no getters. */
    private static Object field(Object adView, String name) throws Exception {
        // getDeclaredField finds only fields declared on AdView itself, and setAccessible lets a
        // private one be read.
        Field f = AdView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(adView);
    }
}
