/*
 * Posts the devotion reminder from a started service, used on Android versions before 12.
 * onStartCommand puts the service in the foreground with a minimal notification, reads the request
 * code from resources, then runs workerRunnable on a new thread. That thread calls
 * initializeAndRun, which checks the disableDevotionReminder preference and, unless it is set,
 * posts the reminder through showNotification. The service stops itself once the thread finishes.
 * Binding hands same-process clients the service instance through LocalBinder.
 */
package com.allero.hymnapps.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import java.util.Random;

public class WorshipandPraiseService extends Service
{
    /**
     * Set in onStartCommand; it is null until the service is first started.
     */
    Context context;
    private final String TAG = "WPraiseService";
    private final LocalBinder binder = new LocalBinder();
    /**
     * Request code for the reminder's tap PendingIntent, reloaded from UniqueRC in onStartCommand
     * and onBind.
     */
    private int uniqueRequestCode=2939;
    /**
     * Replaced from Notif_ID each time showNotification runs.
     */
    int notificationId = 1234359;         //can be any unique number but changing this will prevent updating of existing notifications....
    boolean initialized=false;



    /**
     * Standard service method.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

    }



    /**
     * Runs the reminder check on a separate thread and stops the service when done.
     */
    private Runnable workerRunnable = new Runnable() {
        // Runs off the main thread. stopSelf follows whether or not initializeAndRun threw, so the
        // service does not stay running after one reminder.
        public void run() {
            // perform run
            Log.d(TAG,"WorshipandPraiseService-run Starting initializeAndRun()");
            try
            {
                initializeAndRun();
            }
            catch(Exception ex)
            {
                Log.d(TAG, "Error calling initializeAndRun() " + ex.toString());
            }
            Log.d(TAG,"Done with initializeAndRun()");

            stopSelf();
        }
    };



