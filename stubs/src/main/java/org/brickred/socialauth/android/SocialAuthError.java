/* Stand-in for SocialAuth's SocialAuthError: what went wrong. */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

    public SocialAuthError(String message) {
        super(message);
    }
}
