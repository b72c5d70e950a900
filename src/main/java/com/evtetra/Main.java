/*
 * Acts as the entry activity and as the shared hub for push messaging. onCreate sets up a two-line
 * message list, publishes this instance and a Handler in static fields, and then at once opens
 * HomePage and finishes. The options menu opens AccountSelector or ViewToken. A chosen account
 * name is matched to a device account and starts registration, or unregistration when already
 * registered. C2DMReceiver reaches this instance through getRef and calls displayMessage,
 * onRegistered and onUnregistered, which post their list and toast updates to uiHandler.
 */
package com.evtetra;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RemoteViews;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.c2dm.C2DMessaging;
import com.evtetra.Home.HomePage;
import com.evtetra.CyneRen.showdetail.ProgramDetail;
import com.evtetra.common.helpers.PendingIntentCompat;
import com.evtetra.support.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class Main extends ListActivity
{
	/**
	 * Request codes for startActivityForResult; only ACTIVITY_ACCOUNTS is acted on in
	 * onActivityResult.
	 */
	private static final int ACTIVITY_ACCOUNTS = 1;
	private static final int ACTIVITY_TOKEN = 2;
	private static final int MENU_ACCOUNTS = Menu.FIRST + 1;
	private static final int MENU_TOKEN = Menu.FIRST + 2;
	/**
	 * Static so the receiver can reach the instance that last ran onCreate.
	 */
	private static Main mainRef;
	private static Handler uiHandler;
	/**
	 * PendingIntent built by the latest displayMessage call, or null before the first message.
	 */
	private static PendingIntent pendingContentIntent;
	/**
	 * Incremented before each notify, so each message gets its own notification id rather than
	 * replacing the previous one.
	 */
	private static int AlertId = 0;
	private SimpleAdapter messages;
	/**
	 * Backing rows for the adapter, each a map whose "time" and "message" keys match the adapter's
	 * from-array.
	 */
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	private Account selectedAccount;
	boolean mBackPressed = false;
	/**
	 * Set only by the receiver callbacks; register() reads it to choose between registering and
	 * unregistering.
	 */
	private boolean registered;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		messages = new SimpleAdapter
		(
				this,
				list, 
				R.layout.main_item_two_line_row,
				new String[]{ "time", "message" },
				new int[]{ R.id.time, R.id.message }
		);
		setListAdapter(messages);
		// Bound to the thread running onCreate, so tasks posted later from other callers run
		// there.
		uiHandler = new Handler();
		mainRef = this;
		getSharedPreferences("EULAFile", 0);
		String strDeviceToken = Prefs.get(getApplicationContext()).getString("prefs_devicetoken", "");

		Redirect(strDeviceToken);
	}
	
	private void Redirect(String strDeviceToken)
	{
		Intent i = new Intent(this, HomePage.class);
		startActivity(i);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent extras)
	{
		super.onActivityResult(requestCode, resultCode, extras);

		switch(requestCode)
		{
		// The returned name is matched against all device accounts. A non-match, such as the
		// placeholder row, leaves selectedAccount null and skips registration, though the toast
		// still shows.
		case ACTIVITY_ACCOUNTS:
			// no result data when the selector is left without a choice
			if (extras == null)
			{
				break;
			}
			String _accountName = extras.getStringExtra("account");
			selectedAccount = getAccountFromAccountName(_accountName);

			Toast.makeText(this, "Account selected: " + _accountName, Toast.LENGTH_SHORT).show();

			if (selectedAccount != null)
			{
				// register() unregisters instead when already registered, so picking an account
				// while registered turns registration off.
				register();
			}
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		boolean _result = super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ACCOUNTS, 0, R.string.label_account_selector);
		menu.add(0, MENU_TOKEN, 0, R.string.QVC_Device_Token);
		return _result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean _result = true;
		try
		{
			switch(item.getItemId()) 
			{
			case MENU_ACCOUNTS:
				Intent i = new Intent();
				i.setClass(this, AccountSelector.class);
				startActivityForResult(i, ACTIVITY_ACCOUNTS);
				break;
			case MENU_TOKEN:
				i = new Intent();
				i.setClass(this, ViewToken.class);
				startActivityForResult(i, ACTIVITY_TOKEN);
				break;
			default:
				// Unknown ids return false so the platform keeps dispatching the selection.
				_result = false;
				break;
			}
		}
		catch(Exception ex)
		{
			// A failure while launching is printed and reported as not handled.
			ex.printStackTrace();
			_result = false;
		}
		return _result;
	}

	public static Main getRef()
	{
		// Returns null until some Main has run onCreate.
		return mainRef;
	}

	public static void cancelNotificationPendingIntent()
	{
		if(pendingContentIntent != null)
		{
			pendingContentIntent.cancel();
		}
	}

	public void displayMessage(String message, String soundResource, String iconName)
	{
		try
		{
			// The list row is added on uiHandler's thread; the notification below is built on the
			// caller's thread.
			uiHandler.post(new AddMessageTask(message));
			
			// Handle alert
			AlertId++;
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			
			int icon = R.drawable.status_icon;
			CharSequence tickerText = getString(R.string.QVC_ticker_title) + getString(R.string.QVC_ticker_divider) + message;
			long when = System.currentTimeMillis();

			Notification _notification = new Notification(icon, tickerText, when);

			// An empty sound name or "default" in any letter case adds the platform default sound;
			// any other name adds no sound.
			if(soundResource.equalsIgnoreCase("default") || soundResource.length() == 0)
			{
				_notification.defaults |= Notification.DEFAULT_SOUND;
			}
			
			// Auto-cancel removes the notification once it is tapped.
			_notification.flags |= Notification.FLAG_AUTO_CANCEL;  

			// Activity to launch
			Intent notificationIntent = new Intent(this, ProgramDetail.class);
			pendingContentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntentCompat.getFlags());
			RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.qvc_alert); 
			contentView.setImageViewResource(R.id.image, R.drawable.status_icon); 
			contentView.setTextViewText(R.id.text, message); 
			_notification.contentView = contentView;
			
			_notification.contentIntent = pendingContentIntent;
			
			// Send notification
			mNotificationManager.notify(AlertId, _notification);
		}
		catch(Exception ex)
		{
			// Exceptions are printed and swallowed. A null sound name throws at the comparison
			// above, after the list row has already been posted.
			ex.printStackTrace();
		}
	}

	public Account getSelectedAccount()
	{
		return this.selectedAccount;
	}

	public void onRegistered() 
	{
		Log.d(getLocalClassName(), "onRegistered");
		registered = true;

		// Posted through uiHandler so the toast is shown on the handler's thread.
		uiHandler.post(new ToastMessage(this, "Registered"));
	}

	public void onUnregistered() 
	{
		Log.d(getLocalClassName(), "onUnregistered");
		registered = false;

		uiHandler.post(new ToastMessage(this, "Unregistered"));
	}

	/**
	 * Searches every device account, not only the type AccountSelector lists; the first exact name
	 * match wins, and null means none matched.
	 */
	private Account getAccountFromAccountName(String accountName) 
	{
		Account _result = null;

		AccountManager _am = AccountManager.get(this);
		Account[] _accounts = _am.getAccounts();
		for(int i = 0; i < _accounts.length; i ++)
		{
			if(accountName.equals(_accounts[i].name))
			{
				_result = _accounts[i];
				break;
			}
		}
		return _result;
	}

	private void register() 
	{
		// Acts as a toggle: when registered it only unregisters, and registering again needs
		// another selection after onUnregistered clears the flag.
		if (registered == true) 
		{
			unregister();
		} 
		else 
		{
			Log.d(getLocalClassName(), "register()");
			// The registration id arrives later through C2DMReceiver.onRegistered, which sends it
			// to the server and calls onRegistered here.
			C2DMessaging.register(this, getString(R.string.QVC_Sender_Email));
			Log.d(getLocalClassName(), "register() done");
		}
	}

	private void unregister() 
	{
		// The guard makes a call while unregistered do nothing.
		if (registered == true) 
		{
			Log.d(getLocalClassName(), "unregister()");
			C2DMessaging.unregister(this);
			Log.d(getLocalClassName(), "unregister() done");
		}
	}
	
	/**
	 * Posted to uiHandler because it changes the adapter's backing list and then notifies the
	 * adapter.
	 */
	public class AddMessageTask implements Runnable
	{
		String message;

		AddMessageTask(String message)
		{
			this.message = message;
		}

		public void run()
		{
			HashMap<String, String> item = new HashMap<String, String>();

			Calendar _cal = new GregorianCalendar();
			StringBuffer _buf = new StringBuffer();
			Formatter _form = new Formatter(_buf);
			// Stamps local time; Calendar months are zero-based, hence +1, so month field 0 prints
			// as 01.
			_form.format("%04d/%02d/%02d %02d:%02d:%02d",
					_cal.get(Calendar.YEAR),
					_cal.get(Calendar.MONTH) + 1,
					_cal.get(Calendar.DAY_OF_MONTH),
					_cal.get(Calendar.HOUR_OF_DAY),
					_cal.get(Calendar.MINUTE),
					_cal.get(Calendar.SECOND)
			);
			
			item.put("time", new String(_buf));
			item.put("message", message);
			list.add(item);
			messages.notifyDataSetChanged();

			_form.close();
		}
	}
	
	/**
	 * Carries a context and text so a toast can be posted to uiHandler instead of shown directly.
	 */
	class ToastMessage implements Runnable 
	{
		Context ctx;
		String msg;
		public ToastMessage(Context ctx, String msg) 
		{
			this.ctx = ctx;
			this.msg = msg;
		}
		public void run() 
		{
			Toast.makeText(this.ctx, this.msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Opens a chooser for a plain-text send intent whose body holds the account name and token on
	 * two CRLF-separated lines; failures are only printed.
	 */
	public void sendEmail(String accountName, String registrationId)
	{
		try
		{
			Intent ei = new Intent(android.content.Intent.ACTION_SEND);
			ei.setType("plain/text");
			ei.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ "registration@mail.example" });
			ei.putExtra(android.content.Intent.EXTRA_SUBJECT, "Andorid QVC registration");
			ei.putExtra(android.content.Intent.EXTRA_TEXT, "DeviceSerialId=" + accountName + "\r\nDeviceToken=" + registrationId);
			startActivity(Intent.createChooser(ei, "Send mail..."));

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
	}
}
