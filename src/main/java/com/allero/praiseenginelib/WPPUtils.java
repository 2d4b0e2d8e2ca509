/*
 * Gathers static helpers for downloading over HTTP, copying streams and files, playing remote
 * media through the app cache, opening store or web links, reading the package version, keeping
 * the screen awake and matching search text loosely. Both media helpers call downloadUrl, copy the
 * stream into a cache file with copyStreams, and hand that file's descriptor to a MediaPlayer that
 * prepares asynchronously. getRemoteStream wraps downloadUrl to try several servers in turn. The
 * wake lock lives in one static field that preventScreenFromSleep sets and releaseScreenSleepLock
 * clears.
 */
package com.allero.praiseenginelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

public class WPPUtils {
	/**
	 * Two locations for the same config file. getRemoteStream takes a list like this and tries the
	 * entries in order.
	 */
	public final static String remoteSiteURL = "https://dl.dropboxusercontent.com/u/00000000/wpraisespro/wpraiseconfig.txt";
	public final static String remoteSiteURL2 = "http://media.example/wpraisespro/wpraiseconfig.txt";
	
	public final static String zipUrl1 = "https://dl.dropboxusercontent.com/u/00000000/wpraisespro/hymns.zip";
	public final static String zipUrl2 = "http://media.example/wpraisespro/hymns.zip";
	
	public static final long reqFreeSpace = 15728640L; //currently set to 15MB
	/**
	 * Holds the lock taken by preventScreenFromSleep, or null when none is held.
	 */
	static PowerManager.WakeLock wakelock = null;
	
	public static String amazonStore = "http://www.amazon.com/gp/mas/dl/android?p=com.allero.workshipandpraisepro&showAll=1";
	public static String googleStore = "https://play.google.com/store/apps/details?id=com.allero.workshipandpraisepro";
	public static boolean isAmazonApp = false;
	
	public static String baseFolder = "hymns";
	public static String bookListFile = "booklist.txt";
	
	public static String zipFileName = "hymns.zip";
	public static String midiZip = "midi.zip";
	
	/**
	 * The same "~" that separates fields in the favorites file.
	 */
	public static String searchToken = "~";
	
	/**
	 * Uses a 9500 ms read timeout and a 7000 ms connect timeout.
	 */
	public static InputStream downloadUrl(String urlString) throws IOException{
		return downloadUrl(urlString,9500,7000);
	}
	
	
	/**
	 * getInputStream throws IOException for an error response or a failed connection, so the
	 * caller gets a stream or an exception. The caller owns the returned stream and must close it.
	 */
	public static InputStream downloadUrl(String urlString, int readtimeout, int connecttimeout) throws IOException{		
		URL url = new URL(urlString);
		InputStream stream = null;
			
			Log.d("downloadUrl","connecting to: "+urlString);					
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setReadTimeout(readtimeout);
			conn.setConnectTimeout(connecttimeout);
			conn.setRequestMethod("GET");						
			conn.setDoInput(true);						
			conn.connect();	
			stream = conn.getInputStream();
			Log.d("downloadUrl","Stream obtained from connection");        	
		
		return stream;		
	}
	
	/**
	 * Returns the first stream opened. An IOException moves on to the next URL, and later
	 * successes are then logged as alternate servers. The result is null when the list is empty or
	 * every URL fails.
	 */
	public static InputStream getRemoteStream(ArrayList<String> serverList){
		InputStream is = null;		
		boolean firstServer=true;		
        for (String mUrl : serverList) {
			try {
				if (!firstServer)
					Log.d("getRemoteStream","downloading list from: "+mUrl);
				is = downloadUrl(mUrl);
				if (is == null) 
				    continue;				
				if (firstServer)
					Log.d("getRemoteStream","Connected to Primary Server....");
				else 
					Log.d("getRemoteStream","Connected to alternate Server....");	
				return is;										
			} catch (IOException ioe) {
				ioe.printStackTrace();
				firstServer = false;				
			}			
		}
        return is;
		
	}
	    

