/*
 * Parses the payment-details reply that follows setting a shipping method and writes its values
 * into the shared cart and customer state held by ShoppingCartManager and CustomerManager.
 * parseSetShippingMethod drives the work: it reads the header first, then the body's response
 * fields and downtime flag, and only for response code "5000" goes on to easy-pay terms, cart
 * flags, credits, payment methods and gift cards. Each repeated section is accepted either as a
 * single JSON object or as an array under the same key. Errors are logged and swallowed, so a
 * failure leaves whatever was already written in place.
 */
package com.evtetra.OrderFlow;

import android.content.Context;

import com.evtetra.R;
import com.evtetra.support.DowntimeManager;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetShippingMethodJSON
{
	/**
	 * Entry point. If data has no "paymentDetails" object, the reply is handed to the invalid or
	 * expired token parser. When skipEZPayProcessing is true, per-line easy-pay methods are left
	 * as they were. Any exception stops parsing at that point and is only logged, and earlier
	 * writes to the cart remain.
	 */
	public static void parseSetShippingMethod(Context cntx, JSONObject data, boolean skipEZPayProcessing)
	{
		try
		{			
			JSONObject jobjResp = null;	
			JSONObject jobjBody = null;
			String stepName ="";
			
			stepName = "paymentDetails";
			if (data.has(stepName))
			{
				jobjResp = data.getJSONObject(stepName);
			}
			
			if (jobjResp!=null)
			{
				// The header is read before the body and regardless of the response code, so the
				// order number, session id and auth token are updated even on a failure code.
				parseHeader(jobjResp);
				
				stepName = "body";
				if (jobjResp.has(stepName))
				{
					jobjBody = jobjResp.getJSONObject(stepName);
				}
				
				if (jobjBody!=null)
				{
					String respCode;

					stepName = "responseCode";
					// Without a responseCode nothing else in the body is read, not even the
					// downtime flag.
					if (jobjBody.has(stepName))
					{
						respCode = jobjBody.getString(stepName);
						ShoppingCartManager.getCart().ResponseCode = respCode;
						
						stepName = "responseCodeDescription";
						if (jobjBody.has(stepName))
						{
							ShoppingCartManager.getCart().ResponseCodeDescription = jobjBody.getString(stepName);
						}
						
						stepName = "responseCodeText";
						if (jobjBody.has(stepName))
						{
							ShoppingCartManager.getCart().ResponseCodeText = jobjBody.getString(stepName);
						}

						stepName = "downtime";
						if (jobjBody!=null && jobjBody.has(stepName) != false)
						{
							DowntimeManager.SetIsDowntime(jobjBody.getBoolean(stepName));
						}
						else
						{
							// An absent flag clears downtime, so a flag from an earlier reply does
							// not linger.
							DowntimeManager.SetIsDowntime(false);
						}

						// Only code "5000" fills the remaining cart fields. Any other code leaves
						// them, the payment list and the gift cards as an earlier reply set them.
						if (respCode.equals("5000"))
						{
							if (!skipEZPayProcessing)
							{
								JSONObject jobjListItem;
								
								stepName = "easyPay";
								if (jobjBody.has(stepName))
								{
							    	jobjListItem = jobjBody.getJSONObject(stepName);
							    	ParseEzPay(cntx, jobjListItem);
								}
							}
							
							stepName = "totalPurchase";
							if (jobjBody.has(stepName))
							{
							    ShoppingCartManager.getCart().totalPurchase = jobjBody.getDouble(stepName);
							}
							
							stepName = "isPaymentByOpenAccountAllowed";
							if (jobjBody.has(stepName))
							{
							    ShoppingCartManager.getCart().isPaymentByOpenAccountAllowed = jobjBody.getBoolean(stepName);
							}

							stepName = "isQCardHolder";
							if (jobjBody.has(stepName))
							{
							    ShoppingCartManager.getCart().isQCardHolder = jobjBody.getBoolean(stepName);
							}

							// This has to be parsed before the payment list below, which uses the
							// flag to decide whether "BL" methods are kept.
							stepName = "isBMLAccountHolder";
							if (jobjBody.has(stepName))
							{
							    ShoppingCartManager.getCart().isBMLAccountHolder = jobjBody.getBoolean(stepName);
							}
							
							stepName = "isPaymentByCheckAllowed";
							if (jobjBody.has(stepName))
							{
							    ShoppingCartManager.getCart().isPaymentByCheckAllowed = jobjBody.getBoolean(stepName);
							}
							
						    // Parse Payment Methods
						    stepName = "paymentMethods";
							if (jobjBody.has(stepName))
							{
							    JSONObject jobjPaymentMethods = jobjBody.getJSONObject(stepName);
							    JSONObject jobjCredit;

							    // Credits
							    stepName = "credit";
							    if (jobjPaymentMethods.has(stepName))
							    {
							    	jobjCredit = jobjPaymentMethods.getJSONObject(stepName);
							    	
							    	stepName = "availCreditsAndGiftCardCreditsTotal";
							    	if (jobjCredit.has(stepName))
							    	{
							    		ShoppingCartManager.setGiftCardCreditAmount(jobjCredit.getDouble(stepName));
							    	}

							    	stepName = "creditAvailable";
							    	if (jobjCredit.has(stepName))
							    	{
							    		ShoppingCartManager.setAvailableCredits(jobjCredit.getDouble(stepName));
							    	}
							    }
							    
							    // Payment Methods
							    stepName = "payment";
								if (jobjPaymentMethods.has(stepName))
								{
									JSONArray jaryList = null;
							    	
									// getJSONArray throws when the value is a single object rather
									// than an array. The exception is swallowed, and a null
									// jaryList then selects the single-object path. The same
									// pattern appears in the helpers below.
									try
									{
										jaryList = jobjPaymentMethods.getJSONArray(stepName);
									}
									catch(Exception e)
									{
									}
									
									// The list is emptied before it is refilled, so the cart holds
									// only this reply's methods.
									ShoppingCartManager.clearOrderPaymentMethod();
									
									if (jaryList == null)
									{
										JSONObject jSingleItem = jobjPaymentMethods.getJSONObject(stepName);
										OrderPaymentMethodData oPaymentMethod = ParsePayment(jSingleItem);
										// A "BL" method is kept only for a BML account holder, and
										// only if its CCId is present and is not the text "null".
										// Any other type is always added. Example: type "bl" with
										// ccId "null" is dropped even when isBMLAccountHolder is
										// true.
										if (oPaymentMethod.PaymentMethodTypeCode.equalsIgnoreCase("BL"))
										{
											if (ShoppingCartManager.getCart().isBMLAccountHolder)
											{
												if (oPaymentMethod.CCId != null && !oPaymentMethod.CCId.equals("null"))
												{
													ShoppingCartManager.addOrderPaymentMethod(oPaymentMethod);
												}
											}
										}
										else
										{
											ShoppingCartManager.addOrderPaymentMethod(oPaymentMethod);
										}
									}
									else
									{
										for (int index=0; index < jaryList.length(); index++)
										{
											OrderPaymentMethodData oPaymentMethod = ParsePayment(jaryList.getJSONObject(index));
											if (oPaymentMethod.PaymentMethodTypeCode.equalsIgnoreCase("BL"))
											{
												if (ShoppingCartManager.getCart().isBMLAccountHolder)
												{
													if (oPaymentMethod.CCId != null && !oPaymentMethod.CCId.equals("null"))
													{
														ShoppingCartManager.addOrderPaymentMethod(oPaymentMethod);
													}
												}
											}
											else
											{
												ShoppingCartManager.addOrderPaymentMethod(oPaymentMethod);
											}
										}
									}
								}
							}

							// Gift Card Structure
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
			Log.e(SetShippingMethodJSON.class.getSimpleName(), e.getMessage());
		}
	}
	
	/**
	 * For each line item that has an orderLineItemId, the item's existing payment methods are
	 * cleared and its terms are added. Entries without the id are skipped and do not touch the
	 * cart.
	 */
	private static void ParseEzPay(Context cntx, JSONObject jobjEzPay)
	{
		try
		{
			String stepName = "lineItem";
			if (jobjEzPay.has(stepName))
			{
				JSONObject jobjItem;
				String orderLineItemId;
				JSONArray jaryList = null;
		    	
				try
				{
					jaryList = jobjEzPay.getJSONArray(stepName);
				}
				catch(Exception e)
				{
				}
				
				if (jaryList == null)
				{
					jobjItem = jobjEzPay.getJSONObject(stepName);
					
					stepName = "orderLineItemId";
					if (jobjItem.has(stepName))
					{
						orderLineItemId = jobjItem.getString(stepName);
						
						ShoppingCartManager.clearCartItemPaymentMethod(orderLineItemId);
						ParseEzPayTerms(cntx, jobjItem, orderLineItemId);
					}
				}
				else
				{
					for (int index = 0; index < jaryList.length(); index++)
					{
						jobjItem = jaryList.getJSONObject(index);
						
						stepName = "orderLineItemId";
						if (jobjItem.has(stepName))
						{
							orderLineItemId = jobjItem.getString(stepName);
							
							ShoppingCartManager.clearCartItemPaymentMethod(orderLineItemId);
							ParseEzPayTerms(cntx, jobjItem, orderLineItemId);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), e.getMessage());
		}
	}
	
	/**
	 * Each term gets its position as its id: a single object gets 0, and an array gives 0, 1, 2
	 * and so on in order.
	 */
	private static void ParseEzPayTerms(Context cntx, JSONObject objEzPayLine, String orderLineItemId)
	{
		try
		{
			String stepName = "terms";
			if (objEzPayLine.has(stepName))
			{
				JSONObject jobjItem;
				JSONArray jaryList = null;
		    	
				try
				{
					jaryList = objEzPayLine.getJSONArray(stepName);
				}
				catch(Exception e)
				{
				}

				if (jaryList == null)
				{
					jobjItem = objEzPayLine.getJSONObject(stepName);
					CartItemPaymentMethodData paymentMethod = ParseEzPayTerm(cntx, jobjItem, 0);
					
					ShoppingCartManager.addCartItemPaymentMethod(orderLineItemId, paymentMethod);
				}
				else
				{
					for (int index = 0; index < jaryList.length(); index++)
					{
						jobjItem = jaryList.getJSONObject(index);
						CartItemPaymentMethodData paymentMethod = ParseEzPayTerm(cntx, jobjItem, index);
						
						ShoppingCartManager.addCartItemPaymentMethod(orderLineItemId, paymentMethod);
					}
				}
			}
		}
		catch(Exception e)
		{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), e.getMessage());
		}
	}
	
	/**
	 * Builds one term, and fields absent from the JSON keep their defaults. On an exception, such
	 * as a non-numeric "content", the partly filled object is still returned and the caller adds
	 * it.
	 */
	private static CartItemPaymentMethodData ParseEzPayTerm(Context cntx, JSONObject jobjItem, int paymentMethodId)
	{
		CartItemPaymentMethodData ezPayTerm = new CartItemPaymentMethodData();
		
		ezPayTerm.PaymentMethodId = paymentMethodId;
		try
		{
			String stepName = "content";
			if (jobjItem.has(stepName))
			{
				ezPayTerm.PaymentMethodAmount = Double.parseDouble(jobjItem.getString(stepName).toString());
			}

			stepName = "type";
			if (jobjItem.has(stepName))
			{
				ezPayTerm.PaymentMethodType = jobjItem.getString(stepName).toString();
			}
			
			stepName = "term";
			if (jobjItem.has(stepName))
			{
				ezPayTerm.PaymentMethodTerm = jobjItem.getString(stepName).toString();
			}

			stepName = "termCode";
			if (jobjItem.has(stepName))
			{
				ezPayTerm.PaymentMethodTermCode = jobjItem.getString(stepName).toString();
			}

			stepName = "termDescription";
			if (jobjItem.has(stepName))
			{
				ezPayTerm.PaymentMethodTermDesc = jobjItem.getString(stepName).toString();
			}

			// The description uses the easy-payments text with the term and the formatted amount.
			// It is replaced by the single-payment text when ShoppingCartManager.isSinglePayment
			// accepts the term.
			ezPayTerm.PaymentMethodDesc = String.format(cntx.getResources().getString(R.string.easy_payments_of), ezPayTerm.PaymentMethodTerm, UtilityQVC.formatCurrency(ezPayTerm.PaymentMethodAmount));
			if (ShoppingCartManager.isSinglePayment(ezPayTerm))
			{
				ezPayTerm.PaymentMethodDesc = String.format(cntx.getResources().getString(R.string.easy_pay_payment_of_text), ezPayTerm.PaymentMethodTerm, UtilityQVC.formatCurrency(ezPayTerm.PaymentMethodAmount));
			}

			ezPayTerm.IsSelected = false;
		}
		catch(Exception e)
		{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), e.getMessage());
		}
		
		return ezPayTerm;
	}

    /**
     * Maps one payment JSON object to OrderPaymentMethodData. An exception stops the filling, but
     * the object is still returned and may be added by the caller.
     */
    private static OrderPaymentMethodData ParsePayment(JSONObject jobjPayment)
    {
    	OrderPaymentMethodData oPaymentMethod = new OrderPaymentMethodData();
    	
    	try
    	{
    		String stepName = "type";
    		if (jobjPayment.has(stepName))
    		{
    			oPaymentMethod.PaymentMethodTypeCode = jobjPayment.getString(stepName).toString();
    		}
    		
    		stepName = "description";
    		if (jobjPayment.has(stepName))
    		{
    			oPaymentMethod.PaymentMethodType = jobjPayment.getString(stepName).toString();
    		}
    		
    		stepName = "ccId";
    		if (jobjPayment.has(stepName))
    		{
    			oPaymentMethod.CCId = jobjPayment.getString(stepName).toString();
    		}

    		stepName = "lastFour";
    		if (jobjPayment.has(stepName))
    		{
    			oPaymentMethod.CardNumber = jobjPayment.getString(stepName).toString();
    		}

    		stepName = "expiration";
    		if (jobjPayment.has(stepName))
    		{
    			String mmyyyy = jobjPayment.getString(stepName).toString();
    			if (mmyyyy != null && mmyyyy.length() > 0)
    			{
    				// Expects "month/year". A value that does not split into exactly two parts
    				// leaves the expiry fields unset, and a non-numeric part throws into the catch
    				// below.
    				String[] date = mmyyyy.split("/");
    				if (date.length == 2)
    				{
    					oPaymentMethod.CCExpireMonth = Integer.parseInt(date[0]);
    					oPaymentMethod.CCExpireYear = Integer.parseInt(date[1]);
    					
    					Date currentDate = new Date();
    					// Date.getYear counts from 1900 and getMonth from 0, hence the adjustments
    					// to a four-digit year and a 1-based month.
    					int currentYear = (currentDate.getYear() + 1900);
    					int currentMonth = (currentDate.getMonth() + 1);
    					
    					// A card is expired if its year is earlier, or if the year is current and
    					// the month is earlier; a card whose month is the current month still
    					// counts as valid. Example: in month 6 of the current year, 5/that year is
    					// expired and 6/that year is not.
    					oPaymentMethod.CCExpired = (oPaymentMethod.CCExpireYear <= currentYear && (oPaymentMethod.CCExpireYear != currentYear || oPaymentMethod.CCExpireMonth < currentMonth));
    				}
    			}
    		}
    		
    		// "QV" cards are never flagged expired, whatever the date check gave.
    		if (oPaymentMethod.PaymentMethodTypeCode.equalsIgnoreCase("QV"))
    		{
    			oPaymentMethod.CCExpired = false;
    		}
    		
    		stepName = "isCvvRequired";
    		if (jobjPayment.has(stepName))
    		{
    			boolean isCvvRequired = false;
    			
    			String sCvvRequired = jobjPayment.getString(stepName).toString();
    			// Only "Yes" in any case gives true; "No" or any other text gives false. The
    			// downtime-card flag below follows the same rule.
    			if (sCvvRequired.equalsIgnoreCase("No"))
    			{
    				isCvvRequired = false;
    			}
    			else if (sCvvRequired.equalsIgnoreCase("Yes"))
    			{
    				isCvvRequired = true;
    			}
    			
    			oPaymentMethod.isCvvRequired = isCvvRequired;
    		}

    		stepName = "isDownTimeCard";
    		if (jobjPayment.has(stepName))
    		{
    			boolean isDownTimeCard = false;
    			
    			String sDownTimeCard = jobjPayment.getString(stepName).toString();
    			if (sDownTimeCard.equalsIgnoreCase("No"))
    			{
    				isDownTimeCard = false;
    			}
    			else if (sDownTimeCard.equalsIgnoreCase("Yes"))
    			{
    				isDownTimeCard = true;
    			}
    			
    			oPaymentMethod.isDownTimeCard = isDownTimeCard;
    		}
    	}
    	catch(Exception e)
    	{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), e.getMessage());    		
    	}
    	
    	return oPaymentMethod;
    }

	/**
	 * The cart's GiftCardsArray is cleared first, even when the reply has no giftCards block. Each
	 * parsed card is then appended to the list returned by ShoppingCartManager.getUsedGiftCards().
	 */
	private static void ParseGiftCardStructure(JSONObject jobjPayment)
	{
		try
		{
			ShoppingCartManager.getCart().GiftCardsArray.clear();
			
			String stepName = "giftCards";
			if (jobjPayment.has(stepName))
			{
				JSONObject jobjGiftCard;
				jobjGiftCard = jobjPayment.getJSONObject(stepName);
				
				stepName = "giftCard";
				if (jobjGiftCard.has(stepName))
				{
					JSONObject jobjItem;
					GiftCardData gcd;
					ArrayList<GiftCardData> aryGcd;
					
					JSONArray jaryList = null;
			    	
					try
					{
						jaryList = jobjGiftCard.getJSONArray(stepName);
					}
					catch(Exception e)
					{
					}
					
					if (jaryList == null)
					{
						jobjItem = jobjGiftCard.getJSONObject(stepName);
						gcd = ParseGiftCard(jobjItem);
						if (gcd != null)
						{
							aryGcd = ShoppingCartManager.getUsedGiftCards();
							aryGcd.add(gcd);
						}
					}
					else
					{
						for (int index = 0; index < jaryList.length(); index++)
						{
							jobjItem = jaryList.getJSONObject(index);
							
							gcd = ParseGiftCard(jobjItem);
							if (gcd != null)
							{
								aryGcd = ShoppingCartManager.getUsedGiftCards();
								aryGcd.add(gcd);
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), e.getMessage());
		}
	}

	/**
	 * Returns null when "account" is missing or parsing fails, and the caller then skips the
	 * entry. A card without "amount" keeps its default amount.
	 */
	private static GiftCardData ParseGiftCard(JSONObject jobjItem)
	{
		GiftCardData gcd = null;
		
		try
		{
			String stepName = "account";
			if (jobjItem.has(stepName))
			{
				gcd = new GiftCardData();
				gcd.GiftCardNumber = jobjItem.getString(stepName).toString();

				stepName = "amount";
				if (jobjItem.has(stepName))
				{
					gcd.GiftCardAmount = jobjItem.getDouble(stepName);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), "== ParseGiftCard == " + e.getMessage());
			gcd = null;
		}
		
		return gcd;
	}

	/**
	 * Copies orderId, sessionId and authToken from the header into cart and customer state. Each
	 * key is optional, and a missing header changes nothing.
	 */
	private static void parseHeader(JSONObject jobjResp)
	{
		try
		{
			JSONObject jobjHeader = null;	
			String stepName = "header";
			if (jobjResp.has(stepName))
			{
				jobjHeader = jobjResp.getJSONObject(stepName);
			}
			
			if (jobjHeader!=null)
			{
				String id, token, session;
				
				stepName = "orderId";
				if (jobjHeader.has(stepName))
				{
					id = jobjHeader.getString(stepName).toString();
					ShoppingCartManager.setOrderNumber(id);
				}

				stepName = "sessionId";
				if (jobjHeader.has(stepName))
				{
					session = jobjHeader.getString(stepName).toString();
					CustomerManager.setSessionId(session);
				}
				
				stepName = "authToken";
				if (jobjHeader.has(stepName))
				{
					token = jobjHeader.getString(stepName).toString();
					CustomerManager.setUserAuthToken(token);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(SetShippingMethodJSON.class.getSimpleName(), "== parseHeader == " + e.getMessage());
		}
	}

}
