package com.evtetra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push registration's preferences (the device token under prefs_devicetoken).
 */
public class Prefs
{
	public static SharedPreferences get(Context context)
	{
		return context.getSharedPreferences("QVCPrefs", Context.MODE_PRIVATE);
	}
}
