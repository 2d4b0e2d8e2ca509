package com.allero.hymnapps.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;

public class WPraiseServiceSchedulerReceiver extends BroadcastReceiver
{
	private int uniqueRC = 2939;
	Context ctx;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		

		// Create an intent to invoke the Broadcast Receiver
		Intent broadcastIntent = new Intent(context, WPraiseStartServiceReceiver.class);
		
		ctx = context;
		
		// Create a pending intent that only fires when the broadcast occurs
		// Use FLAG_UPDATE_CURRENT to keep the existing pending intent and update its extras
		
		PendingIntent pendingBroadcastIntent = PendingIntent.getBroadcast(context, uniqueRC, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		Log.d("WPraiseServiceSchedulerReceiver-OnReceive","SDA Hymnal will be scheduled.");
		
		// Calculate time n hours from now
		Calendar cal = Calendar.getInstance();
		
		// set to fire in 48 hours
		cal.add(Calendar.HOUR, 48);
		
		
		
		// Create a repeating alarm that will be used to fire the pending intent
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingBroadcastIntent);
	}

	@Override
	public IBinder peekService(Context myContext, Intent service)
	{
		return super.peekService(myContext, service);
	}
	
	/**
	 * ctx is set only in onReceive, so this must not be called before a broadcast has arrived.
	 */
	int getSettings(String key, int defValue)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return prefs.getInt(key, defValue);
	}

}
