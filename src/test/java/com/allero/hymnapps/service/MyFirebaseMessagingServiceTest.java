/*
 * Delivers push messages as intents with the messaging action, first checking that the manifest
 * resolves them to MyFirebaseMessagingService, and reads what the service wrote to the default
 * shared preferences. Title and body come from the notification extras unless the data keys
 * FirebaseMsgTitle or FirebaseMessage override them. The showIntertitialAd value is expected to
 * turn the ad off for "false" in any letter case and to leave it on for anything else, including
 * an empty string.
 */
package com.allero.hymnapps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages, delivered as the host does: an intent to the service the manifest names for the action. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences the service writes, kept for the whole test, so each delivery's values
     * replace the previous ones.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private void deliver(Intent intent) {
        // The package is set before resolving so only this app's manifest is searched.
        intent.setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // The intent reaches the service through onStartCommand, after onCreate.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * EXTRA_TITLE and EXTRA_BODY form the notification part of the message.
     */
    private Intent message(String title, String body) {
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra(FirebaseMessagingService.EXTRA_TITLE, title)
                .putExtra(FirebaseMessagingService.EXTRA_BODY, body);
    }

    @Test
    public void deliveredMessageStoresItsSettings() {
        // The ad setting arrives as the string "false", as data values are strings.
        deliver(message("Sabbath vespers", "Sing with us at six").putExtra("showIntertitialAd", "false"));

        assertEquals("Sabbath vespers", prefs.getString("FirebaseMsgTitle", null));
        assertEquals("Sing with us at six", prefs.getString("FirebaseMessage", null));
        // The default of true means false can only come from the service having written it.
        assertFalse(prefs.getBoolean("showIntertitialAd", true));
    }

    @Test
    public void adSwitchIsOffOnlyForFalseAndDataOverridesTheNotification() {
        // Upper-case "FALSE" still turns the ad off, and the data title replaces the notification
        // title "Notice".
        deliver(message("Notice", "Body").putExtra("showIntertitialAd", "FALSE")
                .putExtra("FirebaseMsgTitle", "Data title"));
        assertFalse(prefs.getBoolean("showIntertitialAd", true));
        assertEquals("Data title", prefs.getString("FirebaseMsgTitle", null));
        assertEquals("Body", prefs.getString("FirebaseMessage", null));

        deliver(message("Notice", "Body").putExtra("showIntertitialAd", "")
                .putExtra("FirebaseMessage", "Data body"));
        // The default here is false, so true must have been written for an empty value.
        assertTrue(prefs.getBoolean("showIntertitialAd", false));
        // "Notice" returns, so the earlier data title was overwritten rather than kept.
        assertEquals("Notice", prefs.getString("FirebaseMsgTitle", null));
        assertEquals("Data body", prefs.getString("FirebaseMessage", null));

        // A data-only push, with no notification part, still saves its data.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("showIntertitialAd", "false")
                .putExtra("FirebaseMessage", "Data only"));
        // The previous delivery left the setting true, so false here proves this data-only
        // delivery wrote it.
        assertFalse(prefs.getBoolean("showIntertitialAd", true));
        assertEquals("Data only", prefs.getString("FirebaseMessage", null));
    }
}
