/*
 * Provides static logging methods with the same names and return values as android.util.Log's d,
 * e, i, v and w. Each passes the caller's tag through unchanged.
 */
package com.evtetra.support;

/**
 * The legacy screens' log: hands each message on to android.util.Log under the caller's tag.
 */
public final class Log
{
	/**
	 * The private constructor keeps this class for static use only.
	 */
	private Log()
	{
	}

	public static int d(String strTag, String strMessage)
	{
		// String.valueOf turns a null message into the text "null", and every method here does the
		// same.
		return android.util.Log.d(strTag, String.valueOf(strMessage));
	}

	public static int d(String strTag, String strMessage, Throwable tr)
	{
		// The Throwable overloads pass tr on, so its stack trace is logged with the message.
		return android.util.Log.d(strTag, String.valueOf(strMessage), tr);
	}

	public static int e(String strTag, String strMessage)
	{
		return android.util.Log.e(strTag, String.valueOf(strMessage));
	}

	public static int e(String strTag, String strMessage, Throwable tr)
	{
		return android.util.Log.e(strTag, String.valueOf(strMessage), tr);
	}

	public static int i(String strTag, String strMessage)
	{
		return android.util.Log.i(strTag, String.valueOf(strMessage));
	}

	public static int i(String strTag, String strMessage, Throwable tr)
	{
		return android.util.Log.i(strTag, String.valueOf(strMessage), tr);
	}

	public static int v(String strTag, String strMessage)
	{
		// Unlike d, e, i and w, v has no Throwable overload here.
		return android.util.Log.v(strTag, String.valueOf(strMessage));
	}

	public static int w(String strTag, String strMessage)
	{
		return android.util.Log.w(strTag, String.valueOf(strMessage));
	}

	public static int w(String strTag, String strMessage, Throwable tr)
	{
		return android.util.Log.w(strTag, String.valueOf(strMessage), tr);
	}
}
