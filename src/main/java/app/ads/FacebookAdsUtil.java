/*
 * Builds Facebook Audience Network banner views without loading them; the caller must call loadAd
 * on the returned view. If the constructor was told the network is not yet initialized, it is
 * initialized on the first banner. The AppSettings debug flag switches in test settings, a fixed
 * placement and a visible layout.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.allero.sdahymnal.R;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import app.util.NetUtils;

public class FacebookAdsUtil {

    private static String TAG = "FacebookAdsCls";

    boolean initialized = false;
    Activity activity = null;

    public FacebookAdsUtil(Activity activity, boolean initialized) {
        this.activity = activity;
        this.initialized = initialized;
    }


    /**
     * Returns null, before any initialization, when the placement id resource is none in any case.
     */
    public AdView  createFacebookBanner(LinearLayout layout, AdListener adListener) {

        String placementId = activity.getString(R.string.FacebookAdsID);

        Log.d(TAG, "Obtained Facebook Placement ID: " + placementId);
       if (placementId.equalsIgnoreCase("none")) {
           Log.d(TAG,"PlacementID for Facebook Ads is NONE, cannot create adview");
            return null;
        }

        if (!initialized) InitializeAudienceNetwork();

        AdView adView;
        if (AppSettings.isDebug) {
            adView = new AdView(activity, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        } else {


            // Large and extra-large screens get the 90 dp banner, all others 50 dp; in debug the
            // 50 dp size is used on every screen.
            if (NetUtils.isXLargeScreen(activity) || NetUtils.isLargeScreen(activity)) {

                adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_90);
            } else {
                adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
            }
        }

        layout.addView(adView);

        Log.d(TAG,"Facebook Adview is added to layout.");

        // Only debug mode forces the layout visible; otherwise its visibility is left to the
        // caller.
        if (AppSettings.isDebug) {
            layout.setVisibility( View.VISIBLE);
            Log.d(TAG,"Set Layout visible....");
        }


        Log.d(TAG,"Facebook banner created, but must explicitly be called using loadAd(...)");

        return adView;

    } // end of createFacebookBanner(...)


    /**
     * Debug-only settings are applied before initialize so they take effect for it. The flag then
     * stops later banners from this instance from initializing again.
     */
    public void InitializeAudienceNetwork() {

        Log.d(TAG,"InitializeFacebookAudience() Calling AudienceNetwork Initialize make sure context is not null");

        if (AppSettings.isDebug) {
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

            // Enable Facebook Audience Network logs
            AdSettings.turnOnSDKDebugger(activity);
            AdSettings.addTestDevice("ce8b44de-b320-46dd-835f-97d3706e0c53");

            Log.d(TAG, "isDebug True added Test Device to Facebook Ads SDK.");
        }

        AudienceNetworkAds.initialize(activity);
        initialized = true;
        Log.d(TAG,"InitializeFacebookAudience() " + initialized);

    } // end of InitializeAudienceNetwork()

}