	/**
	 * True only when an active network exists and reports that it is connected.
	 */
	public static boolean isOnline(Activity aContext) {
        ConnectivityManager connMgr = (ConnectivityManager) 
                aContext.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    } 
	/**
	 * Returns "" when the package cannot be found; getVersionCode returns 0 in the same case.
	 */
	public static String getVersion(Activity a){		
		 String versionName= "";
		try {
			 versionName= a.getPackageManager().getPackageInfo(
			          a.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {			
			e.printStackTrace();
		}            
		return versionName;		
	}
	
	public static int getVersionCode(Activity a){
		int vCode = 0;
		try {
			PackageInfo pInfo = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
				 vCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {			
			e.printStackTrace();
		}
		return vCode;
	}
	
	/**
	 * The market: scheme needs an app that handles it, or startActivity throws
	 * ActivityNotFoundException.
	 */
	public static void AppSearchToMarket(Activity a){
		final String myUrl = "market://search?q="+a.getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW,
		        Uri.parse(myUrl));
		a.startActivity(i);
	}
	
	public static void LinkToMarket(Activity a,String packageName){
		final Uri marketUri = Uri.parse("market://details?id="+packageName);
		Intent i = new Intent(Intent.ACTION_VIEW,marketUri);
		a.startActivity(i);		
	}
	
	public static void openURL(Activity a,String url) {
		Uri myURL = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW,myURL);
		i.setData(myURL);		
		a.startActivity(i);
	}

     

	/**
	 * Unlike the other helpers, this needs an instance. BitmapFactory returns null when the stream
	 * cannot be decoded.
	 */
	public Bitmap getBitmapFromStream(InputStream is){		
		return BitmapFactory.decodeStream(is);		
	}
	
	/**
	 * Reads in 2048-byte chunks until read returns 0 or -1; for example, 5000 bytes arrive as
	 * 2048, 2048 and 904. The stream is left open.
	 */
	public static byte[] InputStreamToByteArray(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
			byte [] tmp = new byte[2048];
			int ret;
			while ( (ret = is.read(tmp))  > 0){
				bos.write(tmp,0,ret);
			}		
		return bos.toByteArray();
	}
	
	/**
	 * This method will read data from read stream then copy it into write stream. 
	 * Call OutputStream's flush() method before finishing stream. Caller should
	 * do the necessary clean up, not this method.
	 */
	public static boolean copyStreams(InputStream is, OutputStream out){
		byte [] tmp = new byte[2048];
		int ret;
		try {
			// Read errors are only printed; false tells the caller the output is partial.
			while ( (ret = is.read(tmp))  > 0){
				out.write(tmp,0,ret);
			}

			out.flush();
			return true;
		} catch (IOException e) {			
			e.printStackTrace();
		}	
		return false;
	}
	
	/**
	 * Downloads the file into the cache directory only when it is absent; a failed copy is
	 * deleted, so the next call downloads it again.
	 */
	public static boolean isPlayedMediaFromCache(Context ctx,String url,MediaPlayer mMediaPlayer, String cachedShortFileName){
		boolean isPlayed=false;
		Log.d("playMediaFromCache(....)","cachedShortFileName: "+ cachedShortFileName);		
		try {			
			File file = new File(ctx.getCacheDir(),cachedShortFileName);
			// The cache key is only cachedShortFileName, so two URLs given the same name share one
			// cached file.
			if (!file.exists()){
				Log.d("playMediaFromCache","Cached file Not found... download necessary...");				
				InputStream is = WPPUtils.downloadUrl(url);				
				FileOutputStream out = new FileOutputStream(file);							
				boolean copied = WPPUtils.copyStreams(is, out);				
				is.close();				
				out.flush();
				out.close();				
				if (!copied)
					file.delete();
			}else{
				Log.d("playMediaFromCache","Cached file found... no download necessary...");
			}			
			// If the copy failed and the file was deleted, this throws FileNotFoundException,
			// which the outer catch handles, and false is returned.
			FileInputStream fis = new FileInputStream(file);						
			try {
				mMediaPlayer.reset();
				mMediaPlayer.setDataSource(fis.getFD());
				mMediaPlayer.prepareAsync();				
				// True means prepareAsync was started; the player reports readiness later through
				// its own listener.
				isPlayed = true;
			} catch (Exception e) {	
				Log.d("reset media",e.toString());
			}					
			// The player keeps its own reference to the descriptor, so the stream can be closed
			// once setDataSource returns.
			fis.close();				
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return isPlayed;
	}//method
	
	/**
	 * Downloads again on every call into one fixed cache file, overwriting the previous media, and
	 * gives the caller no result. A failed copy deletes the file, so the open below throws and
	 * only a stack trace is printed.
	 */
	public static void playMediaFromCache(Context ctx,String url,MediaPlayer mMediaPlayer){
		try {			
			String tmpCacheFile = "fff000sam.tmp";
			InputStream is = WPPUtils.downloadUrl(url);
			File file = new File(ctx.getCacheDir(),tmpCacheFile);
			FileOutputStream out = new FileOutputStream(file);
			boolean copied = WPPUtils.copyStreams(is, out);
			is.close();
			out.flush();
			out.close();			
			if (!copied)
				file.delete();
			FileInputStream fis = new FileInputStream(file);						
			try {
				mMediaPlayer.reset();
				mMediaPlayer.setDataSource(fis.getFD());
				mMediaPlayer.prepareAsync();				
			} catch (Exception e) {	
				Log.d("reset media",e.toString());
			}					
			fis.close();
				
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}//method
	
	/**
	 * Neither closes the stream.
	 */
	public static void saveBytesToOutPutStream(byte[] b,OutputStream out) throws IOException{		
		out.write(b);
		out.flush();	
	}
	
	/**
	 * Does nothing when the source is missing and overwrites an existing destination.
	 * try-with-resources closes both streams, even on failure.
	 */
	public static void copyFile(String SrcPath,String destFile) throws IOException{
		File src = new File(SrcPath); 		
		if (src.exists()){			
			try (BufferedInputStream br = new BufferedInputStream(new FileInputStream(src));
				BufferedOutputStream wr = new BufferedOutputStream(new FileOutputStream(destFile))){
				byte[] bytes = new byte[1024];
				int l;
				while ((l=br.read(bytes))>0){				
					wr.write(bytes,0,l);
				}
			}
		}			
	}
	
	/**
	 * SCREEN_DIM_WAKE_LOCK keeps the screen on, though possibly dimmed, until
	 * releaseScreenSleepLock runs.
	 */
	public static void preventScreenFromSleep(Context ctx){
	    PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);	    
	    // Only the last lock is kept in the static field, so a lock still held is released first.
	    releaseScreenSleepLock();
	    PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AudioPlay");
	    wakelock = wl;
	    wl.acquire();				
	}
	
	/**
	 * Does nothing when no lock is held, so it can be called repeatedly.
	 */
	public static void releaseScreenSleepLock(){
		if (wakelock != null){
			wakelock.release();
			wakelock=null;
		}
	}
	
	/**
	 * Compares in lower case with the default locale. Either string shorter than 2 characters
	 * gives false. The first test amounts to two appearing anywhere in one, for example "Amazing
	 * Grace" and "grace". When that fails, the stripped comparison is tried.
	 */
	public static boolean isThere(String one, String two) {
		boolean found = false;

		String lowerOne = one.toLowerCase(Locale.getDefault());
		String lowerTwo = two.toLowerCase(Locale.getDefault());

		if (lowerOne.length() < 2 || lowerTwo.length() < 2) {
			return false;
		}
		found = (lowerOne.equalsIgnoreCase(lowerTwo) || (lowerOne.startsWith(lowerTwo)) || (lowerOne.indexOf(lowerTwo) > -1));

		if (!found)
			found = isThereIgnoringPunctuation(lowerOne, lowerTwo);

		return found;
	}
	
	/**
	 * Removes commas, dashes, semicolons, exclamation marks and apostrophes, and replaces each
	 * pair of spaces with one in a single pass. Unlike isThere, it also matches one inside two.
	 * For example, "grace" against "Amazing Grace!" fails the direct test in isThere but succeeds
	 * here.
	 */
	public static boolean isThereIgnoringPunctuation(String one, String two) {
		boolean found = false;

		String lowerOne = one.toLowerCase(Locale.getDefault());
		String lowerTwo = two.toLowerCase(Locale.getDefault());
		
		String noComma1 = lowerOne.replaceAll(",", "");
		String noComma2 = lowerTwo.replaceAll(",", "");
		String noDash1 = noComma1.replaceAll("-", "");
		String noDash2 = noComma2.replaceAll("-", "");
		
		String noSemicol1= noDash1.replaceAll(";", "");
		String noSemicol2= noDash2.replaceAll(";", "");
		
		String noExcl1 = noSemicol1.replaceAll("!", "");
		String noExcl2 = noSemicol2.replaceAll("!", "");
		String noQuote1 = noExcl1.replaceAll("'", "");
		String noQuote2 = noExcl2.replaceAll("'", "");
		String noDbl1 = noQuote1.replaceAll("  ", " ");
		String noDbl2 = noQuote2.replaceAll("  ", " ");
		// The check runs after stripping, so "!!" becomes "" and never matches.
		if (noDbl1.length() < 2 || noDbl2.length() < 2) {
			return false;
		}
		found = (noDbl1.equalsIgnoreCase(noDbl2) || (noDbl1.startsWith(noDbl2))
				|| (noDbl1.indexOf(noDbl2) > -1) || (noDbl2.indexOf(noDbl1) > -1));
		

		return found;
	}
    
}
