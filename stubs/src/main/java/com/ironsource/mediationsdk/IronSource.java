/* Stand-in for IronSource mediation's IronSource: network data for mediation, which the stand-in
 * (mediating nothing) ignores. */
package com.ironsource.mediationsdk;

import org.json.JSONObject;

public class IronSource {

    private IronSource() {
    }

    public enum AD_UNIT {
        BANNER
    }

    public static void setNetworkData(String networkKey, JSONObject data) {
    }
}
