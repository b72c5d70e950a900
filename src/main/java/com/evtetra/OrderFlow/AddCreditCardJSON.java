/*
 * Parses the reply to adding a credit card. After the "CreditCardAdd" wrapper is unwrapped,
 * parseHeader updates the session and token in CustomerManager. The response code, description and
 * text are written onto the shared cart from ShoppingCartManager. An OrderPaymentMethodData is
 * built only for code "5000"; otherwise the method returns null. A missing wrapper goes to
 * InvalidExpiredTokenJSON, and exceptions log and return null.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import org.json.JSONObject;

public class AddCreditCardJSON 
{
	
	public static OrderPaymentMethodData parseAddCreditCard(JSONObject jobjResp)
	{
		JSONObject jobjBody = null;
		JSONObject jobjRespObj = null;
		OrderPaymentMethodData opd = null;
		String name = "";
		
		try
		{
			name = "CreditCardAdd";
			if (jobjResp.has(name))
			{
				jobjRespObj = jobjResp.getJSONObject(name);
			}
				
			if (jobjRespObj != null)
			{
				parseHeader(jobjRespObj);
				
				name = "body";
				if (jobjRespObj.has(name))
				{
					jobjBody = jobjRespObj.getJSONObject(name);
				}
				
				if (jobjBody != null)
				{
					name = "responsecode";
					if (jobjBody.has(name))
					{
						String respCode = jobjBody.getString(name);
						// The cart gets the code before the "5000" check, so callers can read it
						// from the cart even when null is returned.
						ShoppingCartManager.getCart().ResponseCode = respCode; 
						
						if (respCode.equals("5000"))
						{
							opd = new OrderPaymentMethodData();
							
							name = "creditCardId";
							if (jobjBody.has(name))
							{
								opd.CCId = jobjBody.getString(name);
							}
							
							name = "creditCardType";
							if (jobjBody.has(name))
							{
								opd.PaymentMethodTypeCode = jobjBody.getString(name);
								// The same card-type value fills both the type code and the type.
								opd.PaymentMethodType = jobjBody.getString(name);
							}
							
							name = "creditCardNumber";
							if (jobjBody.has(name))
							{
								opd.CardNumber = jobjBody.getString(name);
							}
							
							name = "expiryMonth";
							if (jobjBody.has(name))
							{
								// getInt throws when the value is not numeric. That aborts the
								// whole parse and returns null, even though the cart code is
								// already set.
								opd.CCExpireMonth = jobjBody.getInt(name);
							}
							
							name = "expiryYear";
							if (jobjBody.has(name))
							{
								opd.CCExpireYear = jobjBody.getInt(name);
							}
							
							// These flags are set on every card built here.
							opd.isCvvRequired = true;
							opd.isNewCreditCard = true;
							
						}
					}
					
					// Description and text are copied for any response code, but only when no
					// exception occurred earlier in the body.
					name = "responsecodedescription";
					if (jobjBody.has(name))
					{
						ShoppingCartManager.getCart().ResponseCodeDescription = jobjBody.getString(name); 
					}
					
					name = "responsecodetext";
					if (jobjBody.has(name))
					{
						ShoppingCartManager.getCart().ResponseCodeText = jobjBody.getString(name); 
					}
				}
			} 
			else 
			{
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jobjResp);
			}
		}
		catch (Exception ex)
		{
			Log.e(AddCreditCardJSON.class.getSimpleName(), "== AddCreditCardJSON.parseAddCreditCard == " + ex.getMessage() );
			opd = null;
		}
		
		return opd;
	}
	
	/**
	 * Unlike the address parser's header reader, this one uses the camel-case key "sessionId".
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
				name = "sessionId";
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
			Log.e(AddCreditCardJSON.class.getSimpleName(), "== parseHeader ==" + ex.getMessage());
		}
	}
}
