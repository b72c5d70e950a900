package com.evtetra.support;

/**
 * The texts the error page shows for a failed start: by the network error that was recorded, or
 * the default when none was.
 */
public final class ErrorCatalog
{
	public static final String NO_CONNECTION = "No Network Connection";

	public static final class Info
	{
		public final String title;
		public final String header;
		public final String response;

		Info(String title, String header, String response)
		{
			this.title = title;
			this.header = header;
			this.response = response;
		}
	}

	private ErrorCatalog()
	{
	}

	static Info forError(String strNetworkError)
	{
		if (strNetworkError == null || strNetworkError.length() == 0 || NO_CONNECTION.equals(strNetworkError))
			return new Info(NO_CONNECTION, NO_CONNECTION, "Sorry, there is no network connection at this time. Please try again later.");
		return new Info("Error", "We are unable to complete your request", strNetworkError);
	}
}
