/* Stand-in for Amazon Publisher Services' DTBAdUtil: the AdMob request extras for an APS slot hold
 * its slot id ("slotUUID"), "width" and "height". */
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdUtil {

    private DTBAdUtil() {
    }

    public static Bundle createAdMobBannerRequestBundle(String slotUUID, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("slotUUID", slotUUID);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }
}
