/* Stand-in for Facebook Audience Network's AdSettings: debug settings, which the stand-in ignores. */
package com.facebook.ads;

import android.content.Context;

public class AdSettings {

    private AdSettings() {
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    public static void turnOnSDKDebugger(Context context) {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
