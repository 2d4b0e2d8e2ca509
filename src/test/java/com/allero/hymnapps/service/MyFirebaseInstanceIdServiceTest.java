/*
 * Sends the token-refresh action to whichever service the manifest registers for it, after
 * checking that this resolves to MyFirebaseInstanceIdService. The service is then expected to
 * subscribe to the "hymnApp_engage" topic. Subscriptions live on the FirebaseMessaging singleton,
 * so its topics set is cleared by reflection before and after the test.
 */
package com.allero.hymnapps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;

/** A token refresh, delivered as the host does: an intent to the service the manifest names for the action. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIdServiceTest {

    @Before
    @After
    public void clearTopics() throws Exception {
        // Clearing on both sides stops a subscription from carrying over between tests that share
        // the singleton.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        ((Set<?>) topics.get(FirebaseMessaging.getInstance())).clear();
    }

    @Test
    public void tokenRefreshSubscribesToTheEngageTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseInstanceIdService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // create then startCommand follows the order the host uses to hand over an intent.
        Robolectric.buildService(MyFirebaseInstanceIdService.class, intent).create().startCommand(0, 1);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("hymnApp_engage"));
    }
}
