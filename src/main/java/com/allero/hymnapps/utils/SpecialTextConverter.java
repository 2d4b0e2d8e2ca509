package com.allero.hymnapps.utils;

import java.io.IOException;
import java.io.InputStream;

import com.allero.praiseenginelib.WPPUtils;

public class SpecialTextConverter {

	/**
	 * Returns null for an empty stream or on an IOException. The stream is closed once it has been
	 * fully read.
	 */
	public byte[] getConvertedBytesFrom(InputStream inputStream, String toSearch, String toReplace)
	{
       try {
			// read to the end of the stream; available() and one read may give only a part
			byte[] all = WPPUtils.InputStreamToByteArray(inputStream);
			inputStream.close();
			if (all.length > 0)
			{
				String buf = new String(all);
				// toSearch is a regular expression, and "$" or "\" in toReplace are special. Bytes
				// are decoded and encoded with the platform default charset.
				buf = buf.replaceAll(toSearch, toReplace);
				return buf.getBytes();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
       return null;
	}
}
