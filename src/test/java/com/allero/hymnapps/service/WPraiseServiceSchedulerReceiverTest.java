/*
 * Broadcasts BOOT_COMPLETED to the app and expects a receiver to set a repeating daily RTC_WAKEUP
 * alarm whose pending intent is a broadcast to WPraiseStartServiceReceiver, first due 48 hours
 * later. The trigger time is checked against clock readings taken before and after the broadcast,
 * since the exact moment the receiver reads the clock is not known.
 */
package com.allero.hymnapps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WPraiseServiceSchedulerReceiverTest {

    @Test
    public void bootSetsTheDailyAlarmToTheStartReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        long before = Calendar.getInstance().getTimeInMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Draining the main looper delivers the broadcast to its receivers before the alarms are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        long after = Calendar.getInstance().getTimeInMillis();

        ScheduledAlarm alarm = null;
        // Scans every scheduled alarm and keeps the last one aimed at the start receiver.
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (WPraiseStartServiceReceiver.class.getName().equals(
                    shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = a;
            }
        }
        assertNotNull(alarm);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // For example, with before at 1000 ms and after at 1005 ms, the trigger must fall between
        // 1000 and 1005 ms plus 48 hours.
        assertTrue(alarm.getTriggerAtMs() >= before + 48 * AlarmManager.INTERVAL_HOUR
                && alarm.getTriggerAtMs() <= after + 48 * AlarmManager.INTERVAL_HOUR);
    }
}
