/*
 * Wraps a ZipFile opened in the constructor, listing its file entries and opening streams on them.
 * Callers must call close when done. A static helper copies the first matching entry from a raw
 * zip stream into an output file without needing a ZipFile.
 */
package com.allero.utils;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	
	ZipFile zipFile = null;
	
	/**
	 * Throws IOException when the path cannot be opened as a zip archive.
	 */
	public ZipUtils(String zipFileNamePath) throws IOException
	{
		zipFile = new ZipFile(zipFileNamePath);
	}
	
	public void close()
	{
		if(zipFile != null)
		{
		    try {
				zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public Enumeration<? extends ZipEntry> getEntries()
	{
		return (zipFile != null)? zipFile.entries(): null;
	}
	
	/**
	 * Directory entries are skipped, so only file names are returned.
	 */
	public ArrayList<String> getEntryNames()
	{
		ArrayList<String> list = new ArrayList<String>();
		
		Enumeration<? extends ZipEntry> entries = zipFile.entries();
		
		ZipEntry entry;
		
		while(entries.hasMoreElements())
		{
			entry = entries.nextElement();
			
			if(!entry.isDirectory())
				list.add(entry.getName());
			
		}
		
		return list;
	}
	
	public InputStream getEntryInputStream(ZipEntry entry) throws IOException
	{
	    return zipFile.getInputStream(entry);
	}
	
	/**
	 * Matches by substring, so "a.txt" matches "dir/a.txt" and also "data.txt.bak"; the first
	 * match in archive order wins. It returns null when entryName is null or nothing matches, and
	 * the caller must close the returned stream.
	 */
	public InputStream getEntryInputStream(String entryName) throws IOException 
	{
		InputStream is = null;
		
		Enumeration<? extends ZipEntry> entries = zipFile.entries();
		ZipEntry entry;
		
		while(entryName != null && entries.hasMoreElements())
		{
			entry = entries.nextElement();
			
			Log.d("getEntryInputStream", "entryName: " + entry.getName());
			
			if(entry.getName().contains(entryName) || entry.getName().equals(entryName))
			{
				Log.d("getEntryInputStream", "entry name found: " + entryName);
				is = zipFile.getInputStream(entry);
				break;
			}
		}
		
		return is;
	}
	
	/**
	 * Copies the first entry whose name contains entryName in 1024-byte chunks. It returns false
	 * when no entry matches or an IOException occurs. Closing zipIs also closes the given stream,
	 * while fout is left open for the caller.
	 */
	public static boolean copyZipEntryOut(InputStream is, String entryName, FileOutputStream fout)
	{
		ZipInputStream zipIs = new ZipInputStream(is);
		
		boolean success = false;
		
		try (zipIs) {
			ZipEntry ze;
			while ((ze = zipIs.getNextEntry()) != null) {
				String fileName = ze.getName();

				if (fileName.contains(entryName)) {
					byte[] buffer = new byte[1024];
					int length = 0;

					while ((length = zipIs.read(buffer)) > 0) 
					{					
						fout.write(buffer, 0, length);
					}
					
					zipIs.closeEntry();
					success = true;
					break;
				}
			
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return success;
	}

}
