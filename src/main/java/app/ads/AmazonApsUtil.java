/*
 * Requests Amazon APS banner bids and feeds them into either IronSource or AdMob mediation.
 * initializeAps registers the app id with IronSource declared as the mediating network.
 * createIronSourceBanner then fetches a bid and passes its price data to IronSource as network
 * data without building a view. createApsAdmobBanner builds an AdMob AdView whose request carries
 * the APS slot as custom-event extras. A slot or app id resource equal to none, in any case, turns
 * the matching path off, and the per-instance adLicensed flag stops both banner paths.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.SDKUtilities;
import com.allero.sdahymnal.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

import app.util.NetUtils;

public class AmazonApsUtil {

    private static String TAG = "AmazonAPSAdUtil";

    private Activity activity = null;
    private boolean adLicensed = false;

    private static boolean apsInitialized = false;


    public AmazonApsUtil(Activity activity ) {
        this.activity = activity;

    }

    /**
     * Returns before any registration when the app id resource is none; apsInitialized is set just
     * before the SDK calls.
     */
    public static void initializeAps(Activity activity) {

        String appId = activity.getString(R.string.AMAZON_APS_APP_ID);
        if (appId.equalsIgnoreCase("none") ) {
            Log.d(TAG, "initializeAPSAnyOther no Amazon APS id found, cannot initialize");
            return;
        }
        Log.d(TAG, "initializeAPSIronSource() AMAZON_APS_APP_ID: " + appId);

        apsInitialized = true;
        AdRegistration.getInstance(appId, activity);
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.IRON_SOURCE));
        AdRegistration.setMRAIDSupportedVersions(new String[] {"1.0", "2.0", "3.0"});
    }

    /**
     * Uses the 320x50 slot by default and the 728x90 slot on large or extra-large screens, then
     * requests one bid of that size.
     */
    public void createIronSourceBanner(LinearLayout adViewLayout, BannerCallback listener) {

        String slotId = activity.getString(R.string.AMAZON_APS_BannerSlot_ID);

        if (slotId.equalsIgnoreCase("none")) {
            Log.d(TAG, "APS CreateAdBanner Slot ID cannot be none, exiting");
            return;
        }

        if (adLicensed) {
            Log.d(TAG, "Ads License is found, exiting");
            return;
        }

        Log.d(TAG, "Amazon APS, IronSource, CreateAdBannerIronSource() starting slotId " + slotId);

        int width = 320;
        int height = 50;

        if (NetUtils.isLargeScreen(activity) || NetUtils.isXLargeScreen(activity)) {
            slotId = activity.getString(R.string.AMAZON_APS_Banner728x90_ID);
            width = 728;
            height = 90;
        }

        Log.d(TAG, "screen size: w:" + width + " h:" + height + " slotId: " + slotId);

        DTBAdRequest loader = new DTBAdRequest();
        // slotId is reassigned above, so it is not effectively final and the callback cannot
        // capture it; this copy can.
        String bannerSlotId = slotId;
        loader.setSizes(new DTBAdSize(width, height, slotId));
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {

                Log.d(TAG, "CreateAdBannerIronSource() onFailure adError: " + adError.getMessage());

            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {

                Log.d(TAG, "CreateAdBannerIronSource() onSuccess BidId: " + dtbAdResponse.getBidId() );

                // The license is checked again because it may be set while the bid request is
                // still pending.
                if (!adLicensed) {
                    JSONObject jo = new JSONObject();

                    try {

                        jo.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse));
                        jo.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse));
                        jo.put("uuid", bannerSlotId);

                        // Only the first returned ad size is reported. An empty ad list throws
                        // here and lands in the catch, so no network data is sent.
                        DTBAdSize dtbAdSize = dtbAdResponse.getDTBAds().get(0);

                        jo.put("width", dtbAdSize.getWidth());
                        jo.put("height", dtbAdSize.getHeight());


                        JSONObject networkData = new JSONObject();

                        // The bid object is keyed by IronSource's banner ad unit name and
                        // registered under the network name APS.
                        networkData.put(com.ironsource.mediationsdk.IronSource.AD_UNIT.BANNER.toString(), jo);

                        com.ironsource.mediationsdk.IronSource.setNetworkData("APS", networkData);

                    } catch (Exception ex) {
                        Log.d(TAG, "CreateAdBannerIronSource() onSuccess Json data failed " + ex.toString() );

                    }
                }
            }
        }); // end of new DTBAdRequest()
    }




    /**
     * Large and extra-large screens are handled separately here. A large screen gets a FULL_BANNER
     * view but still bids on the 320x50 slot, an extra-large screen gets LEADERBOARD with the
     * 728x90 slot, and anything else gets BANNER at 320x50. Unlike the IronSource path, the
     * license is checked before the slot id.
     */
    public void createApsAdmobBanner(LinearLayout adViewLayout ) {

        if (adLicensed) {
            Log.d(TAG, "Ads License is found, exiting");
            return;
        }


        String slotId = activity.getString(R.string.AMAZON_APS_BannerSlot_ID);
        if (slotId.equalsIgnoreCase("none") ) {
            Log.d(TAG, "APS CreateAdBanner Slot ID cannot be none, exiting");
            return;
        }

        Log.d(TAG, "CreateApsAdmobBanner() slotID: " + slotId);

        int width = 320;
        int height = 50;

        AdView adView = new AdView(activity);
        if (NetUtils.isLargeScreen(activity) && !NetUtils.isXLargeScreen(activity)) {

            adView.setAdSize(AdSize.FULL_BANNER);
            width = 320;
            height = 50;
        } else if (NetUtils.isXLargeScreen(activity)) {

            adView.setAdSize(AdSize.LEADERBOARD);
            slotId = activity.getString(R.string.AMAZON_APS_Banner728x90_ID);
            width = 728;
            height = 90;
        } else {
            adView.setAdSize(AdSize.BANNER);
            width = 320;
            height = 50;
        }


        String actualUnitId = activity.getResources().getString(R.string.adUnit);

        adView.setAdUnitId(actualUnitId);

        // The bundle carries the APS slot and size, which the APS custom event adapter reads when
        // AdMob mediation calls it.
        Bundle adMobExtras = DTBAdUtil.createAdMobBannerRequestBundle(slotId, width, height);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(APSAdMobCustomEvent.class, adMobExtras)
                .build();


        adViewLayout.addView(adView);

        adView.loadAd(adRequest);
    }

    /**
     * Applies to later banner calls and to IronSource bids still in flight, since their callback
     * re-reads the field.
     */
    public void setAdLicensed(boolean licensed) {

        this.adLicensed = licensed;

    }

}
