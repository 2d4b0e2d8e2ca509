package com.allero.hymnapps.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpecialTextConverter {

	public byte[] getConvertedBytesFrom(InputStream inputStream, String toSearch, String toReplace)
	{
		int total = 0;
       try {
			// read to the end of the stream; available() and one read may give only a part
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = inputStream.read(b, 0, b.length)) != -1) {
				all.write(b, 0, n);
				total += n;
			}
			inputStream.close();
			if (total > 0)
			{
				String buf = new String(all.toByteArray());
				buf = buf.replaceAll(toSearch, toReplace);
				return buf.getBytes();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
       return null;
	}
}
