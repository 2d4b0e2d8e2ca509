package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworksUtilTest {

    private final List<String> events = new ArrayList<>();

    private final SocialNetworksUtil.ResultListener listener = new SocialNetworksUtil.ResultListener() {
        @Override
        public void messagePostStatus(String msg) { events.add(msg); }

        @Override
        public void readyToPost(boolean status) { events.add("ready " + status); }
    };

    @Test
    public void postsOnlyAfterSignInAndReportsEachOutcome() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialNetworksUtil facebook = new SocialNetworksUtil(activity, false, listener);
        facebook.updateStatus("Hymn 12 today");
        facebook.updateStory("Hymn 12", "Hymnal", "c", "d", "http://127.0.0.1/", null);
        assertEquals(0, events.size());

        facebook.loginToFaceBook();
        facebook.updateStatus("Hymn 12 today");
        assertEquals("Message posted", ShadowToast.getTextOfLatestToast());
        facebook.updateStory("Hymn 12", "Hymnal", "c", "d", "http://127.0.0.1/", null);
        assertEquals(Arrays.asList("ready true", "posted", "posted"), events);

        events.clear();
        int toasts = ShadowToast.shownToastCount();
        SocialNetworksUtil twitter = new SocialNetworksUtil(activity, true);
        twitter.setResultListener(listener);
        twitter.loginToTwitter();
        twitter.updateStatus("Hymn 13");
        assertEquals(Arrays.asList("ready true", "posted"), events);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A failed sign-in and a post the network refuses both reach the listener.
        events.clear();
        Field adapter = SocialNetworksUtil.class.getDeclaredField("adapter");
        Field signIn = SocialAuthAdapter.class.getDeclaredField("dialogListener");
        adapter.setAccessible(true);
        signIn.setAccessible(true);
        DialogListener response = (DialogListener) signIn.get(adapter.get(facebook));
        response.onError(new SocialAuthError("denied"));
        adapter.set(facebook, new SocialAuthAdapter(response) {
            @Override
            public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption) {
                listener.onExecute("FACEBOOK", 403);
            }
        });
        facebook.updateStatus("Hymn 14");
        assertEquals(Arrays.asList("ready false", "error: 403"), events);
    }
}
