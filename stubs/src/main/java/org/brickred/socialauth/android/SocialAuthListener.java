/* Stand-in for SocialAuth's SocialAuthListener: how a post reports back. */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {

    void onExecute(String providerInfo, T result);

    void onError(SocialAuthError error);
}
