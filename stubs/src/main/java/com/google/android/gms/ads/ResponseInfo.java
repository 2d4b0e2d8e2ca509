/* Stand-in for Google Mobile Ads' ResponseInfo: names the mediation adapter class of the loaded
 * ad (the one whose extras the request carried; null when none). */
package com.google.android.gms.ads;

public class ResponseInfo {

    private final String mediationAdapterClassName;

    ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
