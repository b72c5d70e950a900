package com.evtetra.support;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id for this installation of the app: a random UUID written to a private file on first use.
 */
public class Installation
{
	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String id(Context context)
	{
		if (sID == null)
		{
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try
			{
				if (!installation.exists())
				{
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				sID = new String(bytes);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
