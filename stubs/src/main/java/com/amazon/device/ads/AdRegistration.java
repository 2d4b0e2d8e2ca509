/* Stand-in for Amazon Publisher Services' AdRegistration: registration and settings, which the
 * stand-in (serving no ads) ignores. */
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {

    private static final AdRegistration instance = new AdRegistration();

    private AdRegistration() {
    }

    /**
     * Ignores the app id, which the library registers.
     */
    public static AdRegistration getInstance(String appId, Context context) {
        return instance;
    }

    public static void setAppKey(String key) {
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }
}
