/* Stand-in for Amazon Mobile Ads' AdTargetingOptions: no targeting. */
package com.amazon.device.ads;

public class AdTargetingOptions {
}
