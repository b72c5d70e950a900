/*
 * Takes cloud-to-device messaging callbacks and forwards them to the Main instance from
 * Main.getRef(). An incoming payload becomes a list row and a notification. A new registration id
 * is sent to the server, saved in preferences and followed by opening HomePage, and unregistering
 * sends an empty id. Main must have run onCreate before this receiver is built, because both the
 * sender given to the base class and mainRef come from getRef().
 */
package com.evtetra;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.evtetra.Home.HomePage;
import com.evtetra.support.Log;

import java.io.IOException;

public class C2DMReceiver extends C2DMBaseReceiver
{
	/**
	 * Captured once at construction, so a Main created later is not seen by this receiver.
	 */
	private Main mainRef = Main.getRef();

	public C2DMReceiver()
	{
		super(Main.getRef().getString(R.string.QVC_Sender_Email));
	}

	@Override
	public void onError(Context context, String errorId)
	{
		Log.d(getClass().getSimpleName(), errorId);
		Toast.makeText
		(
				context,
				"Messaging registration error: " + errorId,
				Toast.LENGTH_LONG
		).show();
	}

	@Override
	protected void onMessage(Context context, Intent intent)
	{
		// Each payload field is looked up under a key taken from string resources rather than a
		// literal.
		String _message = intent.getExtras().getString(getString(R.string.payload_text));
		String _soundPlay = intent.getExtras().getString(getString(R.string.payload_sound_resource));
		String _icon = intent.getExtras().getString(getString(R.string.payload_icon));

		Log.d(getClass().getSimpleName(), "onMessage: " + _message);
		mainRef.displayMessage(_message, _soundPlay, _icon);
	}

	@Override
	public void onRegistered(Context context, String registrationId) throws IOException
	{
		Log.d(getClass().getSimpleName(), "onRegistered()");
		Account acc = mainRef.getSelectedAccount();
		Log.d(getClass().getSimpleName(), "onRegistered() sendRegistrationId");
		NetworkCommunication.sendRegistrationId(acc, context, registrationId);
		Log.d(getClass().getSimpleName(), "onRegistered() p.onRegistered()");
		// save to prefs
		SharedPreferences _sp = Prefs.get(getApplicationContext());
		SharedPreferences.Editor _edit = _sp.edit();
		// Stored under the same resource key that ViewToken reads back for display.
		_edit.putString(getString(R.string.QVC_Device_Token_Key), registrationId);
		_edit.commit();
		mainRef.onRegistered();
		Log.d(getClass().getSimpleName(), "onRegistered() done");
		
		// Runs only after the token is saved and Main's registered flag is set, then replaces Main
		// with HomePage.
		Intent iHome = new Intent(mainRef, HomePage.class);
		mainRef.startActivityForResult(iHome, 1);
		mainRef.finish();
	}

	@Override
	public void onUnregistered(Context context)
	{
		// Reuses the registration request with an empty token for the selected account.
		NetworkCommunication.sendRegistrationId(mainRef.getSelectedAccount(), context, "");
		mainRef.onUnregistered();
	}
}
