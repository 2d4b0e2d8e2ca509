/* Stand-in for Amazon Publisher Services' AdMob adapter class; the app names it as the adapter of
 * an AdMob request's extras. */
package com.amazon.admob_adapter;

public class APSAdMobCustomEvent {
}
