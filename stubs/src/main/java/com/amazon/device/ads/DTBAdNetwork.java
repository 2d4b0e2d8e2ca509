/* Stand-in for Amazon Publisher Services' DTBAdNetwork: the mediation networks the app names. */
package com.amazon.device.ads;

public enum DTBAdNetwork {
    IRON_SOURCE
}
