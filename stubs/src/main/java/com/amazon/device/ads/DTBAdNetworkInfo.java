/* Stand-in for Amazon Publisher Services' DTBAdNetworkInfo: names the mediation network in use. */
package com.amazon.device.ads;

public class DTBAdNetworkInfo {

    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
