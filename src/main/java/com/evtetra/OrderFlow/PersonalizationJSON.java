/*
 * Reads the server's reply to a personalization update. The session id and auth token from the
 * header go to CustomerManager. The body's response code, description and text are copied onto the
 * current cart, which is then stored back through ShoppingCartManager.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONObject;

public class PersonalizationJSON
{
	public static void parseUpdatePersonalizationResponse(JSONObject Response) 
	{
		JSONObject jobjUpdate = null;
		JSONObject jobjBody = null;

		ShoppingCartData shoppingCartData = ShoppingCartManager.getCart();

		try
		{
			String element = "updatePersonalization";
			if ((Response.has(element))) jobjUpdate = Response.getJSONObject(element);
			if (jobjUpdate != null)
			{
				// The header result is not checked, and body parsing goes ahead either way.
				parseHeader(jobjUpdate);

				element = "body";
				if (jobjUpdate.has(element))
				{
					jobjBody = jobjUpdate.getJSONObject(element);
					if (jobjBody != null)
					{
						element = "responseCode";
						shoppingCartData.ResponseCode = JSONHelper.getOptionalString(jobjBody, element);
						
						element = "responseCodeDescription";
						shoppingCartData.ResponseCodeDescription = JSONHelper.getOptionalString(jobjBody, element);

						element = "responseCodeText";
						shoppingCartData.ResponseCodeText = JSONHelper.getOptionalString(jobjBody,element);
					}
				}
			}
			// Runs even when the reply has no updatePersonalization object, storing the cart
			// unchanged; an exception earlier skips it and is only logged.
			ShoppingCartManager.setShoppingCartData(shoppingCartData);
		}
		catch (Exception ex)
		{
			Log.e(PersonalizationJSON.class.getSimpleName(), ex.toString());
		}
	}

	public static boolean parseHeader(JSONObject Response) 
	{
		JSONObject jobjHeader = null;
		boolean success = false;
		try
		{
			if (Response != null)
			{
		  		String element = "header";
		  		if ((Response.has(element))) jobjHeader = Response.getJSONObject(element);
		  		if (jobjHeader != null)
		  		{
		  			element = "sessionId";
		  			CustomerManager.setSessionId(JSONHelper.getOptionalString(jobjHeader, element));

		  			element = "authToken";
		  			CustomerManager.setUserAuthToken(JSONHelper.getOptionalString(jobjHeader, element));
		  		}
			}
  			// True whenever no exception occurs, including a null response or a missing header;
  			// false only when reading throws.
  			success = true;
		}
		catch (Exception e)
		{
			Log.e(PersonalizationJSON.class.getSimpleName(), "== parseHeader == " + e.getMessage());
		}
		return success;
	}
}
