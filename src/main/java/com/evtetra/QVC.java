package com.evtetra;

import android.app.Application;
import android.content.Context;

/**
 * The legacy app's Application: keeps the application context for the helpers that have no
 * Activity at hand (UtilityQVC, CoreMetrics, StarRatings, CustomerManager).
 */
public class QVC extends Application
{
	private static Context appContext;

	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = getApplicationContext();
	}

	public static Context getAppContext()
	{
		return appContext;
	}
}
