/*
 * Static holder for downtime state: whether the app is in downtime, the messages to show for it,
 * and whether the downtime dialog has already been shown. Callers set the state from a message or
 * a boolean and read it through the getters.
 */
package com.evtetra.support;

public class DowntimeManager 
{
	private static boolean isDowntime = false;
	private static String downtimeDialogMessage;
	private static String downtimeOrderConfirmationMessage;
	
	/**
	 * Public and set by callers; the setters clear it only when downtime is off.
	 */
	public static boolean hasDialogBeenShown = false;
	
	public static boolean IsInDowntime()
	{
		return isDowntime;
	}
	
	public static String GetDowntimeDialogMessage()
	{
		return downtimeDialogMessage;
	}
	
	public static String GetDowntimeConfirmationMessage()
	{
		return downtimeOrderConfirmationMessage;
	}
	
	/**
	 * A non-empty message turns downtime on; a null or empty message leaves the current state
	 * unchanged.
	 */
	public static void SetIsDowntime(String downtimeMessage)
	{
		if(downtimeMessage != null && downtimeMessage.length() > 0)
			isDowntime = true;
		
		// if we determine we're leaving downtime, then reset this flag
		if(isDowntime == false)
			hasDialogBeenShown = false;
	}
	
	public static void SetIsDowntime(boolean isDowntime)
	{
		// if we determine we're leaving downtime, then reset this flag
		if(isDowntime == false)
			hasDialogBeenShown = false;
		
		// Unlike the string form, this one can also turn downtime off.
		DowntimeManager.isDowntime = isDowntime;
	}
	
	public static void SetDowntimeDialogMessage(String dialogMessage)
	{
		downtimeDialogMessage = dialogMessage;
	}
	
	public static void SetDowntimeOrderConfirmationMessage(String confirmationMessage)
	{
		downtimeOrderConfirmationMessage = confirmationMessage;
	}
}
