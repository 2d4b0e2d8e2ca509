/* Stand-in for Facebook Audience Network's AdView: a plain FrameLayout that shows no ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * placementId and adSize are ignored here.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }
}
