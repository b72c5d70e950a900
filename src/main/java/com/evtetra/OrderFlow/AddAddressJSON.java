/*
 * Turns an address-standardization response into an AddAddressData. The
 * "shipToAddressStandardization" object is unwrapped and its header goes to parseHeader, which
 * pushes the session id and auth token into CustomerManager. The body fields are then copied onto
 * the result, and a nested address is read only for response code "7351". If the wrapper is
 * missing, the whole response goes to InvalidExpiredTokenJSON. Any exception logs and yields null.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONObject;

public class AddAddressJSON 
{	
	/**
	 * The result is created before any key is checked, so a missing wrapper or body still returns
	 * a default-filled AddAddressData rather than null; null comes back only when an exception is
	 * caught.
	 */
	public static AddAddressData parseAddAddressResponse(JSONObject jObject)
	{
		AddAddressData adaRet = null;
		JSONObject jobjMsg = null;
		JSONObject jobjBody = null;
		String name = "";
		
		try
		{
			adaRet = new AddAddressData();
			
			name = "shipToAddressStandardization";
			if (jObject.has(name))
			{
				jobjMsg = jObject.getJSONObject(name);
			}
			
			if (jobjMsg != null)
			{
				// The header is read before the body. parseHeader catches its own exceptions, so a
				// malformed header does not stop the body from being parsed.
				parseHeader(jobjMsg);
				
				name = "body";
				if (jobjMsg != null && jobjMsg.has(name))
				{
					jobjBody = jobjMsg.getJSONObject(name);
				}
				
				if (jobjBody != null)
				{
					name = "responseCode";
					adaRet.responseCode = JSONHelper.getOptionalString(jobjBody, name);
					
					name = "responseCodeText";
					adaRet.responseCodeText = JSONHelper.getOptionalString(jobjBody, name);
					
					name = "responseCodeDescription";
					adaRet.responseCodeDescription = JSONHelper.getOptionalString(jobjBody, name);
					
					name = "standardizationReq";
					adaRet.standardizationReq = JSONHelper.getOptionalBoolean(jobjBody, name);
					
					name = "fromPage";
					adaRet.fromPage = JSONHelper.getOptionalString(jobjBody, name);
					
					adaRet.addressId = "";
					name = "addressId";
					adaRet.addressId = JSONHelper.getOptionalString(jobjBody, name);
					
					name = "erroneousFields";
					// The value is a comma-separated list and each entry is trimmed, e.g.
					// "zipCode, city" adds "zipCode" and "city". String.split keeps interior empty
					// entries, so "a,,b" also adds "".
					String errorFields = JSONHelper.getOptionalString(jobjBody, name);
					if (errorFields.trim().length() > 0)
					{
						String[] parts = errorFields.split(",");
						for (String part:parts)
						{
							adaRet.erroneousFields.add(part.trim());
						}
					}
					
					// For any other code, returnedAddress, suggestedCity and suggestedState keep
					// their defaults.
					if (adaRet.responseCode.equalsIgnoreCase("7351"))
					{
						name = "address";
						if (jobjBody.has(name))
						{
							JSONObject jobjAddress = jobjBody.getJSONObject(name);
							ContactAddressData cad = new ContactAddressData();
							
							if (jobjAddress != null)
							{
								name = "lastName";
								cad.LastName = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "nickName";
								cad.NickName = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "zipCode";
								cad.ZipCode = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "state";
								cad.State = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "address1";
								cad.Address1 = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "firstName";
								cad.FirstName = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "country";
								cad.Country = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "city";
								cad.City = JSONHelper.getOptionalString(jobjAddress, name);
								
								// The suggested city and state are read from the address object
								// but stored on the result itself, not on cad.
								name = "suggestedCity";
								adaRet.suggestedCity = JSONHelper.getOptionalString(jobjAddress, name);
								
								name = "suggestedState";
								adaRet.suggestedState = JSONHelper.getOptionalString(jobjAddress, name);
								
								adaRet.returnedAddress = cad;
							}
						}
					}
					
				}
			} 
			else 
			{
				// The default-filled result created above is still returned after the token
				// handler runs.
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jObject);
			}
		}
		catch (Exception ex)
		{
			// Whatever was filled in before the failure is discarded.
			Log.e(AddAddressJSON.class.getSimpleName(), ex.getMessage());
			adaRet = null;
		}
		
		return adaRet;
	}
	
	/**
	 * Reads "sessionid" (all lowercase) and "authToken" from the header and stores each in
	 * CustomerManager only when the key is present. Errors are logged, not rethrown.
	 */
	private static void parseHeader(JSONObject jobjResp)
	{
		JSONObject jobjHeader = null;
		String name = "";
		
		try
		{
			name = "header";
			if (jobjResp.has(name))
			{
				jobjHeader = jobjResp.getJSONObject(name);
			}

			if (jobjHeader != null)
			{
				name = "sessionid";
				if (jobjHeader.has(name))
				{
					String session = jobjHeader.getString(name);
					CustomerManager.setSessionId(session);
				}

				name = "authToken";
				if (jobjHeader.has(name))
				{
					String token = jobjHeader.getString(name);
					CustomerManager.setUserAuthToken(token);
				}
			}
		}
		catch(Exception ex)
		{
			Log.e(AddAddressJSON.class.getSimpleName(), "== parseHeader == " + ex.getMessage());
		}
	}
}
