/* Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service that does the
 * host's part. An Intent delivered to it (onStartCommand) becomes a RemoteMessage handed to
 * onMessageReceived on the calling thread:
 *   extra "notification.title" (String) -> the notification's title, getNotification().getTitle()
 *   extra "notification.body"  (String) -> the notification's body,  getNotification().getBody()
 *   extra "message.id"         (String) -> getMessageId()
 *   every other extra                   -> getData(), as String.valueOf(value)
 * With neither title nor body extra the message has no notification (getNotification() is null). */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String EXTRA_TITLE = "notification.title";
    public static final String EXTRA_BODY = "notification.body";
    public static final String EXTRA_MESSAGE_ID = "message.id";

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Map<String, String> data = new HashMap<>();
        String title = null;
        String body = null;
        String messageId = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (EXTRA_TITLE.equals(key)) {
                    title = String.valueOf(value);
                } else if (EXTRA_BODY.equals(key)) {
                    body = String.valueOf(value);
                } else if (EXTRA_MESSAGE_ID.equals(key)) {
                    messageId = String.valueOf(value);
                } else {
                    data.put(key, String.valueOf(value));
                }
            }
        }
        RemoteMessage.Notification notification =
                title == null && body == null ? null : new RemoteMessage.Notification(title, body);
        // Runs on the main thread, as onStartCommand does; the real service delivers messages on a
        // background thread.
        onMessageReceived(new RemoteMessage(messageId, data, notification));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Never called here.
     */
    public void onNewToken(String token) {
    }
}
