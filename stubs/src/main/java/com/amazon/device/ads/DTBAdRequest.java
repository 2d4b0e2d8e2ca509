/* Stand-in for Amazon Publisher Services' DTBAdRequest: loadAd answers on the calling thread with a
 * bid (a new random bid id) for the sizes asked for, or fails when no size was set. */
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DTBAdRequest {

    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        if (sizes.isEmpty()) {
            callback.onFailure(new AdError("No ad size was set"));
            return;
        }
        callback.onSuccess(new DTBAdResponse(UUID.randomUUID().toString(), new ArrayList<>(sizes)));
    }
}
