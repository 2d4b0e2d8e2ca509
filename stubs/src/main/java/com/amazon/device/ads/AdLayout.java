/* Stand-in for Amazon Mobile Ads' AdLayout: a plain FrameLayout that shows no ad. */
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout {

    public AdLayout(Context context) {
        super(context);
    }

    public void setTimeout(int timeout) {
    }

    public void loadAd(AdTargetingOptions options) {
    }
}
