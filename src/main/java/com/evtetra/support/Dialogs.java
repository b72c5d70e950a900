/*
 * Static helpers that show alert dialogs: a plain OK alert that can finish its activity, an
 * OK/Cancel prompt whose listeners record the pressed button in a static field, and a dialog
 * offering to dial the order line. Every helper builds a new AlertDialog.Builder on the given
 * context; the first two also replace the shared static Dialog and set dim-behind on its window.
 */
package com.evtetra.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import com.evtetra.R;

public class Dialogs extends Dialog 
{
	/**
	 * Shared by all callers and replaced by each showAlert or showAlertOKCancel call.
	 */
	protected static Dialog d = null;
	private static String promptReply = null;
	
	public static void showAlert(final Context cntx, final String title, final String message)
	{
		showAlert(cntx, title, message, false);
	}
	
	public static void showAlert(final Context cntx,final String title,final String message, final boolean bFinishActivity)
	{	
		d = new Dialog(cntx);
		Window window = d.getWindow();
		// The mask 2 equals FLAG_DIM_BEHIND, so only that flag is set.
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 2);

		AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton("OK",new DialogInterface.OnClickListener()
		{ 
		public void onClick(DialogInterface dialog, int arg1) 
		{ 
			// The cast requires an Activity context when bFinishActivity is true; otherwise the
			// click throws ClassCastException.
			if (bFinishActivity)
				((Activity) cntx).finish(); 
		} 
		}); 
		ad.show();
	}
	
	public static String showAlertOKCancel(final Context cntx,final String title,final String message)
	{
		d = new Dialog(cntx);
		Window window = d.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 2);
		
		AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
		ad.setTitle(title);
		ad.setMessage(message);
		// A new prompt starts unanswered, so an earlier prompt's answer is never returned for it.
		promptReply = null;
		ad.setPositiveButton("OK",new DialogInterface.OnClickListener()
		{ 
			public void onClick(DialogInterface dialog, int arg1) 
			{ 
				// Runs later on the UI thread, when the user presses a button.
				promptReply = "OK";
			} 
		});
		ad.setNegativeButton("CANCEL",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int arg1)
			{
				promptReply = "CANCEL";
			}
		});
		ad.show();
		 
		// Returns whatever promptReply holds when show() returns.
		return promptReply;
	}
	
	public static AlertDialog showAlertCallCustomerService(final Context cntx,final String title,final String message)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton(cntx.getString(R.string.call_customer_service),new DialogInterface.OnClickListener()
		{ 
		public void onClick(DialogInterface dialog, int arg1) 
		{ 
			// call customer service
			try{
				// ACTION_DIAL opens the dialer with the number filled in from the "orderline"
				// setting but does not place the call.
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + GlobalCommon.getAppSetting("orderline")));
				// Needed so the activity can start when cntx is not an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				cntx.startActivity(i);
				
			}catch(Exception e){
				// A missing dialer or any other start failure is only logged.
				Log.d(getClass().getSimpleName(), "== DialogInterface.OnClickListener.OnClick ==  " + e.toString());
			}
		} 
		}); 
	
		ad.setNegativeButton(cntx.getString(R.string.answer_close),new DialogInterface.OnClickListener()
		{ 
		public void onClick(DialogInterface dialog, int arg1) 
		{ 
			//do nothing
		} 
		}); 

		// Returns the shown dialog so the caller can dismiss it.
		return ad.show(); 
	} 

	public Dialogs(Context context) 
	{
		super(context);
	}
}
