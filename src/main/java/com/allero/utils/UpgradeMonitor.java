/*
 * Runs a background update check against a remote text file of key=value lines. doInBackground
 * keeps the last line starting with "version" and stores the interstitialDisable flag as a boolean
 * setting along the way. onPostExecute then runs on the UI thread: it compares the number after
 * "=" with the installed versionCode and offers a dialog that opens the market page. The Context
 * given to the constructor is used for settings, resources and the dialog, and it is cast to
 * Activity when the update button is pressed.
 */
package com.allero.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.allero.library.R;

import app.util.NetUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UpgradeMonitor extends AsyncTask<String, Void, String> {
	private String remoteUrl = null;
	private Context ctx = null;
	private final String tag = "UpgradeMonitor";
	
	public UpgradeMonitor(Context context) {
		ctx = context;
	}
	

	
	public void setRemoteUrl(String url)
	{
		remoteUrl = url;
	}


	@Override
	protected String doInBackground(String[] urls) {
		
		String url = null;
		String lineToProcess = null;
		
		
		// A null first URL skips all work and returns null, so onPostExecute only logs.
		if(urls[0] == null) 
			Log.d(tag, "Url cannot be null");
		else {
			url = urls[0];
			Log.d(tag, "Processing url to check for upgrade " + url);
			
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			Log.d("autocheck", "In AutoCheckUpdateRunnable thread");
			try (InputStream is = NetUtils.openUrlStream(url)) {

					if (is != null) {

						BufferedReader rd = new BufferedReader(
								new InputStreamReader(is));

						String line = rd.readLine();

						while (line != null) {
							line = line.trim();
							// Every matching line overwrites lineToProcess, so the last "version"
							// line in the file wins.
							if(line != null && line.startsWith("version"))
							{
								lineToProcess = line;	
								
								// do not break -- look for interstitialDisable param
							}
							
							// also check for interstialDisable property in the version file
							// it is for alerting user in case of problems with interstitals
							if(line.startsWith("interstitialDisable"))
							{
								// For "interstitialDisable=true" the split gives
								// ["interstitialDisable", "true"]. Any value other than a
								// case-insensitive "true" saves false, and a line with no value
								// after "=" leaves the setting unchanged.
								String[] ar = line.split("=");
								if(ar.length > 1)
								{
									ar[1] = ar[1].trim();
									Log.d("interstitalDisable", "interstitalDisable= " + ar[1] );
									if(ar[1].equalsIgnoreCase("true"))
										NetUtils.saveBooleanSetting(ctx, "interstitalDisable", true);
									else
										NetUtils.saveBooleanSetting(ctx, "interstitalDisable", false);
								}
							}
							
							line = rd.readLine();

						}
						
						Log.d(tag, "Line: " + line);

						rd.close();


					}
				} catch (Exception e) {
					Log.d(tag, "exception: " + e.toString());
					// Any failure discards a version line already found, so a partly read file
					// never triggers an upgrade prompt.
					lineToProcess = null;
				}
		}
		
		
		return lineToProcess;
	}

	@Override
	protected void onPostExecute(String line) 
	{
		super.onPostExecute(line);
		// here witin the same UI Thread
		
		if(line == null)
		{
			Log.d(tag, "onPostExecute nothing to process ... verify that the Url is correct.");
			
		} 
		else {
			try {
				processUpgradeData(line);
			} 
			catch(Exception e)
			{
				Log.d(tag, "processUpgradeData failed " + e.toString());
			}
		}

	
	}
	
	private void processUpgradeData(String line)
	{
		int idx = line.indexOf("=");
		// Only the "version" prefix is checked, so the whole text after the first "=" is parsed.
		// "version=42" gives 42. "version= 42" leaves a leading space, which parseInt rejects, so
		// vCode stays 0 and no dialog appears.
		String sCode = line.substring(idx + 1);
		int vCode = 0;
		try {
			
			vCode = Integer.parseInt(sCode);
		}
		catch(Exception e) {
			Log.d("parseInt", e.toString());
		}
		
		// get current version #
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			int appVCode = pInfo.versionCode;
			
			// Example: a remote 42 against an installed versionCode of 40 shows the dialog; 40 or
			// lower does nothing.
			if(vCode > appVCode)
			{
				try
				{
				AlertDialog dialog = new AlertDialog.Builder(ctx)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(ctx.getString(R.string.updateAvailableDlgTitle))
				.setMessage(ctx.getString(R.string.update_available))
				.setPositiveButton(ctx.getString(R.string.updateNowButton), new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// The cast requires the constructor's Context to be an Activity.
						NetUtils.openMarketPage((Activity)ctx, ctx.getPackageName());			
					}
				})
				.setNegativeButton(R.string.Later, new DialogInterface.OnClickListener() 
				{ // listener for no, go away button
					public void onClick(DialogInterface dialog, int whichButton) 
					{
					   // do nothing
					}
				  })
				.create();
				
				dialog.show();	
				}
				catch(Exception e)
				{
					// If building or showing the dialog throws, for example with a non-Activity
					// Context, a long toast with the same message is shown instead.
					Log.d("checkupdate", "Showdialog failed: " + e.toString() );
					Toast.makeText(ctx, ctx.getString(R.string.update_available), Toast.LENGTH_LONG).show();
				}
			}
			
		}
		catch(PackageManager.NameNotFoundException ne)
		{
			ne.printStackTrace();
		}
	}
}
