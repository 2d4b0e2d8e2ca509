/*
 * Manages downloading and unpacking a hymn archive into app-private storage. A remote config of
 * key=value lines is read from siteList through WPPUtils.getRemoteStream; it sets the
 * "hymnsFolder" setting, the remote hymnsVersion and zipUrl, and reading stops at the zlocation
 * key. download or EzDownloadManager writes the archive to zipFileName under the files directory,
 * and extract unpacks it into baseFolder and deletes it. The new version is saved only after a
 * successful extraction. The executeUpdate methods chain these steps and post every dialog change
 * through uiHandler, with prog shared across those posted runnables, while the network and
 * extraction steps run on the thread that calls them.
 */
package com.allero.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.allero.library.R;
import com.allero.praiseenginelib.WPPUtils;

import app.util.NetUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A helper class to handle connections to remote server to process Hymn updates
 */
public class WPStorageManager {

	public final static String remoteSiteURL = "https://dl.dropboxusercontent.com/u/00000000/wpraisespro/wpraiseconfig.txt";
	public final static String remoteSiteURL2 = "http://files.example/wpraisespro/wpraiseconfig.txt";

	public static final String zipUrl1 = "https://dl.dropboxusercontent.com/u/00000000/wpraisespro/hymns.zip";
	public static final String zipUrl2 = "http://files.example/wpraisespro/hymns.zip";


	/**
	 * Static, so setBaseFolder changes the target folder for every instance.
	 */
	public static String baseFolder = "hymns";

	public static String zipFileName = "hymns.zip";

	/**
	 * Ordered list of config URLs; the two-argument constructor leaves it null until set, and
	 * checkBookCatalogIsNewer reads its size.
	 */
	ArrayList<String> siteList = null;
	Context ctx = null;
	int localVersion = 0;
	/**
	 * Set by setDownloadUrl or by the zlocation line of the config; download and
	 * executeUpdateWithProgress read it.
	 */
	String zipUrl = null;
	/**
	 * Remote version read from the config; saveNewVersionInfo persists it, and it stays 0 if no
	 * config was read.
	 */
	int hymnsVersion = 0;
	Handler uiHandler = null;

	/**
	 * Progress dialog created and updated only inside uiHandler runnables; it is set to null after
	 * the delayed dismiss.
	 */
	ProgressDialog prog = null;
	WPStorageManager.IConnectionListener listener = null;

	public WPStorageManager(Context _ctx, Handler _uiHandler)
	{
		ctx = _ctx;
		uiHandler = _uiHandler;
		initializeUrls();
	}


	/**
	 * Uses the given list as is, with no default URLs added.
	 */
	public WPStorageManager(Context _ctx, Handler _uiHandler, ArrayList<String> baseSiteList)
	{
		ctx = _ctx;
		uiHandler = _uiHandler;
		siteList = baseSiteList;
	}
	
	
	/**
	 * The comparison is strict: with reqSpace 1000 and exactly 1000 bytes free, the result is
	 * false.
	 */
	public boolean hasEnoughSpaceOnInternal(long reqSpace)
	{
		boolean ret = false;
		
		File f = ctx.getFilesDir();
		long aSpace = f.getFreeSpace();
		
		Log.d("hasEnoughSpaceOnInternal", "Free Space: " + aSpace);
		
		if(aSpace > reqSpace)
			ret = true;
		
		return ret;
				
	}
	
	
	public boolean hasEnoughSpaceOnExternal(long reqSpace)
	{
		boolean ret = false;
		
		File f = Environment.getExternalStorageDirectory();
		long aSpace = f.getFreeSpace();
		
		Log.d("hasEnoughSpaceOnInternal", "Free Space: " + aSpace);
		
		if(aSpace > reqSpace)
			ret = true;
		
		return ret;
				
	}


	public void setBaseFolder(String baseFld)
	{
		baseFolder = baseFld;
	}
	
	
	public void setDownloadUrl(String zUrl)
	{
		zipUrl = zUrl;
	}
	
	public void setListener(WPStorageManager.IConnectionListener listen)
	{
		listener = listen;
	}

	/**
	 * initializes the default URLs -- we have 2 in case one fails
	 */
	private void initializeUrls() {
		
		siteList = new ArrayList<String>();
		siteList.add(remoteSiteURL);
		siteList.add(remoteSiteURL2);
		
	}
	
