package com.evtetra.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.AppState;

/**
 * Checks for a network before a start screen loads anything, and picks the texts of the error page.
 */
public final class SupportHelper
{
	private SupportHelper()
	{
	}

	/**
	 * Throws when the device has no network connection, and records that as the network error.
	 */
	public static void checkNetwork(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			AppState.networkError = ErrorCatalog.NO_CONNECTION;
			throw new IllegalStateException(ErrorCatalog.NO_CONNECTION);
		}
	}

	public static ErrorCatalog.Info getErrorInfo(String strNetworkError)
	{
		return ErrorCatalog.forError(strNetworkError);
	}
}
