/*
 * Shows Google Mobile Ads banners and runs the User Messaging Platform consent flow. The static
 * flags debug, initialized and adLicensed are shared by every instance. initializeAds starts the
 * SDK and sets initialized only from its completion callback. requestAdsConsent fetches the
 * consent status and, when a form exists, hands off to showConsentForm, which stores the user's
 * answer in default shared preferences. Each instance wraps one Activity: createBanner or
 * createAdaptiveBanner builds an AdView, attaches it to the given layout, forwards its events to a
 * BannerCallback and starts loading, and destroyBanner tears down the most recent one.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

import com.allero.sdahymnal.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.util.NetUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AdmobUtil {

    private static String TAG = "AdmobUtil";

    /**
     * When true, requestAdsConsent forces the EEA debug geography and registers this device as a
     * test device. It is read at request time, so setDebug must run before consent is requested.
     */
    private static boolean debug = false;
    /**
     * Set only by the SDK initialization completion callback. While it is still false, the banner
     * methods just log and go on creating the banner.
     */
    static boolean initialized = false;
    /**
     * Static, so a single setAdLicensed call affects every instance. While true, both create
     * methods return null without touching the layout.
     */
    static boolean adLicensed = false;

    /**
     * Holds the banner from the latest create call. Each call overwrites it, so destroyBanner only
     * reaches the most recent banner.
     */
    private AdView adView = null;
    private BannerCallback listener = null;
    Activity activity = null;


    InterstitialAd interstitialAd = null;


    public AdmobUtil(Activity activity) {
        this.activity = activity;

        String appAdMobID = activity.getString(R.string.ADMOB_APP_ID);
    }



    /**
     * Consent info is requested asynchronously. The status logged at the end is therefore read
     * before the success or failure listener runs and may not yet reflect this update.
     */
    public static void requestAdsConsent(Activity activity) {

        ConsentRequestParameters consentRequest;

        if (debug) {
            Log.d(TAG, "GetAdsConsentInformation in debug mode");

            // In debug mode the consent SDK acts as if the device were in the EEA, and the value
            // from getAndroidId is registered as a test device id, so the form can appear outside
            // that region.
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(getAndroidId(activity))
                    .build();
            consentRequest = new ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build();
        } else {
            consentRequest = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
        }


        Log.d(TAG, "GetAdsConsentInformation() Calling UserMessagingPlatform.getConsentInformation(act)");

        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        consentInformation.requestConsentInfoUpdate(activity, consentRequest, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {

                // Only an available form leads to showConsentForm; otherwise the flow ends here
                // and neither the preference nor AppSettings is touched.
                if (consentInformation.isConsentFormAvailable() ) {
                    Log.d(TAG, "ConsentForm is Available");
                    showConsentForm(activity, consentInformation);
                } else {
                    Log.d(TAG, "ConsentFormNotAVailable, cannot show consent Form");
                }
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                // Failures are only logged; nothing retries and the stored consent preference is
                // left unchanged.
                Log.d(TAG, "onConsentInfoUpdateFailure() " + formError.getMessage());
            }
        });

        Log.d(TAG,"Getting Consent Status: " + consentInformation.getConsentStatus());
    }


    /**
     * Computes an anchored adaptive banner size from the layout's width in dp. Example: a layout
     * measured at 1080 px on a density of 2.625 gives 1080 / 2.625 = 411.4, truncated to 411 dp. A
     * layout not yet laid out reports 0, so the default banner width for the screen class is
     * converted to pixels and used instead.
     */
    private com.google.android.gms.ads.AdSize computeAdSize(LinearLayout layout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }

        // If the ad hasn't been laid out, default to the standard banner width for the screen size.
        int defaultWidthDp;
        // Large and extra-large screens default to the FULL_BANNER width (468 dp), all others to
        // BANNER (320 dp).
        if (NetUtils.isLargeScreen(activity) || NetUtils.isXLargeScreen(activity)) {
            defaultWidthDp = com.google.android.gms.ads.AdSize.FULL_BANNER.getWidth();
        } else {
            defaultWidthDp = com.google.android.gms.ads.AdSize.BANNER.getWidth();
        }

        int adWidthPixels = layout.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = NetUtils.dpToPx(activity, defaultWidthDp);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels/density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    /**
     * Reads the device's Settings.Secure ANDROID_ID; within this class it serves only as the test
     * device id in debug consent requests.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Initialization completes asynchronously, so initialized stays false until the listener
     * fires. An exception thrown by the initialize call itself is logged and swallowed, leaving
     * the flag false.
     */
    public static void initializeAds(Context context, String appId) {

        try {
            MobileAds.initialize(context,

                    new OnInitializationCompleteListener() {

                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            Log.d(TAG, "Admob Mobile Ads SDK Initialized");

                            initialized = true;
                            // Test devices are set only after initialization completes, so the
                            // configuration applies to ad requests made from then on.
                            configureTestDevices(context);

                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                            for (String adapterClass : statusMap.keySet()) {
                                AdapterStatus status = statusMap.get(adapterClass);

                                Log.d(TAG, String.format(
                                        "Adapter name: %s, Description: %s, Latency: %d",

                                        adapterClass, status.getDescription(), status.getLatency()));
                            }

                        } // end of onInitializationComplete()

                    }); //end of listener


        } catch (Exception ex) {

            Log.d(TAG, "Admob initialize() failed: " + ex.toString());
        }

    } // end of initializeAds()



    /**
     * Loads the consent form and shows it only when the status is REQUIRED; otherwise the loaded
     * form is not shown. After dismissal the status is read again to decide what to persist.
     */
    public static void showConsentForm(Activity activity, ConsentInformation consentInformation) {

        UserMessagingPlatform.loadConsentForm(activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {

                                    // OBTAINED writes AdsConsentIsSet true and raises the static
                                    // AppSettings flag. Any other status, including a dismissal
                                    // with an error, writes false and leaves the AppSettings flag
                                    // as it was.
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                        Log.d(TAG, "Ads Consent obtained.");
                                        saveBooleanPreference(activity, "AdsConsentIsSet", true);
                                        AppSettings.adsConsentObtained = true;
                                     } else {
                                        saveBooleanPreference(activity, "AdsConsentIsSet", false);
                                    }

                                    Log.d(TAG, "onConsentFormDismissed( ) ");
                                }
                            });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.d(TAG, "onConsentFormLoadFailure() forError: " + formError.getMessage());

                    }
                }
        );
    } // end of showConsentForm()


	/**
	 * commit writes synchronously and returns whether the write succeeded; the consent code here
	 * ignores that result.
	 */
	public static boolean saveBooleanPreference(Context context, String key, boolean value) {

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		return editor.commit();
	} // end of saveBooleanPreference()


    /**
     * Affects only banners created afterwards; a banner already shown is not removed.
     */
    public static void setAdLicensed(boolean license) {
        adLicensed = license;
    }

    public static void setDebug (boolean vDebug) {
        debug = vDebug;
        Log.d(TAG, "isDebug set to " + vDebug);
    }


    /**
     * Replaces the SDK's global request configuration with one listing a single fixed test device
     * id, which then applies to every later ad request.
     */
    private static void configureTestDevices(Context context) {

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

        List<String> testDeviceIds = Arrays.asList("A7EDFF6073D11F9F2DCE34442717ED0D");

        builder.setTestDeviceIds(testDeviceIds);

        RequestConfiguration conf = builder.build();
        MobileAds.setRequestConfiguration(conf);
    }


    /**
     * Creates a banner whose size adapts to the layout width and returns it. Closed, failed,
     * impression, loaded and opened events go to the given callback, which may be null; clicks are
     * only logged. Returns null with nothing added when adLicensed is true.
     */
    public View createAdaptiveBanner(LinearLayout adViewLayout, BannerCallback listener) {

        if (!initialized) {
            Log.d(TAG, "CreateAdaptiveBanner() Admob Mobile SDK is not initialized, continuing anyway");
        }

        if (adLicensed) {
            Log.d(TAG, "Admob CreateAdaptiveBanner, found Adlicense, returning");
            return null;
        }

        Log.d(TAG, "Using CreateAdaptiveBanner(...)");

        adView = new AdView(activity);

        // The size is read from the layout's current width, so a call made before the layout is
        // measured falls back to the default width in computeAdSize.
        adView.setAdSize(computeAdSize(adViewLayout));

        String actualUnitId = activity.getResources().getString(R.string.adUnit);

        adView.setAdUnitId(actualUnitId);

        // The view is attached before loading so it appears in place as soon as the ad arrives.
        adViewLayout.addView(adView);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                Log.d(TAG, "CreateAdaptiveBanner() Admob Ad clicked");
           }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "CreateAdaptiveBanner() Admob Ad Closed");
                if (listener != null) listener.onAdClosed();

           }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "CreateAdaptiveBanner()  Admob onAdFailedToLoad error: " + adError.getMessage());
                if (listener != null) listener.onAdFailedToLoad( adError.getMessage());

            }

            @Override
            public void onAdImpression() {

                Log.d(TAG, "CreateAdaptiveBanner() Admob onAdImpression()");
                if (listener != null) listener.onAdImpression();
           }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "CreateAdaptiveBanner() AdMob onAdLoaded()");
                if (listener != null) listener.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "CreateAdaptiveBanner() Admob onAdOpened()");
                if (listener != null) listener.onAdOpened();
           }

            }); // end adView.setAdListener


            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);

            return adView;
    }


    /**
     * Creates a fixed-size banner: FULL_BANNER on large or extra-large screens, BANNER otherwise.
     * Unlike the adaptive variant, only failed, impression and loaded events reach the callback;
     * clicks, opens and closes are just logged.
     */
    public View createBanner(LinearLayout adViewLayout, BannerCallback listener) {

        if (!initialized) {
            Log.d(TAG, "Admob Mobile SDK is not initialized, Continuing anyway");
        }

        if (adLicensed) {
            Log.d(TAG, "Admob CreateBanner, found Adlicense, returning");
            return null;
        }

        adView = new AdView(activity);


        if (NetUtils.isLargeScreen(activity) || NetUtils.isXLargeScreen(activity)) {
            adView.setAdSize(com.google.android.gms.ads.AdSize.FULL_BANNER);

        } else {
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        }


        String actualUnitId = activity.getResources().getString(R.string.adUnit);

        adView.setAdUnitId(actualUnitId);

        adViewLayout.addView(adView);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                Log.d(TAG, "Admob Ad clicked");
           }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "Admob Ad Closed");



           }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "Admob onAdFailedToLoad error: " + adError.getMessage());
                if (listener != null) listener.onAdFailedToLoad( adError.getMessage());

            }

            @Override
            public void onAdImpression() {

                Log.d(TAG, "Admob onAdImpression()");
                if (listener != null) listener.onAdImpression();

            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "AdMob onAdLoaded()");


                try {
                    // Reads which mediation adapter served the ad, for logging only. Any exception
                    // here is swallowed, so the callback's onAdLoaded below still runs.
                    String adapterClassName = adView.getResponseInfo().getMediationAdapterClassName();

                    Log.d(TAG, "Banner adapter class name: " + adapterClassName);
                } catch (Exception ex) {

                }

                if (listener != null) listener.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "Admob onAdOpened()");



           }

        }); // end adView.setAdListener


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        return adView;
    }

    /**
     * Clears and destroys only the banner from the latest create call. The view stays in the
     * layout it was added to, and the field keeps its reference.
     */
    public void destroyBanner() {

        if (adView != null) {

            adView.removeAllViews();
            adView.destroy();
        }
    }


} // end of class
