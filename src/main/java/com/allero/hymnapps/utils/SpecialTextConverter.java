package com.allero.hymnapps.utils;

import java.io.IOException;
import java.io.InputStream;

public class SpecialTextConverter {

	public byte[] getConvertedBytesFrom(InputStream inputStream, String toSearch, String toReplace)
	{
		int ret = 0;
       try {
			int fsize = inputStream.available();
			byte[] b = new byte[fsize];
			ret = inputStream.read(b, 0, fsize);
			inputStream.close();
			if (ret > 0)
			{
				String buf = new String(b);
				buf = buf.replaceAll(toSearch, toReplace);
				byte[] bBufSave = new byte[buf.getBytes().length];
				return buf.getBytes();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
       return null;
	}
}
