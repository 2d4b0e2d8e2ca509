/* Stand-in for Facebook Audience Network's AdListener: only passed through by the app. */
package com.facebook.ads;

public interface AdListener {
}