	public void initializeUrls(ArrayList<String> list)
	{
		siteList = list;
	}
	
	/**
	 * Returns true when the folder is absent, meaning an update is needed, and false when it
	 * already exists. With autoCreate the folder is created, so a second call returns false.
	 */
	public boolean doesLocalHymnsFolderExist(boolean autoCreate)
	{
		boolean ret = false;
		File f = new File(ctx.getFilesDir(), baseFolder);

		if(!f.exists())
		{
			ret = true; // folder is missing, so an update is needed
			if(autoCreate)
				f.mkdirs();
		}
		
		return ret;
	}

	public void connectAndSetParams()
	{
		InputStream is = WPPUtils.getRemoteStream(siteList);
		
		if(is != null) // got a connection
		{
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			try (rd)
			{
			String line = rd.readLine();  

			while (line != null) 
			{	
				line = line.trim();
				if(line.startsWith("hymnsfolder"))
				{
					// The value is the text after the last "=", so "a=b=c" yields "c".
					String hFolder = line.substring(line.lastIndexOf("=") + 1);		
					Log.d("downloadTaskInbackground", "hymns folder: " + hFolder);
					NetUtils.saveStringSetting(ctx, "hymnsFolder", hFolder);
				}
				if(line.startsWith("hymnsversion"))
				{
					String v = line.substring(line.lastIndexOf("=") + 1);
					Log.d("downloadTaskInBackground", "hymn remote version: " + v);

					// This stores the remote version unconditionally, without comparing it to the
					// stored one. A non-numeric value throws and is caught below, and the values
					// read before it are kept.
					hymnsVersion = Integer.parseInt(v);			
				}

				if(line.startsWith("zlocation"))
				{
					zipUrl  = line.substring(line.lastIndexOf("=") + 1);	
					// Reading stops at zlocation, so any key after it in the file is ignored.
					break;
				}

				line = rd.readLine();
			}
			}
			catch(Exception e)
			{
				Log.d("connectAndSetParams", "Exception: " + e.toString());
				
			}
		}
	}
	
	/**
	 * Returns true only when the remote hymnsversion exceeds the stored "hymnsVersion" setting,
	 * which defaults to 0. Example: stored 3 and remote 5 sets hymnsVersion to 5 and returns true;
	 * a remote 3 returns false and leaves hymnsVersion alone. Only IOException is caught, so a
	 * non-numeric version propagates to the caller.
	 */
	public boolean checkBookCatalogIsNewer() {

		boolean ret = false;
		int hymnsLocalVersion = NetUtils.getIntSetting(ctx, "hymnsVersion", 0);

		int hymnsRemoteVersion = 0;

		Log.d("DownloadHymnsTask", "in about to check Hymns sites for update. " + siteList.size() );

		InputStream is = WPPUtils.getRemoteStream(siteList);
		
		if(is != null) // got a connection
		{
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			try (rd)
			{
			String line = rd.readLine();  

			while (line != null) 
			{	
				line = line.trim();
				if(line.startsWith("hymnsfolder"))
				{
					String hFolder = line.substring(line.lastIndexOf("=") + 1);		
					Log.d("downloadTaskInbackground", "hymns folder: " + hFolder);
					NetUtils.saveStringSetting(ctx, "hymnsFolder", hFolder);
				}
				if(line.startsWith("hymnsversion"))
				{
					String v = line.substring(line.lastIndexOf("=") + 1);
					Log.d("downloadTaskInBackground", "hymn remote version: " + v);

					hymnsRemoteVersion = Integer.parseInt(v);			
				}

				if(line.startsWith("zlocation"))
				{
					zipUrl  = line.substring(line.lastIndexOf("=") + 1);	
					break;
				}

				line = rd.readLine();
			}
			
			Log.d("checkBookCatalogNewer", "hymnsLocalversion: " + hymnsLocalVersion + " rVersion: " + hymnsRemoteVersion);
			if(hymnsLocalVersion < hymnsRemoteVersion)
			{
				ret = true;
				hymnsVersion  = hymnsRemoteVersion;
			}
			}
			catch(IOException ioe) 
			{
				Log.d("WPStorageManager", "IOE: " + ioe.toString() );
			}
		}

		return ret;
	}

	public void saveNewVersionInfo()
	{
		// Should follow a successful extract; otherwise the stored version could claim files that
		// were never unpacked.
		NetUtils.saveIntSetting(ctx, "hymnsVersion", hymnsVersion);
	}

