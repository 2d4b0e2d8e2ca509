/*
 * Checks the devotion reminder service under Robolectric. runService builds and starts the
 * service, waits for it to stop itself, and returns it after checking that it ran in the
 * foreground with id 1. The test then reads the posted notification from the shadow notification
 * manager. It checks the title, that the text is one of the tilde-separated devotion messages, and
 * that the tap intent opens WorshipandPraisesActivity. After disableDevotionReminder is set, a
 * second run must post nothing.
 */
package com.allero.hymnapps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

/** Below Android 12 the start receiver starts this service; run directly here. */
@RunWith(RobolectricTestRunner.class)
public class WorshipandPraiseServiceTest {

    private WorshipandPraiseService runService(Application app) throws InterruptedException {
        WorshipandPraiseService service = Robolectric.buildService(WorshipandPraiseService.class,
                new Intent(app, WorshipandPraiseService.class)).create().startCommand(0, 1).get();
        // Polls up to 200 times at 50 ms, about 10 seconds, to allow for work that finishes after
        // startCommand returns. The loop ends early once isStoppedBySelf turns true.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        // Runs any tasks queued on the main looper, so work the service posted there is done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        return service;
    }

    @Test
    public void servicePostsTheReminderUnlessDisabled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager nm = shadowOf(manager);
        // The notification id is held in a string resource, so it is parsed to an int here.
        int id = Integer.parseInt(app.getString(R.string.Notif_ID));

        runService(app);
        Notification n = nm.getNotification(id);
        assertEquals(app.getString(R.string.notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(Arrays.asList(app.getString(R.string.devotionMsgs).split("~"))
                .contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertEquals(WorshipandPraisesActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clears the first notification so that the null check below can pass only if the second
        // run posted nothing.
        manager.cancelAll();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("disableDevotionReminder", true).commit();
        runService(app);
        assertNull(nm.getNotification(id));
    }
}
