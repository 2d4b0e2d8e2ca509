/*
 * Unpacks a zip archive through ZipUtils into a directory tree, copying each entry with
 * NetUtils.copyStream.
 */
package com.allero.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

import app.util.NetUtils;

public class ZipUtilExtract {

	/**
	 * Unpacks every entry of the zip file under dir; failures are logged and answer false.
	 */
	public static boolean extract(File zip, File dir)
	{
		ZipUtils zipUtils = null;
		boolean done = false;
		try {
			zipUtils = new ZipUtils(zip.getAbsolutePath());
			Enumeration<? extends ZipEntry> entries = zipUtils.getEntries();

			while(entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				// Entry names are resolved against dir exactly as stored in the archive.
				File out = new File(dir, entry.getName());
				if(entry.isDirectory())
				{
					out.mkdirs();
					continue;
				}
				// Parent folders are created here because a file entry can come before its
				// directory entry, or have none.
				out.getParentFile().mkdirs();

				InputStream is = zipUtils.getEntryInputStream(entry);
				FileOutputStream fout = new FileOutputStream(out);
				NetUtils.copyStream(is, fout);
				fout.close();
				is.close();
			}
			done = true;
		} catch (IOException e) {
			Log.d("ZipUtilExtract", "extract failed: " + e.toString());
		}
		// The archive is closed whether extraction finished or failed; done stays false after any
		// IOException.
		if(zipUtils != null)
			zipUtils.close();
		return done;
	}
}
