/*
 * Receives the reminder alarm broadcast and starts the reminder work in the way the running
 * Android version allows. On Android 12 and later it enqueues a one-time WPReminderWorker. On
 * Android 8 through 11 it starts WorshipandPraiseService as a foreground service, and below that
 * it starts the service normally.
 */
package com.allero.hymnapps.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class WPraiseStartServiceReceiver extends BroadcastReceiver
{

  private static String TAG="wpraiseSvcReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {

    // The service intent is built on every version, but only the branches below Android 12 use it.
    Intent service = new Intent(context, WorshipandPraiseService.class);
    Log.d(TAG,"About to start the HymnService...");

    try
    {

      // Android 12 limits starting foreground services from the background, so WorkManager runs
      // the job instead.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
      {
        Log.d(TAG, "Android 12 or higher Starting Worker...");
        OneTimeWorkRequest hymnsRequest =
            new OneTimeWorkRequest.Builder(WPReminderWorker.class)
                .addTag("WPReminderWorker_TAG")
                .build();

        WorkManager
            .getInstance(context)
            .enqueue(hymnsRequest);
      }
      else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
        Log.d(TAG,"Android O, so starting service in Forground.");

        // After this call the service must call startForeground promptly, which
        // WorshipandPraiseService does first in onStartCommand.
        context.startForegroundService(service);

      }
      else {
        Log.d(TAG,"Avoiding Android 8 to start service");
        context.startService(service);
      }



    }
    catch(Exception ex)
    {
      // Start failures, such as a refused service start, are only logged.
      Log.d(TAG, "onReceive ex: "+ex.toString());

    }


  }

}
