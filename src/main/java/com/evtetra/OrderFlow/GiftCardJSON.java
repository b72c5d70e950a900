/*
 * Parses an add-gift-card reply into cart and customer state. parseAddGiftCard takes the
 * paymentDetails object, first copies header ids and tokens via parseHeader, then stores the
 * body's response code and texts on the cart. On code "5000" it records credit totals and rebuilds
 * the gift card list through ParseGiftCardStructure and ParseGiftCard. A reply with no
 * paymentDetails goes to the invalid or expired token parser instead. Errors are caught and logged
 * at each level, so partial updates can remain.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftCardJSON
	{
	public static void parseAddGiftCard(JSONObject data)
		{
		JSONObject jobjResp = null, jobjBody = null;
		String key;
		try
			{
			key = "paymentDetails";
			if(data.has(key))
				{
				jobjResp = data.getJSONObject(key);
				}
			if(jobjResp != null)
				{
				// The header is parsed before the body, so the session and auth token are updated
				// even when the response code is not a success.
				parseHeader(jobjResp);
				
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
						ShoppingCartManager.getCart().ResponseCode = respCode;
						key = "responseCodeText";
						if(jobjBody.has(key))
							{
							ShoppingCartManager.getCart().ResponseCodeText = jobjBody.getString(key);
							}
						key = "responseCodeDescription";
						if(jobjBody.has(key))
							{
							ShoppingCartManager.getCart().ResponseCodeDescription = jobjBody.getString(key);
							}
						
						if(respCode.equals("5000"))
							{
							JSONObject jobjPaymentMethods = null, jobjCredit = null;
							key = "paymentMethods";
							if(jobjBody.has(key))
								{
								jobjPaymentMethods = jobjBody.getJSONObject(key);
								key = "credit";
								if(jobjPaymentMethods.has(key))
									{
									jobjCredit = jobjPaymentMethods.getJSONObject(key);
									key = "availCreditsAndGiftCardCreditsTotal";
									if(jobjCredit.has(key))
										{
										ShoppingCartManager.setGiftCardCreditAmount(jobjCredit.getDouble(key));
										}
									key = "creditAvailable";
									if(jobjCredit.has(key))
										{
										ShoppingCartManager.setAvailableCredits(jobjCredit.getDouble(key));
										}
									}
								}
							
							ParseGiftCardStructure(jobjBody);
							}
						}
					}
				}
			else
				{
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(data);
				}
			}
		catch(Exception e)
			{
			Log.e(GiftCardJSON.class.getSimpleName(), e.getMessage());
			}
		}
	
	private static void ParseGiftCardStructure(JSONObject jobjPayment)
		{
		JSONObject jobjGiftCard;
		JSONArray jaryList;
		JSONObject jobjItem;
		ArrayList<GiftCardData> aryGcd;
		GiftCardData gcd;
		int index;
		String key;
		
		try
			{
			// The cart's gift card list is emptied before parsing, even when the reply holds no
			// giftCards key.
			ShoppingCartManager.getCart().GiftCardsArray.clear();
			
			key = "giftCards";
			if(jobjPayment.has(key))
				{
				jobjGiftCard = jobjPayment.getJSONObject(key);
				
				key = "giftCard";
				if(jobjGiftCard.has(key))
					{
					// giftCard holds an array when there are several cards but a single object
					// when there is one; getJSONArray throws on an object, and that failure
					// selects the single-object branch.
					try
						{
						jaryList = jobjGiftCard.getJSONArray(key);
						}
					catch(Exception ex)
						{
						jaryList = null; // Only 1 gift card
						}
					if(jaryList == null) // object
						{
						jobjItem = jobjGiftCard.getJSONObject(key);
						gcd = ParseGiftCard(jobjItem);
						if(gcd != null)
							{
							aryGcd = ShoppingCartManager.getUsedGiftCards();
							aryGcd.add(gcd);
							}
						}
					else
						{
						for(index = 0; index < jaryList.length(); index++)
							{
							jobjItem = jaryList.getJSONObject(index);
							
							gcd = ParseGiftCard(jobjItem);
							// Entries without an account are skipped rather than stopping the
							// loop.
							if(gcd != null)
								{
								aryGcd = ShoppingCartManager.getUsedGiftCards();
								aryGcd.add(gcd);
								}
							}
						}
					
					}
				}
			} /// end try
		catch(Exception e)
			{
			Log.e(GiftCardJSON.class.getSimpleName(), "== ParseGiftCardStructure == " + e.getMessage());
			}
		}
	
	/**
	 * Builds a GiftCardData only when the item has an account; the amount stays 0.0 when absent,
	 * and any read error yields null so the caller skips the card.
	 */
	private static GiftCardData ParseGiftCard(JSONObject jobjItem)
		{
		GiftCardData gcd = null;
		
		try
			{
			String key;
			key = "account";
			if(jobjItem.has(key))
				{
				gcd = new GiftCardData(); // Got a gift card just add it
				gcd.GiftCardNumber = jobjItem.getString(key);
				key = "amount";
				if(jobjItem.has(key))
					{
					gcd.GiftCardAmount = jobjItem.getDouble(key);
					}
				}
			}
		catch(Exception e)
			{
			Log.e(GiftCardJSON.class.getSimpleName(), "== ParseGiftCard == " + e.getMessage());
			gcd = null;
			}
		
		return(gcd);
		}
	
	/**
	 * Copies orderId, sessionId and authToken from the header when present; each is optional, and
	 * a missing one is simply not written.
	 */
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
				key = "orderId";
				if(jobjHeader.has(key))
					{
					String id = jobjHeader.getString(key);
					ShoppingCartManager.setOrderNumber(id);
					}
				
				key = "sessionId";
				if(jobjHeader.has(key))
					{
					String session = jobjHeader.getString(key);
					CustomerManager.setSessionId(session);
					}
				
				key = "authToken";
				if(jobjHeader.has(key))
					{
					String token = jobjHeader.getString(key);
					CustomerManager.setUserAuthToken(token);
					}
				}
			}
		catch(Exception e)
			{
			Log.e(GiftCardJSON.class.getSimpleName(), "== parseHeader == " + e.getMessage());
			}
		}
	
	}
