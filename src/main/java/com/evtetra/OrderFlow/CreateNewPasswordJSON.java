/*
 * Posts password changes to the service at GlobalCommon.gSetupPasswordService and maps the JSON
 * reply onto a CreateNewPasswordData. setupNewPassword sends a new password with security answers,
 * and resetNewPassword sends the old and new passwords. Both add the user's auth token and ask for
 * JSON output. Each returns an object whose three strings stay empty when the reply lacks the
 * expected keys, and null only when parsing throws.
 */
package com.evtetra.OrderFlow;

import android.content.Context;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateNewPasswordJSON {

	/**
	 * Read once when the class is initialized, so both methods post to the same address.
	 */
	public static final String url = GlobalCommon.gSetupPasswordService;

	public static CreateNewPasswordData setupNewPassword(Context cntx,
			CustomerAddr ca) {

		CreateNewPasswordData pw = null ;

		try {
			pw = new CreateNewPasswordData();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
			nameValuePairs.add(new BasicNameValuePair("password", ca.strPIN));
			// Answers are keyed by question id, so a strQID1 of 12 with answer x is sent as
			// answerText_12=x. The second and third answers are sent only when their ids are
			// non-empty.
			nameValuePairs.add(new BasicNameValuePair("answerText_" + ca.strQID1, ca.strAns1));
			if (ca.strQID2.length() > 0)
				nameValuePairs.add(new BasicNameValuePair("answerText_" + ca.strQID2, ca.strAns2));
			if (ca.strQID3.length() > 0)
				nameValuePairs.add(new BasicNameValuePair("answerText_" + ca.strQID3, ca.strAns3));
			nameValuePairs.add(new BasicNameValuePair ("authToken", CustomerManager.getUserAuthToken ()));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			JSONObject jobjResponse = UtilityQVC.eCommerceDownloadData(cntx, url, nameValuePairs);

			// Two reply shapes are read: response.body.message with lowercase keys, or
			// response.header with camel-case keys. When body is present, the header is not
			// examined.
			if ((jobjResponse != null) && (jobjResponse.has("response"))) {
				jobjResponse = jobjResponse.getJSONObject("response");
				if (jobjResponse.has("body")) {
					jobjResponse = jobjResponse.getJSONObject("body");
					if (jobjResponse.has("message")) {
						jobjResponse = jobjResponse.getJSONObject("message");
						if (jobjResponse.has("responsecode")) {// Success
							pw.ResponseCode = jobjResponse.getString("responsecode");
							// getString throws if a key is missing. A message with responsecode
							// but no responsecodetext therefore drops to the catch and returns
							// null, discarding the code already set.
							pw.ResponseCodeText = jobjResponse.getString("responsecodetext");
							pw.ResponseCodeDescription = jobjResponse.getString("responsecodedescription");
						}
					}
				} else if (jobjResponse.has("header")) {
					jobjResponse = jobjResponse.getJSONObject("header");
					pw.ResponseCode = jobjResponse.getString("responseCode");
					pw.ResponseCodeText = jobjResponse.getString("responseCodeText");
					// In the header shape the description is optional, and it stays empty when
					// absent.
					if (jobjResponse.has("responsecodeDescription"))
					pw.ResponseCodeDescription = jobjResponse.getString("responsecodeDescription");
				}
			}
		} catch (JSONException e) {
			Log.e(CreateNewPasswordJSON.class.getSimpleName(), "== setupNewPassword ==", e);
			return null;
		}

		return pw;
	}

	public static CreateNewPasswordData resetNewPassword(Context cntx,
			String strOldPassword, String strNewPassword) {
		CreateNewPasswordData pw = null;

		try {
			pw = new CreateNewPasswordData();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
			nameValuePairs.add(new BasicNameValuePair("password", strNewPassword));
			nameValuePairs.add(new BasicNameValuePair("oldPassword", strOldPassword));
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			JSONObject jobjResponse = UtilityQVC.eCommerceDownloadData(cntx,
				url, nameValuePairs);

			// Only the header shape is parsed here. Any other reply returns the object with empty
			// strings.
			if ((jobjResponse != null) && (jobjResponse.has("response"))) {
				jobjResponse = jobjResponse.getJSONObject("response");
				if (jobjResponse.has("header")) {
					jobjResponse = jobjResponse.getJSONObject("header");
					if (jobjResponse.has("responseCode")) {// Success
						pw.ResponseCode = jobjResponse.getString("responseCode");
						pw.ResponseCodeText = jobjResponse.getString("responseCodeText");
						if (jobjResponse.has("responsecodeDescription"))
							pw.ResponseCodeDescription = jobjResponse.getString("responsecodeDescription");
					}
				}
			}
		} catch (JSONException e) {
			Log.e(CreateNewPasswordJSON.class.getSimpleName(),
					"== setupNewPassword ==", e);
			return null;
		}

		return pw;
	}
}
