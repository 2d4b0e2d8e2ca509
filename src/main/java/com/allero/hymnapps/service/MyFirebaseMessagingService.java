/*
 * Stores incoming push content so the app can read it later. onMessageReceived copies the title
 * and body of a notification push into default SharedPreferences. It then reads the data payload
 * for an interstitial-ad switch and for a message body and title, saving them through NetUtils.
 * Any exception in the handler is logged and swallowed. onNewToken only logs a token.
 */
package com.allero.hymnapps.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.util.NetUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        try
        {
            // Log data to Logcat
            Log.d("FMService", "FCM Message Id: " + remoteMessage.getMessageId());
            Log.d("FMService", "FCM Notification Message: " + remoteMessage.getNotification());

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

            // a data-only push has no notification part; its data below is still saved
            if(remoteMessage.getNotification()!=null)
            {
                editor.putString("FirebaseMessage", remoteMessage.getNotification().getBody());
                editor.putString("FirebaseMsgTitle", remoteMessage.getNotification().getTitle());
            }
            // commit saves synchronously, before the data payload is read; with a data-only push
            // it has nothing to write.
            editor.commit();


            Map<String, String> data = remoteMessage.getData();

            if(data!=null)
            {
                Log.d("FMService", "FCM Data Message: " + data);

                if(data.containsKey("showIntertitialAd"))
                {
                    // Only a case-insensitive "false" turns the setting off; any other value, such
                    // as "no" or "0", saves true.
                    String showit = data.get("showIntertitialAd");
                    if(showit.equalsIgnoreCase("false"))
                        NetUtils.saveBooleanSetting(this, "showIntertitialAd", false);
                    else
                        NetUtils.saveBooleanSetting(this, "showIntertitialAd", true);

                }

                // the data payload may also carry the message body and title
                if(data.containsKey("FirebaseMessage"))
                {
                    // These data keys have the same names as the notification fields saved above.
                    // A push carrying both writes each value twice, and the data version is
                    // written last.
                    NetUtils.saveStringSetting(this,"FirebaseMessage", data.get("FirebaseMessage"));
                }
                if(data.containsKey("FirebaseMsgTitle"))
                {
                    NetUtils.saveStringSetting(this,"FirebaseMsgTitle", data.get("FirebaseMsgTitle"));
                }



            }


        }
        catch(Exception ex)
        {
            Log.d("FMService", "Firebase onMessageReceived failed " + ex.toString());
        }

    }



    @Override
    public void onNewToken(String pToken)
    {
        // The token is read back from FirebaseInstanceId and only logged; nothing is sent or
        // stored.
        Log.d("FMService", "Refreshed token: " + FirebaseInstanceId.getInstance().getToken());

    }




}
