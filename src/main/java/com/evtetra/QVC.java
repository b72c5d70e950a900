package com.evtetra;

import android.content.Context;

import app.fullscreen.QvcApplication;

/**
 * The legacy name of the application: its helpers that have no Activity at hand (UtilityQVC,
 * CoreMetrics, StarRatings, CustomerManager) take the application context from here, which is the
 * one QvcApplication keeps.
 */
public class QVC
{
	public static Context getAppContext()
	{
		return QvcApplication.getAppContext();
	}
}
