/*
 * Requests the customer-authentication setup data from the configured service URL and turns its
 * JSON reply into a CustAuthSetupResponse. Everything must sit under a top-level response object:
 * an authToken in response.header is passed to CustomerManager as a side effect, and response.body
 * supplies the question limits, the required flags and the selectable security questions.
 */
package com.evtetra.OrderFlow.CustAuth;

import android.content.Context;

import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustAuthSetupJSON {
	
	/**
	 * A static final copy, evaluated once when the class initialises, so a later change to
	 * GlobalCommon.gCustomerAuthURL is not seen here.
	 */
	public static final String url = GlobalCommon.gCustomerAuthURL;
	
    /**
     * Never returns null: with no data, no response or body, or a JSONException, the caller gets
     * an object whose fields stay empty and whose map may be null, keeping whatever was set before
     * the failure.
     */
    public static CustAuthSetupResponse getSecurityQuestions(Context cntx) {
		CustAuthSetupResponse response = new CustAuthSetupResponse();

		try {
			//Step 1: Set up the parameters
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        	nameValuePairs.add(new BasicNameValuePair("transaction", "ff"));
        	nameValuePairs.add(new BasicNameValuePair("output", "json"));

			//Step 2: Fire the call to the service
        	JSONObject jobjResponse = UtilityQVC.eCommerceDownloadData(cntx, url, nameValuePairs);
			
			//Step 3: Process the response if data comes back
			if (jobjResponse != null) {
				if (jobjResponse.has("response")) {
					jobjResponse = jobjResponse.getJSONObject("response");
					
					// Store the auth token from the header, if present
					if (jobjResponse.has("header")) {
						JSONObject jobjHeader = jobjResponse.getJSONObject("header");
						if (jobjHeader != null) {
							if (jobjHeader.has("authToken")) {
								String token = jobjHeader.getString("authToken");
								// Stored before the body is read, so the token is kept even if
								// body parsing fails.
								CustomerManager.setUserAuthToken(token);
							}
						}
					}
					
					// getString throws JSONException when any of the five fields is absent, which
					// ends parsing before the question map is built.
					if (jobjResponse.has("body")) {
						JSONObject jobjBody = jobjResponse.getJSONObject("body");

						//Step 4: Set the customer custAuthSetupResponse information
						
						response.maxNumberOfSecretQuestions = jobjBody.getString("maxNumberOfSecretQuestions");
						response.minNumberOfSecretQuestions = jobjBody.getString("minNumberOfSecretQuestions");
						response.passwordRequired = jobjBody.getString("passwordRequired");
						response.pinRequired = jobjBody.getString("pinRequired");
						response.qaRequired = jobjBody.getString("qaRequired");
						if (jobjBody.has("questions")) {
							JSONArray jaryQuestions = jobjBody.getJSONObject("questions").getJSONArray("question");
							
							// Placeholder with id -1; as a TreeMap key it sorts ahead of any
							// non-negative id, so it heads the list from getSecurityQuestions. A
							// question with a repeated id overwrites the earlier entry for that
							// key.
							SecurityQuestion sq = new SecurityQuestion();
							sq.setId(-1);
							sq.setText("Choose a security question");
							response.idToQuestionMap = new TreeMap<Integer, SecurityQuestion>();
							response.idToQuestionMap.put(sq.getId(), sq);
							for (int i = 0; i < jaryQuestions.length(); i++) {
								JSONObject jobjQuestion = jaryQuestions.getJSONObject(i);
								SecurityQuestion sq1 = new SecurityQuestion();
								sq1.setId(Integer.decode(jobjQuestion.getString("questionId")));
								sq1.setText(jobjQuestion.getString("questionText"));
								
								response.idToQuestionMap.put(sq1.getId(), sq1);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e("CustAuthSetupJSON", "Error fetching security questions from service", e);
		}

		// And return the results
		return response;
	}
}
