/*
 * Streams a url into a local file with NetUtils on a new thread, optionally showing a progress
 * dialog first. createProgressBar and setListener must be called before executeDownload, because
 * the thread reads both fields. On failure the dialog is dismissed and then DownloadError runs; on
 * success DownloadComplete runs.
 */
package com.allero.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

import app.util.NetUtils;

/**
 * Downloads one url to a local file on its own thread while a progress dialog is shown. The
 * listener is called from the download thread.
 */
public class EzDownloadManager {

	public interface IEzDownloadManagerListener
	{
		public void DownloadComplete(String filePath);
		public void DownloadError(String filePath, String msg);
	}

	Activity activity = null;
	String url = null;
	String filePath = null;
	IEzDownloadManagerListener listener = null;
	ProgressDialog progress = null;

	public EzDownloadManager(Activity act, String url, String filePath)
	{
		activity = act;
		this.url = url;
		this.filePath = filePath;
	}

	public void setListener(IEzDownloadManagerListener listen)
	{
		listener = listen;
	}

	public void createProgressBar(boolean cancelable, String msg)
	{
		progress = new ProgressDialog(activity);
		progress.setMessage(msg);
		progress.setCancelable(cancelable);
	}

	public void destroyProgressBar()
	{
		// The field is cleared before dismissing, so a second call finds null and does nothing.
		ProgressDialog p = progress;
		progress = null;
		if(p != null)
			p.dismiss();
	}

	public void executeDownload()
	{
		if(progress != null)
			progress.show();

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Try-with-resources closes both streams before either listener call, and an
				// exception thrown while opening, copying or closing also lands in the catch.
				try (InputStream is = NetUtils.openUrlStream(url);
					FileOutputStream out = new FileOutputStream(filePath)) {
					NetUtils.copyStream(is, out);
				} catch (Exception e) {
					Log.d("EzDownloadManager", "download failed: " + e.toString());
					destroyProgressBar();
					if(listener != null)
						listener.DownloadError(filePath, e.toString());
					// Returning here keeps DownloadComplete from also firing after an error.
					return;
				}
				if(listener != null)
					listener.DownloadComplete(filePath);
			}
		}).start();
	}
}
