/*
 * Posts a daily-devotion reminder notification from a WorkManager job and arms the alarm for the
 * next run. The constructor reads the request code and notification id from string resources.
 * doWork then takes the channel-based path on Android O and later, or the NotificationCompat path
 * below it, and finally calls scheduleNextReminder. That alarm broadcasts to
 * WPraiseStartServiceReceiver, which enqueues this worker again on Android 12 and later. Both
 * notification paths get their text from getDevotionMessage, which picks one entry at random from
 * a tilde-separated resource.
 */
package com.allero.hymnapps.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.sdahymnal.R;

import java.util.Calendar;
import java.util.Random;

import app.util.NetUtils;

public class WPReminderWorker  extends Worker
{
  /**
   * Static, and every constructor overwrites it with the app name plus "_CHANNELID", so this
   * literal only holds until the first worker is built.
   */
  public static String channelId = "com.allero.apps.HymnReminder.service";
  private final String TAG = "WPReminderWorker";
  private Context context;
  /**
   * Used as the request code for the alarm and reminder PendingIntents, and as the notification id
   * on the channel path.
   */
  private int uniqueRequestCode=2939;
  /**
   * Only the legacy path uses this id; reminders posted with the same id replace each other
   * instead of stacking.
   */
  private int notificationId = 1234359;         //can be any unique number but changing this will prevent updating of existing notifications....
  private NotificationManager notificationManager;


  public WPReminderWorker(Context pContext, WorkerParameters workerParams)
  {
    super(pContext, workerParams);
    this.context=pContext;
    channelId = context.getString(R.string.app_name)+"_CHANNELID";

    try
    {
      String strRequestCode = pContext.getString(R.string.UniqueRC);
      // "none" in UniqueRC keeps the default 2939; a non-numeric value throws inside the try and
      // also leaves 2939, with nothing logged.
      if(strRequestCode==null || strRequestCode.equalsIgnoreCase(("none")))
      {
        uniqueRequestCode = 2939;
      }
      else
        uniqueRequestCode = Integer.parseInt(strRequestCode.trim());
    }
    catch(Exception ex)
    {
    }
    try
    {
      // Notif_ID must parse as an integer after trimming, so " 42 " gives 42; otherwise the
      // message below is logged and the default stays.
      this.notificationId = Integer.parseInt(this.context.getString(R.string.Notif_ID).trim());
      Log.d(TAG, "NOTIF_ID = "+notificationId);
    }
    catch(Exception ex)
    {
      Log.d(TAG, "UniqueRC code must be a number");
    }

  }
  private void showNotificationWithChannel()
  {

    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
    {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      // Creating a channel whose id already exists does not make a duplicate, so running this on
      // every reminder keeps a single channel.
      NotificationChannel notificationChannel = new NotificationChannel(channelId, "Health and Wellness Tracker CHANNEL", importance);
      notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

      notificationManager = (NotificationManager) context
                                                      .getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(notificationChannel);

      Intent intent = new Intent(context, WorshipandPraisesActivity.class);


      // This path uses FLAG_IMMUTABLE and request code 0, unlike the legacy path, which uses
      // uniqueRequestCode and an intent action.
      int flag=PendingIntent.FLAG_IMMUTABLE;


      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);

      Log.d(TAG,"in createNotificationChannel()");

      //Builders create the notifications
      Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), channelId)
                                                     .setContentTitle(context.getText(R.string.notification_title))
                                                     .setContentText(getDevotionMessage())
                                                     .setSmallIcon(R.drawable.ic_icon)
                                                     .setAutoCancel(true)
                                                     .setContentIntent(pendingIntent);


      // Posted under uniqueRequestCode rather than notificationId, so this path and the legacy
      // path use different notification ids.
      notificationManager.notify(uniqueRequestCode, notificationBuilder.build());

    }

  }
  private String getDevotionMessage()
  {
    // The plain notification_msg is returned if reading devotionMsgs throws.
    String ret=context.getString(R.string.notification_msg);
    try
    {
      ret=context.getString(R.string.devotionMsgs);
      // The text is split only when its first tilde is past index 0. "A~B~C" splits into three
      // entries, and nextInt(3) picks index 0, 1 or 2; text with no tilde is returned whole.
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
      Log.d(TAG,"getDevotionMsg() error: "+ex.toString());
    }
    return ret;
  }

  private void showNotificationLegacy()
  {

    NotificationManager notifManager = (NotificationManager) context
                                           .getSystemService(Context.NOTIFICATION_SERVICE);

    Intent intent = new Intent(context, WorshipandPraisesActivity.class);
    intent.setAction("timeToWorship");

    int flag=0;

    PendingIntent pendingIntent = PendingIntent.getActivity(context, uniqueRequestCode, intent, flag);

    Notification notification;
    Log.d(TAG, "WPraiseService-notificationBar About to notify ");
    // A local id with the "_Channel" suffix, different from the static field, and the same one
    // WorshipandPraiseService uses.
    String channelId = context.getString(R.string.app_name)+"_Channel";

    String msg = getDevotionMessage();

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                                                         .setSmallIcon(R.drawable.ic_icon)
                                                         .setContentTitle(context.getText(R.string.notification_title))
                                                         .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                                                         .setAutoCancel(true)
                                                         .setContentText(msg);

    // On Android O and later NotificationCompat needs an explicit channel id; if creating the
    // channel fails, the error is logged and the notification is still built.
    if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O)
    {
      Log.d(TAG, "Android O or later found creating channel.");

      NotificationChannel notificationChannel;

      try
      {
        notificationChannel = new NotificationChannel(channelId, context.getString(R.string.notificationChannelName), NotificationManager.IMPORTANCE_HIGH);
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
      notifManager.notify(this.notificationId, notification);

    }
    catch(Exception ex)
    {
      Log.d(TAG, ex.toString());
    }



  }
  @Override
  public Result doWork()
  {
    Log.d(TAG,"DoWork() started");
    // Notification channels exist only from Android O, which decides which builder is used.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
      //notification channels introduced in Android O.
      Log.d(TAG,"DoWork() calling createNotificationAndNotify()");
      showNotificationWithChannel();
    }
    else {
      Log.d(TAG,"DoWork() calling notificationBar()");
      showNotificationLegacy();
    }

    // Rescheduling comes after posting, so each run arms the next alarm.
    scheduleNextReminder(context);


    return Result.success();
  }

  public void scheduleNextReminder(Context ctx)
  {

    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(ctx, WPraiseStartServiceReceiver.class);


    int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    // The same request code, intent and FLAG_UPDATE_CURRENT return the same PendingIntent on every
    // run, which lets cancel below remove the earlier alarm before the new one is set.
    PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, uniqueRequestCode, intent, flag);

    // devotionHour is used as an hour count and defaults to 23.
    int hourOfDay = NetUtils.getIntSetting(this.context, "devotionHour", 23);

    Calendar cal = Calendar.getInstance();

    // Adds hourOfDay hours to the current time rather than setting a clock hour: with the default
    // 23 and a run at 10:00, the first alarm is due at 09:00 the next day.
    cal.add(Calendar.HOUR, hourOfDay);

    alarmManager.cancel(alarmIntent);
    Log.d(TAG, "schedule() cal.getTimeInMillis() " + cal.getTimeInMillis());


    // RTC does not wake the device, so the alarm fires at the next wake after it is due;
    // setInexactRepeating then repeats about every 12 hours, with the system batching delivery.
    alarmManager.setInexactRepeating(AlarmManager.RTC, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, alarmIntent);

  }


}