    private void startForegroundNotification()
    {
        try
        {

            // A non-numeric UniqueRC throws here, before startForeground, so that call is skipped
            // and only the exception is logged.
            uniqueRequestCode = Integer.parseInt(getString(R.string.UniqueRC).trim());

            Notification notification;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                // Below Android O no channel is needed, so a blank Notification is passed to
                // startForeground.
                notification= new Notification();
            }
            else
            {
                notification= buildForegroundNotification();
            }

            // Foreground id 1 is separate from notificationId, so the reminder posted later does
            // not replace the foreground notification.
            startForeground(1, notification);


        }
        catch(Exception ex)
        {
            Log.d(TAG, "onCreate Exception "+ ex.toString());
        }

    }
    private String getDevotionMessage()
    {
        String ret=getString(R.string.notification_msg);
        try
        {
            ret=getString(R.string.devotionMsgs);
            // Uses the same rule as the worker: "A~B" lets nextInt(2) choose index 0 or 1. Text
            // with no tilde, or whose first tilde is at index 0, is shown whole.
            if(ret.indexOf("~")>0)
            {
                String[] msgs= ret.split("~");
                Random rand = new Random();
                int randomNum = rand.nextInt(msgs.length);


                if(randomNum <msgs.length)
                    ret=msgs[randomNum];
            }
        }
        catch(Exception ex)
        {
            Log.d("WPraiseService","getDevotionMsg() error: "+ex.toString());
        }
        return ret;
    }

    private void showNotification()
    {

        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, WorshipandPraisesActivity.class);
        intent.setAction("timeToWorship");

        int flag=0;
        // FLAG_IMMUTABLE is set only above Android 11 (API 31 and later), where an explicit
        // mutability flag is required.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.R)
            flag=PendingIntent.FLAG_IMMUTABLE;


        PendingIntent pendingIntent = PendingIntent.getActivity(this, uniqueRequestCode, intent, flag);

        Notification notification;

        Log.d(TAG, "WPraiseService-notificationBar About to notify ");

        try
        {
            // Read on every call, so a change to Notif_ID applies to the next reminder; a bad
            // value keeps the previous id.
            this.notificationId = Integer.parseInt(this.getString(R.string.Notif_ID).trim());
            Log.d(TAG, "NOTIF_ID = "+notificationId);
        }
        catch(Exception ex)
        {
            Log.d(TAG, "UniqueRC code must be a number");
        }



        // The same channel id as buildForegroundNotification and the worker's legacy path, so all
        // of them post to one high-importance channel.
        String channelId = getString(R.string.app_name)+"_Channel";

        String msg = getDevotionMessage();
        //setup the notification....
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_icon)
                .setContentTitle(getText(R.string.notification_title))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setAutoCancel(true)
                .setContentText(msg);



        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            //for APIs >=26 we will need to use a NotificationChannel
            Log.d(TAG, "Android O or later found creating channel.");

            NotificationChannel notificationChannel;

            try
            {
                // Creating a channel with an existing id keeps a single channel. If it fails, the
                // error is logged and the notification is built without a channel id.
                notificationChannel = new NotificationChannel(channelId, getString(R.string.notificationChannelName), NotificationManager.IMPORTANCE_HIGH);
                notifManager.createNotificationChannel(notificationChannel);

                notificationBuilder.setChannelId(channelId);
            }
            catch(Exception ex)
            {
                Log.d(TAG, "failed: " + ex.toString());
            }

        }

        notificationBuilder.setContentIntent(pendingIntent);

        try
        {
            notification =  notificationBuilder.build();
            // Uses the same id every time, so a new reminder replaces the previous one if it is
            // still showing.
            notifManager.notify(this.notificationId, notification);

        }
        catch(Exception ex)
        {
            Log.d(TAG, ex.toString());
        }


    }


    Notification buildForegroundNotification()
    {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = getString(R.string.app_name) + "_Channel";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_icon)
                .setStyle(new NotificationCompat.BigTextStyle());

        // startForegroundNotification calls this only on Android O and later, where the channel
        // must exist before the notification is shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Log.d(TAG, "Android O or later found creating channel.");

            NotificationChannel notificationChannel;
            try
            {
                notificationChannel = new NotificationChannel(channelId, getString(R.string.notificationChannelName), NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId(channelId);
            }
            catch(Exception ex)
            {
                Log.d(TAG, "failed: " + ex.toString());
            }

        }


        // The notification has no title or text; only the small icon identifies it.
        return notificationBuilder.build();

    }
    public void initializeAndRun()
    {
        String msg = "";
        try
        {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Reminders stay on unless disableDevotionReminder is true in default
            // SharedPreferences.
            boolean disableReminders = prefs.getBoolean("disableDevotionReminder", false);
            Log.d(TAG, "initilizeAndRun disableReminder: "+disableReminders);
            if(!disableReminders)
            {
                Log.d(TAG, "initilizeAndRun disableReminder false calling notificationBar");
                try
                {
                    showNotification();
                    // Returning here skips the log below, so msg is logged only when reminders are
                    // off or a step failed.
                    return;
                }
                catch(Exception ex)
                {
                    msg="call to notificationBar fails. "+ ex.toString();
                }
            }
            else
                msg="initilizeAndRun reminder is disabled....";

        }
        catch(Exception ex)
        {
            msg = "initializeAndRun failed"+ ex.toString();
        }
        Log.d(TAG, msg);

    }

    @Override
    public IBinder onBind(Intent intent) {

        try
        {
            uniqueRequestCode = Integer.parseInt(getString(R.string.UniqueRC).trim());
        }
        catch(Exception ex)
        {
            Log.d(TAG, "UniqueRC code must be a number");
        }

        // LocalBinder gives clients in the same process direct access to this instance; it cannot
        // be used across processes.
        return binder;
    }

    /**
     * Binder that returns a pointer to the service.
     */
    public class LocalBinder extends Binder
    {
        public WorshipandPraiseService getService()
        {
            return WorshipandPraiseService.this;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        Log.i(TAG, "OnStartCommand flags: "+flags +" startId: "+startId);
        context=this;

        // Must come first, because a service started with startForegroundService has to call
        // startForeground promptly.
        startForegroundNotification();

        try
        {
            // Repeats the parse done in startForegroundNotification; a bad value keeps the
            // previous code, which is 2939 at first.
            uniqueRequestCode = Integer.parseInt(getString(R.string.UniqueRC).trim());
        }
        catch(Exception ex)
        {
            Log.d(TAG, "UniqueRC code must be a number");
        }

        // Each start gets its own thread, and stopSelf() without a start id stops the service when
        // the first of these threads finishes.
        Thread thread = new Thread(workerRunnable);
        thread.start();



        Log.d(TAG, "OnStartCommand flags: "+flags +" startId: "+startId + " leaving");

        return super.onStartCommand(intent, flags, startId);

    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }




}
