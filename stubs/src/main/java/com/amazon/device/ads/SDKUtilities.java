/* Stand-in for Amazon Publisher Services' SDKUtilities: the bid info is the response's bid id; the
 * stand-in runs no auction, so the price point is empty. */
package com.amazon.device.ads;

public class SDKUtilities {

    private SDKUtilities() {
    }

    public static String getBidInfo(DTBAdResponse response) {
        return response.getBidId();
    }

    public static String getPricePoint(DTBAdResponse response) {
        return "";
    }
}
