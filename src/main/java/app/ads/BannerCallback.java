/*
 * Receives banner lifecycle events that AdmobUtil's ad listeners forward.
 */
package app.ads;

public interface BannerCallback {


    void onAdClosed();

    void onAdFailedToLoad(String message);

    void onAdImpression();

    void onAdLoaded();

    void onAdOpened();

}
