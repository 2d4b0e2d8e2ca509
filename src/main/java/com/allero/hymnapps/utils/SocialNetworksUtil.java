/*
 * Wraps a SocialAuthAdapter so an activity can sign in to Facebook or Twitter and then post
 * statuses or stories. The adapter's dialog callbacks in ResponseListener set isConnected and tell
 * the optional ResultListener whether posting may begin. Posts made through MessageListener report
 * back with "posted" or an "error: ..." string. Call a login method and wait for readyToPost(true)
 * before posting, because the checked post methods do nothing until then.
 */
package com.allero.hymnapps.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class SocialNetworksUtil 
{	
	public static String keyDataFacebook = "haspostedtofacebook";
	public static String keyDataTwitter = "haspostedontwitter";
	private Activity ctx;
	/**
	 * Set to true only in ResponseListener.onComplete and never cleared, so once set it stays true
	 * for the life of this object.
	 */
	private boolean isConnected = false;
	private SocialAuthAdapter adapter;
	/**
	 * When true, successful posts show no Toast, but the ResultListener is still told.
	 */
	private boolean silentMode = false;
	private ResultListener resultListener;
	
	public SocialNetworksUtil(Activity context, boolean workSilently)
	{
		ctx = context;
		adapter  = new SocialAuthAdapter(new ResponseListener());
		silentMode = workSilently;
	}
	
	public SocialNetworksUtil(Activity context, boolean workSilently, ResultListener listener)
	{
		ctx = context;
		adapter  = new SocialAuthAdapter(new ResponseListener());
		silentMode = workSilently;
		resultListener = listener;
	}
	
	public void loginToFaceBook()
	{
		adapter.authorize(ctx, SocialAuthAdapter.Provider.FACEBOOK);
		
	}
	
	public void loginToTwitter()
	{
		adapter.authorize(ctx, SocialAuthAdapter.Provider.TWITTER);
		
	}
	
	public boolean isConnected() {
		return isConnected;
	}
	
	public void setResultListener(ResultListener listener)
	{
		resultListener = listener;
	}
	
	/**
	 * Before authorisation completes this only logs. After that, the outcome arrives through
	 * MessageListener.
	 */
	public void updateStory(String message, String name, String caption, String description, String link, String picUrl)
	{	
		if (isConnected)
		{	
			try {
				adapter.updateStory(message, name, caption, description, link, picUrl, new MessageListener());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			Log.d("SocialNetworksUtils-updateStory", "Not yet connected");
		}
		
	}
	
	/**
	 * Posts without checking isConnected and hands the outcome to the given listener, so neither
	 * MessageListener nor the ResultListener is involved.
	 */
	public void updateStory(String message, String name, String caption, String description, String link, String picUrl, SocialAuthListener<Integer> listener)
	{	
			try {
				adapter.updateStory(message, name, caption, description, link, picUrl, listener);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		
		
	}
	
	/**
	 * Does nothing at all, not even a log line, before authorisation completes.
	 */
	public void updateStatus(String msg)
	{
		if (isConnected)
		{
			adapter.updateStatus(msg, new MessageListener(), true);
		}
	}
	
	private final class ResponseListener implements DialogListener
	{
		@Override
		public void onComplete(Bundle values) 
		{
			isConnected = true;
			if (resultListener != null) resultListener.readyToPost(true);
			
			
		
		}
	
		@Override
		public void onError(SocialAuthError error) {
			Log.d("SocialNetworks-Error", "OnResonseListener error: " + error.getMessage());
			if (resultListener != null) resultListener.readyToPost(false);
		}
	
		@Override
		public void onCancel() {
			Log.d("ResponseListener", "Social Network authentication was canceled.");
			if (resultListener != null) resultListener.readyToPost(false);
		}
	
		/**
		 * Backing out of the dialog sends no readyToPost callback, unlike cancel or error.
		 */
		@Override
		public void onBack() {
			
		}
		
	}
	
	private final class MessageListener implements SocialAuthListener<Integer>
	{
		

		@Override
		public void onError(SocialAuthError error) {
			Log.d("MessageListener- onError", "Error in SocialAuth messagelister...  " + error);
				if (resultListener != null) resultListener.messagePostStatus("error: " + error.getMessage());
		}

		@Override
		public void onExecute(String providerInfo, Integer statusCode) 
		{
    	
				// 200, 201 and 204 count as posted. Any other code, for example 403, reaches the
				// listener as "error: 403".
				switch(statusCode)
				{
				case HttpURLConnection.HTTP_OK:
				case HttpURLConnection.HTTP_CREATED:
				case HttpURLConnection.HTTP_NO_CONTENT:
					Log.d("onExecute"," SocialAuth - provider info: " + providerInfo);
					if (!silentMode) Toast.makeText(ctx, "Message posted", Toast.LENGTH_LONG).show();
					if (resultListener != null) resultListener.messagePostStatus("posted");
					break;
					
				default:
					if (resultListener != null) resultListener.messagePostStatus("error: " + statusCode);
					break;
				}
					
    }
}// end SocialAuthListener class


/**
 * messagePostStatus receives "posted" or a string starting with "error: ". readyToPost receives
 * true after authorisation and false on an authorisation error or cancel.
 */
public interface ResultListener
{
	void messagePostStatus(String msg);
	
	void readyToPost(boolean status);
	
}

}
