/*
 * Builds form parameters for the forgot-password service, posts them through the shared download
 * helper to one fixed url, and copies fields from the JSON reply into a new
 * ForgotPasswordResponseData. retrieveSecurityQuestion fetches the question for an email.
 * verifySecurityAnswer sends the answer with the id, answer type and request type taken from the
 * earlier question reply. Each method returns null only when a JSONException is thrown; otherwise
 * any parts missing from the reply stay as empty strings.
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

/**
 * This class wraps up the retrieve and verify forgot password questions responses
 * into the ForgotPasswordResponseData object.
 */
public class ForgotPasswordResponseJSON {
	public static final String url = GlobalCommon.gQvcForgotPasswordServiceUrl;
	    
	/**
	 * retrieveSecurityQuestion
	 * @return ForgotPasswordResponseData
	 * 
	 * @param strEmailAddress
	 * 				Email Address    
	 */
	public static ForgotPasswordResponseData retrieveSecurityQuestion(Context mContext, String strEmailAddress) {
		try {
			JSONObject jobjResponse;
			ForgotPasswordResponseData data = new ForgotPasswordResponseData();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("action", "prepareQuestions"));
			if(strEmailAddress.length() > 0) nameValuePairs.add(new BasicNameValuePair("email", strEmailAddress));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			jobjResponse = UtilityQVC.eCommerceDownloadData(mContext, url, nameValuePairs);				
			                
			// A null download or one without "response" still returns a data object with every
			// field empty, so callers see responseCode "" rather than null.
			if((jobjResponse != null) && jobjResponse.has("response")) {
				jobjResponse = jobjResponse.getJSONObject("response");
				
				if(jobjResponse.has("header")) {
					JSONObject jobjHeaderResponse = jobjResponse.getJSONObject("header");
					// getString throws JSONException when a key is absent, so a header or body
					// lacking any key read here makes the method return null.
					data.responseCode = jobjHeaderResponse.getString("responseCode");
					data.responseCodeText = jobjHeaderResponse.getString("responseCodeText");
				}
				
				if(jobjResponse.has("body")) {
					jobjResponse = jobjResponse.getJSONObject("body");								
					data.emailAddress = jobjResponse.getString("email");

					// Question fields are read only when body.questions.question exists; otherwise
					// they stay empty while code and email are still filled.
					if(jobjResponse.has("questions")) {
						jobjResponse = jobjResponse.getJSONObject("questions");								
                
						if(jobjResponse.has("question")) {
							jobjResponse = jobjResponse.getJSONObject("question");								

							data.questionId = jobjResponse.getString("questionId"); 
							data.sequenceId = jobjResponse.getString("sequence"); 
							data.questionText = jobjResponse.getString("questionText"); 
							data.answerTypeCode = jobjResponse.getString("secretAnswerTypeCode"); 	
						}
					}
				}
			} 

			return data;
		} catch (JSONException e) {
			Log.e(ForgotPasswordResponseJSON.class.getSimpleName(), "== retrieveSecurityQuestion ==", e);
		}
		return null;
	}

	/**
	 * verifySecurityAnswer
	 * @return ForgotPasswordResponseData
	 * 
	 * @param forgotPwResponse
	 * 				ForgotPasswordResponseData for questions
	 * @param strAnswer
	 * 				Answer string            
	 */
	public static ForgotPasswordResponseData verifySecurityAnswer(Context mContext, ForgotPasswordResponseData forgotPwResponse, String strAnswer) {
		try {
			JSONObject jobjResponse;
			ForgotPasswordResponseData data = new ForgotPasswordResponseData();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
			nameValuePairs.add(new BasicNameValuePair("action", "forgotPassword"));
			if(forgotPwResponse != null) {			
				nameValuePairs.add(new BasicNameValuePair("email", forgotPwResponse.emailAddress));
				// Parameter names carry the question id. With questionId "12", answerTypeCode "T"
				// and requestType "password", the pairs are answerType_12=T, type=PASSWORD and,
				// for a non-empty answer, answerText_12 set to the answer.
				nameValuePairs.add(new BasicNameValuePair("answerType_" + forgotPwResponse.questionId, forgotPwResponse.answerTypeCode));
				nameValuePairs.add(new BasicNameValuePair("type", forgotPwResponse.requestType.toUpperCase()));
			}
			if(strAnswer.length() > 0) nameValuePairs.add(new BasicNameValuePair("answerText_" + forgotPwResponse.questionId, strAnswer));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			jobjResponse = UtilityQVC.eCommerceDownloadData(mContext, url, nameValuePairs);				
			                
			if((jobjResponse != null) && jobjResponse.has("response")) {
				jobjResponse = jobjResponse.getJSONObject("response");
				
				if(jobjResponse.has("header")) {
					JSONObject jobjHeaderResponse = jobjResponse.getJSONObject("header");
					data.responseCode = jobjHeaderResponse.getString("responseCode");
					data.responseCodeText = jobjHeaderResponse.getString("responseCodeText");
				}
				
				if(jobjResponse.has("body")) {
					jobjResponse = jobjResponse.getJSONObject("body");								
					data.emailAddress = jobjResponse.getString("email");
				}
			} 

			return data;
		} catch (JSONException e) {
			Log.e(ForgotPasswordResponseJSON.class.getSimpleName(), "== verifySecurityAnswer ==", e);
		}
		return null;
	}
}
