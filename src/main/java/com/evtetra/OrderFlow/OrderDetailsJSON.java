/*
 * Turns an order-details JSON response into an OrderDetailsData receipt and stores it through
 * ShoppingCartManager.setReceiptData. parseReceipt is the only public entry point. It reads the
 * header first, whose orderId, sessionId and authToken go straight into ShoppingCartManager and
 * CustomerManager. It then walks the body and hands addresses, payment and orders to private
 * helpers, with orders split further into one call per order and one per item. Each helper catches
 * and logs its own exceptions, and those that return a value return null then, so one bad section
 * does not stop the others; missing keys are skipped and leave each holder's defaults.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.evtetra.R;
import com.evtetra.support.DowntimeManager;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static methods and no fields, so the only state touched between calls is in the managers it
 * writes to.
 */
public class OrderDetailsJSON
{
	///////////////////////////////////////////
	// PUBLIC METHODS
	///////////////////////////////////////////
	
	public static void parseReceipt(Context cntx, JSONObject jobj)
	{
		// An exception thrown directly in this block, outside the helpers, is only logged, and
		// setReceiptData is not called for this response.
		try 
		{
			JSONObject jobjResp = null;
			JSONObject jobjBody = null;
			// Created before any checks so a receipt object exists to store even when OrderDetails
			// or Body is absent; its fields then keep their defaults.
			OrderDetailsData odd = new OrderDetailsData();
			
			// Get OrderDetails obj
			String strRespName = "OrderDetails";
			if (jobj.has(strRespName)) { jobjResp = jobj.getJSONObject(strRespName); }
			// Without an OrderDetails object the response goes to the invalid or expired token
			// parser, and execution still falls through to setReceiptData with the empty receipt.
			if (jobjResp != null)
			{
				// Header
				parseHeader(jobjResp);
				
				// Body
				String strBody = "Body";
				if (jobjResp.has(strBody)) { jobjBody = jobjResp.getJSONObject(strBody); }
				if (jobjBody != null)
				{
					String strTemp = "";
					
					strTemp = "ResponseCode";
					if (jobjBody.has(strTemp)) { odd.ResponseCode = jobjBody.getString(strTemp); }
					
					strTemp = "ResponseCodeText";
					if (jobjBody.has(strTemp)) { odd.ResponseCodeText = jobjBody.getString(strTemp); }
					
					strTemp = "ResponseCodeDescription";
					if (jobjBody.has(strTemp)) { odd.ResponseCodeDescription = jobjBody.getString(strTemp); }	
					
					// downtimeMessage
					strTemp = "downtimeMessage";
					// A present downtimeMessage turns downtime on with that message, and its
					// absence resets the flag to false, so every parsed body updates the downtime
					// state; a response with no Body leaves it as it was.
					if (jobjBody != null && jobjBody.has(strTemp))
					{
						String downtimeMessage = jobjBody.getString(strTemp);
						DowntimeManager.SetIsDowntime(downtimeMessage);
					}
					else
					{
						// Reset the downtime value
						DowntimeManager.SetIsDowntime(false);
					}				
					
					// getDouble also accepts numeric strings such as "12.50"; a non-numeric value
					// throws and the outer catch abandons the rest of the body.
					strTemp = "GiftOptionTotal";
					if (jobjBody.has(strTemp)) { odd.GiftOptionTotal = jobjBody.getDouble(strTemp); }
					
					strTemp = "TotalSandH";
					if (jobjBody.has(strTemp)) { odd.TotalSandH = jobjBody.getDouble(strTemp); }
					
					strTemp = "OrderTotal";
					if (jobjBody.has(strTemp)) { odd.OrderTotal = jobjBody.getDouble(strTemp); }	
					
					strTemp = "TotalTax";
					if (jobjBody.has(strTemp)) { odd.TotalTax = jobjBody.getDouble(strTemp); }	
					
					strTemp = "MerchandiseSubTotal";
					if (jobjBody.has(strTemp)) { odd.MerchandiseSubTotal = jobjBody.getDouble(strTemp); }
					
					strTemp = "EmployeeDiscount";
					if (jobjBody.has(strTemp)) { odd.EmployeeDiscount = jobjBody.getDouble(strTemp); }	
					
					strTemp = "DiscountOffer";
					if (jobjBody.has(strTemp)) { odd.DiscountOffer = jobjBody.getDouble(strTemp); }	
					
					strTemp = "QVCCredit";
					if (jobjBody.has(strTemp)) { odd.QVCCredit = jobjBody.getDouble(strTemp); }	
					
					// Billing Address or Shipping Address
					odd.BillToAddress = parseAddress(jobjBody, AddressTypeEnum.BILLING);
					// Each address call returns an empty address when its key is absent and null
					// only when an exception occurs.
					odd.ShipToAddress = parseAddress(jobjBody, AddressTypeEnum.SHIPPING);
					
					// Payment method
					odd.PaymentMethod = parsePayment(cntx, jobjBody);
					
					// Orders
					strTemp = "orders";
					// If the key is missing, Orders keeps its OrderDetailsData default;
					// parseOrders itself returns null on any failure.
					if (jobjBody.has(strTemp)) { odd.Orders = parseOrders(jobjBody); }
				}
			}
			else
			{
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jobj);
			}

			// Reached from both branches, so the token-error path also stores a receipt whose
			// fields are all defaults.
			ShoppingCartManager.setReceiptData(odd);
		}
		catch (Exception e) 
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parseReceipt == " + e.getMessage());
		}		
	}
	
	
	///////////////////////////////////////////
	// PRIVATE METHODS
	///////////////////////////////////////////

	private static ArrayList<OrderDetailsOrdersData> parseOrders(JSONObject jobjBody)
	{
		try 
		{
			ArrayList<OrderDetailsOrdersData> orders = new ArrayList<OrderDetailsOrdersData>();
			String strOrdersObjName = "orders";
			// getJSONObject throws if orders is not an object, and the catch below then makes the
			// method return null instead of an empty list.
			JSONObject jobjOrders = jobjBody.getJSONObject(strOrdersObjName);
			if (jobjOrders != null)
			{
				String strOrderObjName = "order";
				
				if (jobjOrders.has(strOrderObjName))
				{
					JSONArray jaryOrder = null;
					
					// One order arrives as a bare object and several as an array; getJSONArray
					// throws on an object, which leaves jaryOrder null and selects the
					// single-order branch. Example: {"order":{...}} gives a one-element list and
					// {"order":[{...},{...}]} gives two.
					try
					{
						jaryOrder = jobjOrders.getJSONArray(strOrderObjName);
					}
					catch (Exception e)
					{
						// Not multiple orders, this is expected in this case
					}
					
					if (jaryOrder == null)
					{
						JSONObject jobjOrder = jobjOrders.getJSONObject(strOrderObjName);
						OrderDetailsOrdersData od = parseSingleOrder(jobjOrder);
						
						// When parseSingleOrder fails it returns null, and that null is still
						// added, here and in the loop below, so callers may find null entries.
						orders.add(od);
					}
					else
					{  
						for (int i=0; i<jaryOrder.length(); i++)
						{
							JSONObject jobjOrder = jaryOrder.getJSONObject(i);
							OrderDetailsOrdersData od = parseSingleOrder(jobjOrder);
							
							orders.add(od);
						}
					}
				}				
			}
			// Stays empty when orders has no order key.
			return orders;
		}
		catch (Exception e) 
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parseOrders == " + e.getMessage());
		}
		return null;
	}	
	
	private static OrderDetailsOrdersData parseSingleOrder(JSONObject jobjOrder)
	{
		try 
		{
			OrderDetailsOrdersData od = new OrderDetailsOrdersData();

			String strTemp = "orderType";
			if (jobjOrder.has(strTemp)) { od.OrderType = jobjOrder.getString(strTemp); }
			// Matched case-insensitively, so "is" or "IS" gives INSTOCK and "wl" gives WAITLIST;
			// any other code, including the empty default when orderType is absent, leaves
			// OrderTypeEnum null.
			if (od.OrderType.equalsIgnoreCase("IS")) { od.OrderTypeEnum = ShoppingCartData.ShoppingCartListEnum.INSTOCK; }
			else if (od.OrderType.equalsIgnoreCase("WL")) { od.OrderTypeEnum = ShoppingCartData.ShoppingCartListEnum.WAITLIST; }
			
			strTemp = "orderNumber";
			if (jobjOrder.has(strTemp)) { od.OrderNumber = jobjOrder.getString(strTemp); }
						
			strTemp = "TotalOrderDiscount";
			if (jobjOrder.has(strTemp)) { od.TotalOrderDiscount = jobjOrder.getDouble(strTemp); }					

			String strOrderItemsObjName = "orderItem";
			if (jobjOrder.has(strOrderItemsObjName))
			{
				JSONArray jaryItem = null;
				
				// Same object-or-array handling as in parseOrders, applied to orderItem; items are
				// appended to the list that OrderDetailsOrdersData creates itself.
				try
				{
					jaryItem = jobjOrder.getJSONArray(strOrderItemsObjName);
				}
				catch (Exception e) 
				{
					// Not multiple order items, this is expected in this case
				}
				
				if (jaryItem == null)
				{
					JSONObject jobjItem = jobjOrder.getJSONObject(strOrderItemsObjName);
					OrderDetailsOrderItemData oi = parseSingleOrderItem(jobjItem);
					
					od.OrderItems.add(oi);
				}
				else
				{
					for (int i=0; i<jaryItem.length(); i++)
					{
						JSONObject jobjItem = jaryItem.getJSONObject(i);
						OrderDetailsOrderItemData oi = parseSingleOrderItem(jobjItem);
						
						od.OrderItems.add(oi);
					}				
				}
			}
			return od;
		}
		catch (Exception e) 
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parseSingleOrder == " + e.getMessage());
		}
		return null;
	}
	
	private static OrderDetailsOrderItemData parseSingleOrderItem(JSONObject jobjItem)
	{
		try 
		{
			OrderDetailsOrderItemData data = new OrderDetailsOrderItemData();

			String strTemp = "GiftOption";
			if (jobjItem.has(strTemp)) { data.GiftOption = jobjItem.getDouble(strTemp); }			
			
			strTemp = "Quantity";
			// getInt truncates a fractional number, so 2.7 becomes 2.
			if (jobjItem.has(strTemp)) { data.Quantity = jobjItem.getInt(strTemp); }		

			strTemp = "EstDeliveryDate";
			if (jobjItem.has(strTemp)) { data.EstimatedDeliveryDate = jobjItem.getString(strTemp); }				
			
			strTemp = "ShippingMethodDescription";
			if (jobjItem.has(strTemp)) { data.ShipMethodDescription = jobjItem.getString(strTemp); }						

			strTemp = "Tax";
			if (jobjItem.has(strTemp)) { data.Tax = jobjItem.getDouble(strTemp); }						

			strTemp = "ItemColorCode";
			if (jobjItem.has(strTemp)) { data.ColorCode = jobjItem.getString(strTemp); }			
			
			strTemp = "ItemColor";
			if (jobjItem.has(strTemp)) { data.ColorCodeDesc = jobjItem.getString(strTemp); }
			
			strTemp = "ProductId";
			if (jobjItem.has(strTemp)) { data.ProductId = jobjItem.getString(strTemp); }				
			
			strTemp = "ItemSizeCode";
			if (jobjItem.has(strTemp)) { data.SizeCode = jobjItem.getString(strTemp); }				

			strTemp = "ItemSize";
			if (jobjItem.has(strTemp)) { data.SizeCodeDesc = jobjItem.getString(strTemp); }				

			strTemp = "SubTotal";
			if (jobjItem.has(strTemp)) { data.SubTotal = jobjItem.getDouble(strTemp); }				

			strTemp = "SandH";
			if (jobjItem.has(strTemp)) { data.SandH = jobjItem.getDouble(strTemp); }				

			strTemp = "Price";
			if (jobjItem.has(strTemp)) { data.Price = jobjItem.getDouble(strTemp); }				

			strTemp = "CumulativePrice";
			if (jobjItem.has(strTemp)) { data.CumulativePrice = jobjItem.getDouble(strTemp); }				

			strTemp = "UnitPriceDiscount";
			if (jobjItem.has(strTemp)) { data.UnitPriceDiscount = jobjItem.getDouble(strTemp); }				

			strTemp = "LineItemPriceDiscount";
			if (jobjItem.has(strTemp)) { data.LineItemPriceDiscount = jobjItem.getDouble(strTemp); }				

			strTemp = "ShipChargeDiscount";
			if (jobjItem.has(strTemp)) { data.ShipChargeDiscount = jobjItem.getDouble(strTemp); }				

			strTemp = "ReqShipMethod";
			if (jobjItem.has(strTemp)) { data.ShipMethodCode = jobjItem.getString(strTemp); }				

			strTemp = "ItemDescription";
			if (jobjItem.has(strTemp)) 
			{ 
				data.ProductDescription = jobjItem.getString(strTemp); 
				
				// A literal "true", in any letter case, is treated as no description and replaced
				// with an empty string.
				if (data.ProductDescription.equalsIgnoreCase("true"))
				{
					data.ProductDescription = "";
				}

				// "&quot" contains no regex metacharacters, so replaceAll matches it literally.
				if (data.ProductDescription.contains("&quot"))
				{
					// Replace &quot with quote mark (").
					data.ProductDescription = data.ProductDescription.replaceAll("&quot", "\"");
				}
			}
						
			strTemp = "EmployeeDiscount";
			if (jobjItem.has(strTemp)) { data.EmployeeDiscount = jobjItem.getDouble(strTemp); }				

			strTemp = "QVCCredit";
			if (jobjItem.has(strTemp)) { data.QVCCredit = jobjItem.getDouble(strTemp); }

			strTemp = "easyPay";
			if (jobjItem.has(strTemp))
			{
				JSONObject jobjEZ = jobjItem.getJSONObject(strTemp);
				if (jobjEZ != null)
				{
					// Set as soon as the easyPay object exists, even when terms is missing and
					// every term field keeps its default.
					data.isEasyPayPresent = true;
					
					String strET = "terms";
					if (jobjEZ.has(strET))
					{
						JSONObject jobjET = jobjEZ.getJSONObject(strET);
						if (jobjET != null)
						{
							String strEPTemp = "type";
							if (jobjET.has(strEPTemp)) { data.EasyPayType = jobjET.getString(strEPTemp); }
							
							strEPTemp = "content";
							if (jobjET.has(strEPTemp)) { data.EasyPayAmount = jobjET.getDouble(strEPTemp); }
							
							strEPTemp = "term";
							if (jobjET.has(strEPTemp)) { data.EasyPayTerm = jobjET.getInt(strEPTemp); }
							
							strEPTemp = "termCode";
							if (jobjET.has(strEPTemp)) { data.EasyPayTermCode = jobjET.getString(strEPTemp); }
							
							strEPTemp = "termDescription";
							if (jobjET.has(strEPTemp)) { data.EasyPayTermDescription = jobjET.getString(strEPTemp); }
						}
					}					
				}
			}
			
			// ShippingFeeDescription
			strTemp = "ShipFeeDesc";
			if (jobjItem.has(strTemp)) 
			{ 
				String strShipFeeDesc = jobjItem.getString(strTemp); 
				// Html.fromHtml parses the bold superscript asterisk together with the
				// description, and toString drops the styling. The stored text is therefore the
				// description with a leading "*", its tags removed and entities decoded: "Ships in
				// 5 &amp; 7 days" becomes "*Ships in 5 & 7 days". Only a non-empty value sets the
				// present flag.
				if (strShipFeeDesc != null && strShipFeeDesc.length() > 0)
				{
		             Spanned spanned = Html.fromHtml("<b><sup>*</sup></b>" + strShipFeeDesc);
		             strShipFeeDesc = spanned.toString();
		             data.ShippingLegalNoticeDesc = strShipFeeDesc;
		             data.ShippingLegalNoticePresent = true;
				}
			}			
			
			return data;
		}
		catch (Exception e) 
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parseSingleOrderItem == " + e.getMessage());
		}
		return null;
	}	

	private static OrderPaymentMethodData parsePayment(Context cntx, JSONObject jobjBody)
	{	
		// Payment method
		OrderPaymentMethodData opm = new OrderPaymentMethodData();
		// A missing PaymentInfo or PaymentType returns the default object, not null; null comes
		// only from an exception.
		try
		{
			String strPayment = "PaymentInfo";
			if (jobjBody.has(strPayment))
			{
				JSONObject paymentInfo = jobjBody.getJSONObject(strPayment);

				String strTemp = "PaymentType";
				if (paymentInfo.has(strTemp))
				{
					JSONObject paymentType = paymentInfo.getJSONObject(strTemp);
					String strPT = "PaymentName";
					if (paymentType.has(strPT)) 
					{ 
						// The same PaymentName is stored as card type, type code and selected
						// code.
						opm.CardType = paymentType.getString(strPT); 
						opm.PaymentMethodTypeCode = paymentType.getString(strPT);
						opm.selectedPaymentMethodCode = paymentType.getString(strPT);
						
						// Three codes, matched case-insensitively, map to their own display string
						// resources; any other value gets the credit card label.
						if (opm.PaymentMethodTypeCode.equalsIgnoreCase("CK")) { opm.PaymentMethodType = cntx.getResources().getString(R.string.payment_method_type_check_or_money_order); }
						else if (opm.PaymentMethodTypeCode.equalsIgnoreCase("BL")) { opm.PaymentMethodType = cntx.getResources().getString(R.string.payment_method_type_bill_me_later); }
						else if (opm.PaymentMethodTypeCode.equalsIgnoreCase("QV")) { opm.PaymentMethodType = cntx.getResources().getString(R.string.payment_method_type_qcard); }
                        else { opm.PaymentMethodType = cntx.getResources().getString(R.string.credit_card_button_text); }
					}					

					strPT = "PaymentAccount";
					if (paymentType.has(strPT)) { opm.CardNumber = paymentType.getString(strPT); }
					
					strPT = "PaymentExpire";
					if (paymentType.has(strPT)) 
					{ 
						String strPaymentExpire = paymentType.getString(strPT);
						// Expects "month/year": "07/25" gives month 7 and year 25, and "07/2025"
						// gives year 2025, because the year is stored as written. A value with no
						// slash or a non-number throws, and the catch then returns null, which
						// discards the fields already set.
						String[] arrExpireDates = strPaymentExpire.split("/");
						opm.CCExpireMonth = Integer.parseInt(arrExpireDates[0]);
						opm.CCExpireYear  = Integer.parseInt(arrExpireDates[1]);
					}					
				}
			}
			return opm;
		}
		catch (Exception e)
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parsePayment == " + e.getMessage());
		}
		return null;
	}

	private static ContactAddressData parseAddress(JSONObject jobjBody, AddressTypeEnum addressType)
	{
		try
		{
			String strAddressName = "";
			// Picks the body key from the enum, with one key for each of the two values.
			switch (addressType)
			{
				case BILLING: { strAddressName = "BillingAddress"; break; }
				case SHIPPING: { strAddressName = "ShippingAddress"; break; }
			}
			
			
			// Address
			ContactAddressData address = new ContactAddressData();
			
			// An absent address key returns an empty ContactAddressData, not null.
			if (jobjBody.has(strAddressName))
			{
				JSONObject jobjBillingAddr = jobjBody.getJSONObject(strAddressName);
				
				String strTemp = "FirstName";
				if (jobjBillingAddr.has(strTemp)) { address.FirstName = jobjBillingAddr.getString(strTemp); }
				
				strTemp = "LastName";
				if (jobjBillingAddr.has(strTemp)) { address.LastName = jobjBillingAddr.getString(strTemp); }
				
				// Built only after both name reads, so "Ann" and "Lee" give "Ann Lee".
				address.DisplayName = address.FirstName + " " + address.LastName;
				
				strTemp = "address1";
				if (jobjBillingAddr.has(strTemp)) { address.Address1 = jobjBillingAddr.getString(strTemp); }
			
				strTemp = "address2";
				if (jobjBillingAddr.has(strTemp)) { address.Address2 = jobjBillingAddr.getString(strTemp); }
				
				strTemp = "city";
				if (jobjBillingAddr.has(strTemp)) { address.City = jobjBillingAddr.getString(strTemp); }
				
				strTemp = "state";
				if (jobjBillingAddr.has(strTemp)) { address.State = jobjBillingAddr.getString(strTemp); }
				
				strTemp = "zipcode";
				// Upper-cased as stored, so "k1a 0b1" becomes "K1A 0B1".
				if (jobjBillingAddr.has(strTemp)) { address.ZipCode = jobjBillingAddr.getString(strTemp).toUpperCase(); }
				
				strTemp = "zipcodeExtension";
				if (jobjBillingAddr.has(strTemp)) 
				{ 
					String strZipExtention = jobjBillingAddr.getString(strTemp); 
					// An empty value or a literal "true" in any case is stored as an empty string.
					if (strZipExtention == null || strZipExtention.length() <= 0 || strZipExtention.equalsIgnoreCase("true"))
					{
						strZipExtention = "";
					}
					address.ZipCodeExtension = strZipExtention;
				}
				
				strTemp = "country";
				if (jobjBillingAddr.has(strTemp)) { address.Country = jobjBillingAddr.getString(strTemp); }
			}
			
			return address;
		}
		catch (Exception e)
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parseAddress == " + e.getMessage());
		}
		return null;
	}	
	
	/**
	 * Runs before the body is read, so session and auth values update even when body parsing fails
	 * later; its own catch keeps a bad header from stopping parseReceipt.
	 */
	private static void parseHeader(JSONObject jobjResp)
	{
		try 
		{
			// Header
			JSONObject jobjHeader = null;
			String strHeader = "Header";
			if (jobjResp.has(strHeader)) { jobjHeader = jobjResp.getJSONObject(strHeader); }
			if (jobjHeader != null)
			{
				String strOrderId = "orderId";
				if (jobjHeader.has(strOrderId)) 
				{ 
					String orderId = jobjHeader.getString(strOrderId);
					// Each value is passed to its manager only when its key is present; absent
					// keys trigger no call.
					ShoppingCartManager.setOrderNumber(orderId);
				}
				
				String strSessionId = "sessionId";
				if (jobjHeader.has(strSessionId)) 
				{ 
					String sessionId = jobjHeader.getString(strSessionId);
					CustomerManager.setSessionId(sessionId);
				}
				
				String strAuthToken = "authToken";
				if (jobjHeader.has(strAuthToken)) 
				{ 
					String authToken = jobjHeader.getString(strAuthToken);
					CustomerManager.setUserAuthToken(authToken);
				}				
			}			
		}
		catch (Exception e)
		{
			String strCNAME = OrderDetailsJSON.class.getSimpleName();
			Log.e(strCNAME, "== parseHeader == " + e.getMessage());
		}
	}
	
	////////////////////////////////////////////////////
	// ENUM
	////////////////////////////////////////////////////
	
	public enum AddressTypeEnum
	{
		/**
		 * Selects which body key parseAddress reads.
		 */
		BILLING,
		SHIPPING
	}	
}
