/*
 * Checks that SocialNetworksUtil posts only after a login call and reports through its
 * ResultListener. Every callback is appended to the shared events list, so one assertion checks
 * both the order and the count of the callbacks.
 */
package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworksUtilTest {

    /**
     * Collects callbacks from both instances. readyToPost entries carry the prefix "ready " so
     * they can be told apart from post messages.
     */
    private final List<String> events = new ArrayList<>();

    private final SocialNetworksUtil.ResultListener listener = new SocialNetworksUtil.ResultListener() {
        @Override
        public void messagePostStatus(String msg) { events.add(msg); }

        @Override
        public void readyToPost(boolean status) { events.add("ready " + status); }
    };

    @Test
    public void postsOnlyAfterSignInAndReportsPosted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialNetworksUtil facebook = new SocialNetworksUtil(activity, false, listener);
        facebook.updateStatus("Hymn 12 today");
        facebook.updateStory("Hymn 12", "Hymnal", "c", "d", "http://127.0.0.1/", null);
        // Before login neither post reaches the listener, so the list stays empty.
        assertEquals(0, events.size());

        facebook.loginToFaceBook();
        facebook.updateStatus("Hymn 12 today");
        assertEquals("Message posted", ShadowToast.getTextOfLatestToast());
        facebook.updateStory("Hymn 12", "Hymnal", "c", "d", "http://127.0.0.1/", null);
        assertEquals(Arrays.asList("ready true", "posted", "posted"), events);

        events.clear();
        // Records the toast count so far. The instance built with true, with its listener set
        // after construction, must report through the listener and show no further toast.
        int toasts = ShadowToast.shownToastCount();
        SocialNetworksUtil twitter = new SocialNetworksUtil(activity, true);
        twitter.setResultListener(listener);
        twitter.loginToTwitter();
        twitter.updateStatus("Hymn 13");
        assertEquals(Arrays.asList("ready true", "posted"), events);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
