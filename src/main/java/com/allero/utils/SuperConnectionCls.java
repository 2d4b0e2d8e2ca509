/*
 * Opens a remote stream by trying each URL of a list in order and returning the first stream that
 * opens. It reports progress through the listener given to the constructor, so that listener must
 * be non-null. A URL that throws is skipped, and the next attempt is then reported as an alternate
 * server.
 */
package com.allero.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.NetUtils;

public class SuperConnectionCls {
	
	WPStorageManager.IConnectionListener iStatus = null;
	
	public SuperConnectionCls(WPStorageManager.IConnectionListener connectionStatusCallback) {
		
		iStatus = connectionStatusCallback;
	}
	
	 /**
	  * Returns the first non-null stream, or null when the list is empty or every URL fails or
	  * yields null. The status message is set before the loop, so even an empty list reports a
	  * connection attempt.
	  */
	 public InputStream getRemoteStream(ArrayList<String> urlServers)
	  {
		  boolean initServer = true;
		  
		  InputStream is = null;
		  
		  iStatus.setConnectionStatus("Connecting to Primary Server..."); 
		  
		  for(String mUrl : urlServers)
		  {
		  try { 
			  
				  if(!initServer)
					  iStatus.setConnectionStatus("Primary unreachable, trying Alternate Servers"); 
				  
				  Log.d("getRemoteStream", "downloading list from: " + mUrl);
				  is = NetUtils.openUrlStream(mUrl);

				  if (is != null) {

					  if(initServer)
						  iStatus.setConnectionStatus("Connected to Primary Server."); 
					  else
						  iStatus.setConnectionStatus("Connected to alternate server."); 

					 return is;

				  }

			  } catch (IOException ioe) {
				  ioe.printStackTrace();
				  // Only a thrown exception switches the status text to alternate servers; a null
				  // result without an exception leaves it on primary.
				  initServer = false;

			  } catch (NullPointerException ne) {
				  ne.printStackTrace();
				  initServer = false;


			  }
		  }
		  
		  return is;
	  }

}
