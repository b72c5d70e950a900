/*
 * Reads a forgot-PIN reply and copies its fields into the customer data held by CustomerManager.
 * parseForgotPin walks response then body, stores the response code and its optional description
 * and text, and goes on to parseHeader only when the code is "5000". parseHeader copies the
 * header's email, zip code and session id. Any parsing error is caught and logged, so fields
 * written before the failure stay set.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.Log;

import org.json.JSONObject;

public class ForgotPinJSON
	{
	public static void parseForgotPin(JSONObject data)
		{
		JSONObject jobjResp = null, jobjBody = null;
		String key;
		try
			{
			key = "response";
			if(data.has(key))
				{
				jobjResp = data.getJSONObject(key);
				}
			if(jobjResp != null)
				{
				key = "body";
				if(jobjResp.has(key))
					{
					jobjBody = jobjResp.getJSONObject(key);
					}
				if(jobjBody != null)
					{
					key = "responseCode";
					if(jobjBody.has(key))
						{
						String respCode = jobjBody.getString(key);
						CustomerManager.getCustomerData().forgotPinResponseCode = respCode;
						
						key = "responseCodeDescription";
						if(jobjBody.has(key))
							{
							CustomerManager.getCustomerData().forgotPinResponseCodeDescription = jobjBody.getString(key);
							}
						
						key = "responseCodeText";
						if(jobjBody.has(key))
							{
							CustomerManager.getCustomerData().forgotPinResponseCodeText = jobjBody.getString(key);
							}
						
						// Header fields are read only on the success code "5000"; any other code
						// leaves earlier email, zip and session values untouched.
						if(respCode.equals("5000"))
							{
							parseHeader(jobjResp);
							}
						}
					}
				}
			}
		catch(Exception e)
			{
			Log.e(ForgotPinJSON.class.getSimpleName(), e.getMessage());
			}
		}
	
	private static void parseHeader(JSONObject jobjResp)
		{
		try
			{
			String key;
			JSONObject jobjHeader = null;
			key = "header";
			if(jobjResp.has(key))
				{
				jobjHeader = jobjResp.getJSONObject(key);
				}
			if(jobjHeader != null)
				{
				key = "emailId";
				if(jobjHeader.has(key))
					{
					CustomerManager.getCustomerData().forgotPinEmailId = jobjHeader.getString(key);
					}
				
				key = "zipCode";
				if(jobjHeader.has(key))
					{
					CustomerManager.getCustomerData().forgotPinZipcode = jobjHeader.getString(key);
					}
				
				key = "sessionId";
				if(jobjHeader.has(key))
					{
					String session = jobjHeader.getString(key);
					// The session id is stored through CustomerManager.setSessionId, not on the
					// customer data object.
					CustomerManager.setSessionId(session);
					}
				}
			}
		catch(Exception e)
			{
			Log.e(ForgotPinJSON.class.getSimpleName(), "== parseHeader == " + e.getMessage());
			}
		}
	}
