/* Stand-in for Amazon Publisher Services' DTBAdCallback: how a bid request reports back. */
package com.amazon.device.ads;

public interface DTBAdCallback {

    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
