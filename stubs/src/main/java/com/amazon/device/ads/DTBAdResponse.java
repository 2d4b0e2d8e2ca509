/* Stand-in for Amazon Publisher Services' DTBAdResponse: the bid id and the sizes it is for. */
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {

    private final String bidId;
    private final List<DTBAdSize> adSizes;

    DTBAdResponse(String bidId, List<DTBAdSize> adSizes) {
        this.bidId = bidId;
        this.adSizes = adSizes;
    }

    public String getBidId() {
        return bidId;
    }

    public List<DTBAdSize> getDTBAds() {
        return adSizes;
    }
}
