/*
 * Reports a device's push registration id to the server in one request. The account name as device
 * id, the token, and fixed action, app and alert parameters are sent through
 * UtilityQVC.downloadJSON. Success means only that a JSON object came back.
 */
package com.evtetra;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NetworkCommunication extends Activity
{
	public static boolean sendRegistrationId(Account account, Context context, String registrationId)
	{
		boolean _result = false;
		
		try
		{
			List<NameValuePair> _nameValuePairs = new ArrayList<NameValuePair>();
			_nameValuePairs.add(new BasicNameValuePair("action", "registerPushNotification"));
			_nameValuePairs.add(new BasicNameValuePair("appid","QAPP"));
			_nameValuePairs.add(new BasicNameValuePair("devicetype","ANPHN"));
			// A null account throws here; the catch below turns that into a false result.
			_nameValuePairs.add(new BasicNameValuePair("deviceid", account.name));
			_nameValuePairs.add(new BasicNameValuePair("devicetoken", registrationId));
			_nameValuePairs.add(new BasicNameValuePair("subscribedalerts","all"));
			_nameValuePairs.add(new BasicNameValuePair("actiontype","addalert"));
			_nameValuePairs.add(new BasicNameValuePair("ugsenv","a"));
			_nameValuePairs.add(new BasicNameValuePair("OutputType", "JSON"));

			JSONObject obj = UtilityQVC.downloadJSON(com.evtetra.common.ServerSettings.baseUrl() + "/qWebServices/alertsdev.aspx", _nameValuePairs);
			
			// Any non-null reply counts as success, and its contents are not inspected.
			_result = obj != null ? true : false;
		}
		catch (Exception ex)
		{
			// Any exception is logged under the app's log tag, and the method returns false.
			Log.e(context.getString(R.string.QVC_Log_Name), "Exception", ex);
		}

		return _result;
	}
}
