/* Stand-in for Google Mobile Ads' AdView: a plain FrameLayout that shows no ad; loadAd reports
 * back through the AdListener set on it (loaded when size and unit id are set, else failed). */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The library throws IllegalStateException here; the stub reports a load failure.
        if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError("The ad size and ad unit id must be set before loadAd"));
            }
            return;
        }
        responseInfo = new ResponseInfo(request.getMediationAdapterClassName());
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** Null until an ad has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void destroy() {
        adListener = null;
        responseInfo = null;
    }
}
