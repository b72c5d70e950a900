/*
 * Shows the device token saved under the resource key that C2DMReceiver writes, or empty text when
 * none is saved.
 */
package com.evtetra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class ViewToken extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_token);
		
		// get views
		TextView _txt = (TextView) findViewById(R.id.deviceToken);
		
		// get shared prefs
		SharedPreferences _sp = Prefs.get(getApplicationContext());
		String _token = _sp.getString(getString(R.string.QVC_Device_Token_Key), "");
		_txt.setText(_token);
	}
}