	public boolean download() 
	{
		boolean ret = false;

		// A URL that is null or shorter than two characters triggers a config fetch to fill zipUrl
		// first.
		if(zipUrl == null || zipUrl.length() < 2)
		{
			connectAndSetParams();
		}

		if(zipUrl != null && zipUrl.length() > 0)
		{
			// MODE_PRIVATE replaces any earlier archive with the same name. Both streams are
			// closed by try-with-resources, even on failure.
			try (OutputStream out = ctx.openFileOutput(zipFileName, Context.MODE_PRIVATE);
				InputStream zipStream = NetUtils.openRemoteStream(zipUrl))
			{
				Log.d("Got zip url", "Downloading " + zipUrl);

				NetUtils.copyStream(zipStream, out);

				out.flush();
				// True only when the whole copy completed without an IOException.
				ret = true;

				Log.d("Done downloading Zip", "zip: " + zipFileName);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		else {
			Log.d("download", "zipUrl cannot be null");
		}

		return ret;
	}


	public void executeUpdateWithProgress(boolean forceUpdate, final boolean cancelable)
	{
		// Runs when the hymn folder is missing, and creates it as a side effect, or when forced.
		// It uses the current zipUrl without reading the config.
		if(doesLocalHymnsFolderExist(true) || forceUpdate)
		{
			final File zipFile = new File(ctx.getFilesDir(), zipFileName);

			final EzDownloadManager ezManager = new EzDownloadManager((Activity)ctx, zipUrl, zipFile.getAbsolutePath());
			ezManager.setListener(new EzDownloadManager.IEzDownloadManagerListener() {

				@Override
				public void DownloadComplete(String filePath) {

					if(zipFile.exists())
					{
						Log.d("executeUpdateWithProgress", zipFile.getName() + " downloaded successfully" );
						ezManager.destroyProgressBar();

						// show message processing downloaded books
						uiHandler.post(new Runnable(){

							@Override
							public void run() {
								// Created in a posted runnable, so prog is only set once the
								// handler runs this. The later posts reach the same queue in order
								// and see it set.
								prog = ProgressDialog.show(ctx, ctx.getText(R.string.hymnsDownloadTitle), ctx.getText(R.string.processingDownloadedBooks));
								prog.show();
							}

						});

						// process downloaded file
						boolean ret = extract();
						
						// The version is saved and the listener notified only after a successful
						// extraction; the delayed dismiss is scheduled either way.
						if(ret)
						{
							uiHandler.post(new Runnable(){

								@Override
								public void run() {
									prog.setMessage(ctx.getString(R.string.hymnsUpdateCompleted));

								}

							});
							
							// save new hymnsversion info.
							saveNewVersionInfo();
							if(listener != null)
								listener.updateCompletedSuccessfully();
						}
						
						// give enough time for user to read message
						uiHandler.postDelayed(new Runnable()
						{

							@Override
							public void run() 
							{
								if (prog != null)
								{
									try 
									{
										prog.dismiss();

									}
									catch(Exception e)
									{
										Log.d("prog_dismiss", "error dismissing dialog: " + e.toString());
									}
									prog = null;
								}
							}

						},2300);
					}
				}

				@Override
				public void DownloadError(String filePath, String errorMsg) {
					uiHandler.post(new Runnable() {
						
						@Override
						public void run() {
							NetUtils.showMessageDialog(ctx.getString(R.string.errorDuringDownloadMsg), (Activity)ctx)
						;}
					});
					
				}

			});

			ezManager.createProgressBar(cancelable, ctx.getString(R.string.hymnsNewFound));
			ezManager.executeDownload();
			
		}

	}


	public void executeUpdate(boolean forceUpdate) 
	{
		// Checking the catalog performs network I/O on the calling thread before any dialog is
		// posted.
		if(checkBookCatalogIsNewer() || forceUpdate)
		{
			uiHandler.post(new Runnable(){ 
				@Override
				public void run() 
					{		
					// When offline, no dialog is created and prog can stay null, which is why the
					// later runnables check it.
					if(NetUtils.isOnline(ctx))
					{
						prog = ProgressDialog.show(ctx, ctx.getText(R.string.hymnsDownloadTitle), ctx.getText(R.string.hymnsDownloadMsg));
							prog.show();
					}
					else {
						NetUtils.showMessageDialog(ctx.getString(R.string.notOnlineMsg), (Activity)ctx);
								
					}
					}
					
			});
			
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					
					if(prog != null) prog.setMessage(ctx.getText(R.string.hymnsNewFound));
				}

			});
			
			// The download runs even when the online check fails inside the posted runnable,
			// because that check only decides which dialog is shown.
			boolean ret = download();
			
			if(ret)
			{
				uiHandler.post( new Runnable(){ @Override public void run() { if(prog != null) prog.setMessage(ctx.getText(R.string.processingDownloadedBooks));
				}

				});

				boolean retv = extract();
				
				if(retv)
				{
					uiHandler.post(new Runnable(){

						@Override
						public void run() {
							if(prog != null) prog.setMessage(ctx.getString(R.string.hymnsUpdateCompleted));

						}

					});
					
					// save new hymnsversion info.
					saveNewVersionInfo();
					if(listener != null)
						listener.updateCompletedSuccessfully();
				}
			}
			

			// give enough time for user to read message
			uiHandler.postDelayed(new Runnable()
			{

				@Override
				public void run() 
				{
					if (prog != null)
					{
						try 
						{
							prog.dismiss();

						}
						catch(Exception e)
						{
							Log.d("prog_dismiss", "error dismissing dialog: " + e.toString());
						}
						prog = null;
					}
				}

			},2300);

		}
		else {
				// Reached when the remote version is not newer and no update was forced.
				uiHandler.post(new Runnable(){ 
					@Override
					public void run() 
						{		
						NetUtils.showMessageDialog(ctx.getString(R.string.hymnsUptodateMsg), (Activity)ctx); 
						}
				});

		}
	}


	/**
	 * Returns false when no archive exists. Otherwise it returns ZipUtilExtract's result and
	 * deletes the archive whether or not extraction succeeded.
	 */
	public boolean extract() {
		boolean ret = false;

		File f = new File(ctx.getFilesDir(), baseFolder);
		Log.d("extract" , "baseFolder: " + f.getAbsolutePath());

		File zipFile = new File(ctx.getFilesDir(), zipFileName);

		if (zipFile.exists()) 
		{
			Log.d("ZipDownloadedFound" , "Found file found. " + zipFile.getAbsolutePath());

			if (!f.exists()) 
			{
				f.mkdirs();
			}

			ret = ZipUtilExtract.extract(zipFile, f);
			// delete zip -- always clean up
			try {
				zipFile.delete();
			}
			catch(Exception e)
			{
				Log.d("zf delete", "Error deleting zip file.: " + e.toString());
			}
		}
		return ret;
	}


	/**
	 * Requires zipUrl to be set already, because it never reads the config. It also leaves the
	 * stored version unchanged.
	 */
	public boolean downloadAndExtract()
	{
		boolean ret = false;

		if(zipUrl != null && zipUrl.length() > 0)
		{
			try (OutputStream out = ctx.openFileOutput(zipFileName, Context.MODE_PRIVATE);
				InputStream zipStream = NetUtils.openRemoteStream(zipUrl))
			{
				Log.d("Got zip url", "Downloading " + zipUrl);

				NetUtils.copyStream(zipStream, out);

				out.flush();


				Log.d("Done downloading Zip", "zip: " + zipFileName);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				// Deleting the partial file makes the exists check below fail, so a broken
				// download is never extracted.
				ctx.deleteFile(zipFileName);
			} catch (IOException e1) {
				e1.printStackTrace();
				ctx.deleteFile(zipFileName);
			}

			File f = new File(ctx.getFilesDir(), baseFolder);

			File zipFile = new File(ctx.getFilesDir(), zipFileName);


			if (zipFile.exists()) 
			{
				Log.d("ZipDownloadedFound" , "Found file found. " + zipFile.getAbsolutePath());

				ret = ZipUtilExtract.extract(zipFile, f);
				// remove zip to clear space
				try {
					zipFile.delete();
				}
				catch(Exception e)
				{
					Log.d("zf delete", "Error deleting zip file.: " + e.toString());
				}
			}
		}
		return ret;
	}
	
	/**
	 * this callback interface is used to communicate with server during connection process
	 *
	 */
	public interface IConnectionListener
	{
		/**
		 * Receives human-readable progress text while servers are being tried.
		 */
		public void setConnectionStatus(String message);
		/**
		 * Called after extraction succeeded and the new version was saved.
		 */
		public void updateCompletedSuccessfully();
	}

}
