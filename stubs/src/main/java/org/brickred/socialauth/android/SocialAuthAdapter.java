/* Stand-in for SocialAuth's SocialAuthAdapter: sign-in completes at once through the DialogListener
 * (its Bundle holds the provider's name under "provider"); posting a status or story, once signed
 * in, reports to the SocialAuthListener with the provider's name and HTTP status 200, and before
 * sign-in reports an error. Nothing is sent anywhere. */
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;

public class SocialAuthAdapter {

    public enum Provider {
        FACEBOOK, TWITTER
    }

    private final DialogListener dialogListener;
    private Provider provider;

    public SocialAuthAdapter(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void authorize(Context context, Provider provider) {
        this.provider = provider;
        Bundle values = new Bundle();
        values.putString("provider", provider.name());
        // Completes on the calling thread, before authorize returns, with no dialog shown.
        dialogListener.onComplete(values);
    }

    public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption) {
        post(listener);
    }

    public void updateStory(String message, String name, String caption, String description, String link,
            String picture, SocialAuthListener<Integer> listener) throws UnsupportedEncodingException {
        post(listener);
    }

    private void post(SocialAuthListener<Integer> listener) {
        if (listener == null) {
            return;
        }
        if (provider == null) {
            listener.onError(new SocialAuthError("Not signed in to any provider"));
        } else {
            listener.onExecute(provider.name(), 200);
        }
    }
}
