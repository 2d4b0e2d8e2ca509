/*
 * Sets devotionHour to 5, starts WorkManager through the androidx startup provider, and broadcasts
 * explicitly to WPraiseStartServiceReceiver. Because the work finishes off the main thread, the
 * test polls up to 200 times, 50 ms apart, until the next alarm appears. It then expects a
 * repeating RTC alarm every 12 hours, first due five hours on, and a posted reminder whose text is
 * one of the devotion messages and whose tap opens WorshipandPraisesActivity.
 */
package com.allero.hymnapps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;

import app.util.NetUtils;

/** Android 12 and later: the start receiver hands the reminder to WPReminderWorker through WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class WPraiseStartServiceReceiverTest {

    @Test
    public void startBroadcastPostsTheReminderAndSetsTheNextAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved before the broadcast so the scheduled work can read it.
        NetUtils.saveIntSetting(app, "devotionHour", 5);
        // Running the provider lets androidx startup initialize WorkManager before the receiver
        // enqueues work; the authority must match the one in the merged manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.allero.sdahymnal.androidx-startup");
        long before = Calendar.getInstance().getTimeInMillis();
        app.sendBroadcast(new Intent(app, WPraiseStartServiceReceiver.class));

        ScheduledAlarm alarm = null;
        // Gives the work about ten seconds in total, and stops as soon as the alarm is found.
        for (int i = 0; i < 200 && alarm == null; i++) {
            // Each pass drains the main looper so callbacks posted from the work can run.
            shadowOf(Looper.getMainLooper()).idle();
            for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
                if (WPraiseStartServiceReceiver.class.getName().equals(
                        shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                    alarm = a;
                }
            }
            Thread.sleep(50);
        }
        long after = Calendar.getInstance().getTimeInMillis();
        assertNotNull(alarm);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        // Plain RTC here, unlike the boot alarm's RTC_WAKEUP.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(12 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= before + 5 * AlarmManager.INTERVAL_HOUR
                && alarm.getTriggerAtMs() <= after + 5 * AlarmManager.INTERVAL_HOUR);

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Integer.parseInt(app.getString(R.string.UniqueRC)));
        assertEquals(app.getString(R.string.notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is checked for membership among the "~"-separated messages, since any one of
        // them may be chosen.
        assertTrue(Arrays.asList(app.getString(R.string.devotionMsgs).split("~"))
                .contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // The content intent's saved component shows that tapping the reminder opens the launcher
        // activity.
        assertEquals(WorshipandPraisesActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
