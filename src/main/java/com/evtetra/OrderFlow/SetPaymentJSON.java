/*
 * Turns the checkout or order-details JSON response into the shared review order that
 * ShoppingCartManager holds. Each public entry point clears the review order, picks its wrapper
 * object and passes it to parseData. parseData reads the header values (order id, session id, auth
 * token) and then the body. Only a body ResponseCode of "5000" goes on to read the grand total,
 * the billing and shipping addresses, the payment method, and the in-stock then wait-list line
 * items. Every method catches and logs its own exceptions, so a bad section stops only that
 * method, and anything already written stays in place.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.text.Html;

import com.evtetra.R;
import com.evtetra.support.DowntimeManager;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method is static and writes its results through
 * ShoppingCartManager and CustomerManager.
 */
public class SetPaymentJSON
{
	/**
	 * Chooses which JSON key parseAddress reads and which review-order setter receives the parsed
	 * address.
	 */
	public enum AddressTypeEnum
	{
		BILLING,
		SHIPPING
	}

	/**
	 * Parse the updated information from the "StreamlineCheckout" JSON
	 */
	public static void parseStreamLineCheckout( Context cntx, JSONObject data )
	{
		try
		{
			// Clear out the review order before populating with the new info from the JSON
			ShoppingCartManager.clearReviewOrder();
			
			String crtnModel = "StreamlineCheckout";

			if ( data.has( crtnModel ) )
			{
				JSONObject jobjResp = data.getJSONObject( crtnModel );
				parseData( cntx, jobjResp );
				// The current selection is set only when parseData stored "5000" as the response
				// code; an exception here is logged by the catch below like any other.
				if ( ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode.equals( "5000" ) )
				{
					// Set the current selection
					ShoppingCartManager.setCurrentSelectionFromStreamline();
				}
			}
			else
			{
				// Without the wrapper object the whole response is handed to the invalid or
				// expired token handler, and the review order stays in its cleared state.
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken( data );
			}
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseStreamLineCheckout ==", e );
		}
	}

	/**
	 * Parse the updated information from the "setPayment" JSON
	 */
	public static void parseSetPayment( Context cntx, JSONObject data )
	{
		try
		{
			// Clear out the review order before populating with the new info from the JSON
			ShoppingCartManager.clearReviewOrder();

			// Unlike parseStreamLineCheckout, no current selection is set after parsing, whatever
			// the response code.
			String crtnModel = "OrderDetails";

			if ( data.has( crtnModel ) )
			{
				JSONObject jobjResp = data.getJSONObject( crtnModel );
				parseData( cntx, jobjResp );
			}
			else
			{
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken( data );
			}
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseSetPayment ==", e );
		}
	}

	/**
	 * Parse the header and body of an order details or streamline checkout JSON response
	 */
	private static void parseData( Context cntx, JSONObject jobjRoot )
	{
		try
		{
			// The header is read before the body is looked for, so the order number, session id
			// and auth token update even when there is no Body or no ResponseCode.
			if ( jobjRoot != null )
			{
				// Parse the header portion of the call
				parseHeader( jobjRoot );

				// Dig in deeper to get to the body
				JSONObject jobjBody = null;
				if ( jobjRoot.has( "Body" ) )
				{
					jobjBody = jobjRoot.getJSONObject( "Body" );
				}

				if ( jobjBody != null )
				{
					if ( jobjBody.has( "ResponseCode" ) )
					{
						String respCode = jobjBody.getString( "ResponseCode" );

						// The code is stored before the data is branched on, so the caller can
						// test the stored code after parseData returns.
						ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCode = respCode;

						if ( jobjBody.has( "ResponseCodeDescription" ) )
						{
							ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCodeDescription = jobjBody.getString( "ResponseCodeDescription" );
						}

						if ( jobjBody.has( "ResponseCodeText" ) )
						{
							ShoppingCartManager.getReviewOrder().shoppingCart.ResponseCodeText = jobjBody.getString( "ResponseCodeText" );
						}

						// A body without the downtime key resets the flag to false, so a downtime
						// state from an earlier response is not carried forward.
						if ( jobjBody != null && jobjBody.has( "downtime" ) )
						{
							// Tag the downtime app manager
							DowntimeManager.SetIsDowntime( jobjBody.getBoolean( "downtime" ) );
						}
						else
						{
							DowntimeManager.SetIsDowntime( false );
						}

						// Check the response code
						if ( respCode.equals( "5000" ) )
						{
							if ( jobjBody.has( "GrandTotal" ) )
							{
								ReviewOrderData reviewOrder = ShoppingCartManager.getReviewOrder();
								reviewOrder.shoppingCart.CartGrandTotal = jobjBody.getDouble( "GrandTotal" );
							}

							// Parse the billing and shipping addresses
							parseAddress( jobjBody, AddressTypeEnum.BILLING );
							// Runs in a fixed order: addresses, then payment, then in-stock items,
							// then wait-list items. Because items are appended, the in-stock lines
							// come before the wait-list lines in the review order.
							parseAddress( jobjBody, AddressTypeEnum.SHIPPING );

							parsePayment( cntx, jobjBody );

							// Parse the in stock items
							parseOrderItems( jobjBody, ShoppingCartData.ShoppingCartListEnum.INSTOCK );

							// Parse the wait list items (if any)
							parseOrderItems( jobjBody, ShoppingCartData.ShoppingCartListEnum.WAITLIST );
						}

					}
				}
			}
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseData ==", e );
		}
	}

	/**
	 * Parse the JSON payment data
	 */
	private static void parsePayment( Context cntx, JSONObject jobjBody )
	{
		// Starts from a fresh object, so a response without PaymentInfo still stores an empty
		// payment method, replacing any earlier one.
		OrderPaymentMethodData opm = new OrderPaymentMethodData();

		try
		{
			if ( jobjBody.has( "PaymentInfo" ) )
			{
				JSONObject paymentInfo = jobjBody.getJSONObject( "PaymentInfo" );

				if ( paymentInfo.has( "PaymentType" ) )
				{
					JSONObject paymentType = paymentInfo.getJSONObject( "PaymentType" );

					// Get the type code
					if ( paymentType.has( "PaymentName" ) )
					{
						// One PaymentName value fills three fields: card type, type code and
						// selected code.
						opm.CardType = paymentType.getString( "PaymentName" );
						opm.PaymentMethodTypeCode = paymentType.getString( "PaymentName" );
						opm.selectedPaymentMethodCode = paymentType.getString( "PaymentName" );

						// The code is matched case-insensitively against CK, BL, QV and CR to pick
						// a display label from the resources; any other code gets the credit card
						// label.
						if ( opm.PaymentMethodTypeCode.equalsIgnoreCase( "CK" ) )
						{
							opm.PaymentMethodType = cntx.getResources().getString( R.string.payment_method_type_check_or_money_order );
						}
						else if ( opm.PaymentMethodTypeCode.equalsIgnoreCase( "BL" ) )
						{
							opm.PaymentMethodType = cntx.getResources().getString( R.string.payment_method_type_bill_me_later );
						}
						else if ( opm.PaymentMethodTypeCode.equalsIgnoreCase( "QV" ) )
						{
							opm.PaymentMethodType = cntx.getResources().getString( R.string.payment_method_type_qcard );
						}
						else if( opm.PaymentMethodTypeCode.equalsIgnoreCase( "CR" ))
						{
							opm.PaymentMethodType = cntx.getResources().getString( R.string.qvc_credit_payment_label );
						}
						else
						{
							opm.PaymentMethodType = cntx.getResources().getString( R.string.credit_card_button_text );
						}
					}

					// Get the card number
					if ( paymentType.has( "PaymentAccount" ) )
					{
						opm.CardNumber = paymentType.getString( "PaymentAccount" );
					}

					// Get the expiration date
					if ( paymentType.has( "PaymentExpire" ) )
					{
						// Expects "month/year". For example, "07/26" gives month 7 and year 26. A
						// value with no "/" or with a non-number throws, and the catch then skips
						// setReviewOrderPaymentMethod.
						String[] expDate = paymentType.getString( "PaymentExpire" ).split( "/" );
						opm.CCExpireMonth = Integer.parseInt( expDate[0] );
						opm.CCExpireYear = Integer.parseInt( expDate[1] );
					}
					
					// Get the credit card id.
					if ( paymentType.has( "paymentMethodId" ) )
					{
						opm.CCId = paymentType.getString( "paymentMethodId" );
					}
				}
			}

			// Reached only when nothing above threw, so a partly parsed payment is never stored.
			ShoppingCartManager.setReviewOrderPaymentMethod( opm );
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parsePayment ==", e );
		}
	}

	/**
	 * Parse the shipping or billing addresses from the JSON data
	 */
	private static void parseAddress( JSONObject jobjBody, AddressTypeEnum addressType )
	{
		// Both enum values set the key, so name is never left empty here.
		String name = "";
		switch ( addressType )
		{
			case BILLING:
			{
				name = "BillingAddress";
				break;
			}
			case SHIPPING:
			{
				name = "ShippingAddress";
				break;
			}
		}

		ContactAddressData address = new ContactAddressData();

		try
		{
			// When the address key is missing, no setter is called and the review order keeps
			// whatever clearReviewOrder left for that address.
			if ( jobjBody.has( name ) )
			{
				JSONObject jobjAddr = jobjBody.getJSONObject( name );

				if ( jobjAddr.has( "addressId" ) )
				{
					// The id arrives as a string and is converted; a non-numeric value throws, and
					// the catch means this address is not stored at all.
					address.ContactAddressId = Integer.parseInt( jobjAddr.getString( "addressId" ) );
				}

				if ( jobjAddr.has( "FirstName" ) )
				{
					address.FirstName = jobjAddr.getString( "FirstName" );
				}

				if ( jobjAddr.has( "LastName" ) )
				{
					address.LastName = jobjAddr.getString( "LastName" );
				}

				// Built from whatever values FirstName and LastName hold at this point, including
				// their initial values when the JSON leaves either one out.
				address.DisplayName = address.FirstName + " " + address.LastName;

				if ( jobjAddr.has( "address1" ) )
				{
					address.Address1 = jobjAddr.getString( "address1" );
				}

				if ( jobjAddr.has( "address2" ) )
				{
					address.Address2 = jobjAddr.getString( "address2" );
					// A literal "true" in address2 is stored as an empty string.
					if ( address.Address2.contentEquals( "true" ) )
					{
						address.Address2 = "";
					}
				}

				if ( jobjAddr.has( "city" ) )
				{
					address.City = jobjAddr.getString( "city" );
				}

				if ( jobjAddr.has( "state" ) )
				{
					address.State = jobjAddr.getString( "state" );
				}

				if ( jobjAddr.has( "zipcode" ) )
				{
					// The zip code is upper-cased; for example, "k1a 0b1" becomes "K1A 0B1".
					address.ZipCode = jobjAddr.getString( "zipcode" ).toUpperCase();
				}

				if ( jobjAddr.has( "zipcodeExtension" ) )
				{
					String zipExtension = jobjAddr.getString( "zipcodeExtension" );
					// The extension is kept only when it is non-empty and not "true" in any case;
					// "1234" is kept, while "" or "TRUE" becomes an empty string.
					if ( zipExtension != null && zipExtension.length() > 0 && ! zipExtension.equalsIgnoreCase( "true" ) )
					{
						address.ZipCodeExtension = zipExtension;
					}
					else
					{
						address.ZipCodeExtension = "";
					}
				}

				if ( jobjAddr.has( "country" ) )
				{
					address.Country = jobjAddr.getString( "country" );
				}

				// Stick the address info in the proper place in the global
				switch ( addressType )
				{
					// The address goes to the review order only after every field has been read,
					// so a failure partway through stores nothing.
					case BILLING:
					{
						ShoppingCartManager.setReviewOrderBillingAddress( address );
						break;
					}
					case SHIPPING:
					{
						ShoppingCartManager.setReviewOrderShippingAddress( address );
						break;
					}
				}
			}
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseAddress ==", e );
		}
	}

	/**
	 * Parse the order items
	 */
	private static void parseOrderItems( JSONObject jobjBody, ShoppingCartData.ShoppingCartListEnum itemType )
	{
		// Order sections
		double totalSandH = 0;
		// Every total starts at 0, so a total missing from the JSON overwrites the stored value
		// with 0 instead of leaving the old one.
		double totalSandHDiscount = 0;
		double merchSubTotal = 0;
		double orderTotal = 0;
		double giftOptionTotal = 0;
		double discount = 0;
		double empDiscount = 0;
		double totalTax = 0;
		double qvcCreditTotal = 0;

		String name = "OrderItems";

		try
		{
			if ( ! jobjBody.has( name ) )
			{
				// Returning here leaves this list's totals and items untouched; the same happens
				// below when the list key is missing.
				return;
			}

			JSONObject jobjOrderItems = jobjBody.getJSONObject( name );

			name = "";
			// The name variable is reused as the lookup key at each level: the list object, each
			// total, then the per-item key.
			switch ( itemType )
			{
				case INSTOCK:
				{
					name = "InstockItems";
					break;
				}
				case WAITLIST:
				{
					name = "WaitListItems";
					break;
				}
			}

			if ( ! jobjOrderItems.has( name ) )
			{
				return;
			}

			JSONObject listItems = jobjOrderItems.getJSONObject( name );

			// Look at the totals first
			name = "TotalSandH";
			if ( listItems.has( name ) )
			{
				totalSandH = listItems.getDouble( name );
			}

			name = "MerchandiseSubTotal";
			if ( listItems.has( name ) )
			{
				merchSubTotal = listItems.getDouble( name );
			}

			name = "OrderTotal";
			if ( listItems.has( name ) )
			{
				orderTotal = listItems.getDouble( name );
			}

			name = "GiftOptionTotal";
			if ( listItems.has( name ) )
			{
				giftOptionTotal = listItems.getDouble( name );
			}

			name = "EmployeeDiscount";
			if ( listItems.has( name ) )
			{
				empDiscount = listItems.getDouble( name );
			}

			name = "Discount";
			if ( listItems.has( name ) )
			{
				discount = listItems.getDouble( name );
			}

			name = "TotalTax";
			if ( listItems.has( name ) )
			{
				totalTax = listItems.getDouble( name );
			}

			name = "QVCCredit";
			if ( listItems.has( name ) )
			{
				qvcCreditTotal = listItems.getDouble( name );
			}

			// Store the totals for the list type
			ReviewOrderData reviewOrder = ShoppingCartManager.getReviewOrder();

			// Totals are stored before any items are read, so they are saved even if the item key
			// is missing or item parsing fails.
			name = "";
			switch ( itemType )
			{
				case INSTOCK:
				{
					name = "InstockItem";
					reviewOrder.InStockTotalSandH = totalSandH;
					reviewOrder.InStockMerchSubTotal = merchSubTotal;
					reviewOrder.InStockOrderTotal = orderTotal;
					// The list's order total is also copied onto the shopping cart itself; the
					// wait-list case does the same.
					reviewOrder.shoppingCart.InStockOrderTotal = orderTotal;
					reviewOrder.InStockGiftOptionTotal = giftOptionTotal;
					reviewOrder.InStockDiscount = discount;
					reviewOrder.InStockEmpDiscount = empDiscount;
					reviewOrder.InStockTotalTax = totalTax;
					reviewOrder.InStockQVCCredit = qvcCreditTotal;
					break;
				}
				case WAITLIST:
				{
					name = "WLItem";
					reviewOrder.WLTotalSandH = totalSandH;
					reviewOrder.WLMerchSubTotal = merchSubTotal;
					reviewOrder.WLOrderTotal = orderTotal;
					reviewOrder.shoppingCart.WLOrderTotal = orderTotal;
					reviewOrder.WLGiftOptionTotal = giftOptionTotal;
					reviewOrder.WLDiscount = discount;
					reviewOrder.WLEmpDiscount = empDiscount;
					reviewOrder.WLTotalTax = totalTax;
					reviewOrder.WLQVCCredit = qvcCreditTotal;
					break;
				}
			}

			// The per-item key is singular ("InstockItem" or "WLItem"), unlike the list keys
			// above.
			if ( ! listItems.has( name ) )
			{
				return;
			}

			// The items may come as an array or as a single object
			JSONArray jaryList = null;
			// getJSONArray throws when the value is a single object; that exception is swallowed
			// so the single-object branch below handles it.
			try
			{
				jaryList = listItems.getJSONArray( name );
			}
			catch ( Exception e )
			{
			}

			if ( jaryList == null )
			{
				JSONObject jSingleItem = listItems.getJSONObject( name );

				// If parseSingleCartItem returns null, the next line throws. The outer catch logs
				// this, and the item is not added.
				ShoppingCartLineItemData itemLine = parseSingleCartItem( jSingleItem, itemType );
				// Sums the per-item shipping discount; with one item the total equals that item's
				// discount.
				totalSandHDiscount = totalSandHDiscount + itemLine.ShipChargeDiscount;

				// Set the total shipping and handling discount for the cart item list type
				switch ( itemType )
				{
					case INSTOCK:
					{
						reviewOrder.InStockTotalSandHDiscount = totalSandHDiscount;
						break;
					}
					case WAITLIST:
					{
						reviewOrder.WLTotalSandHDiscount = totalSandHDiscount;
						break;
					}
				}

				ShoppingCartManager.addReviewOrderCartItem( itemLine );
			}
			else
			{
				for ( int index = 0; index < jaryList.length(); index++ )
				{
					// Draw in each item in the order
					JSONObject jaryItem = jaryList.getJSONObject( index );

					ShoppingCartLineItemData itemLine = parseSingleCartItem( jaryItem, itemType );
					// Running sum across items. For example, discounts of 2.50 and 1.00 give 2.50
					// after the first item and 3.50 after the second.
					totalSandHDiscount = totalSandHDiscount + itemLine.ShipChargeDiscount;

					// Set the total shipping and handling discount for the cart item list type
					switch ( itemType )
					{
						case INSTOCK:
						{
							// Written on every pass, so if a later item fails, the stored total
							// covers only the items added before it.
							reviewOrder.InStockTotalSandHDiscount = totalSandHDiscount;
							break;
						}
						case WAITLIST:
						{
							reviewOrder.WLTotalSandHDiscount = totalSandHDiscount;
							break;
						}
					}

					// Items are appended in JSON order. A failure stops the loop, and the items
					// before it stay added.
					ShoppingCartManager.addReviewOrderCartItem( itemLine );
				}
			}
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseOrderItems ==", e );
		}
	}

	/**
	 * Create a cart line item from the JSON data
	 * 
	 * @return ShoppingCartLineItemData
	 */
	private static ShoppingCartLineItemData parseSingleCartItem( JSONObject item, ShoppingCartData.ShoppingCartListEnum itemType )
	{
		try
		{
			ShoppingCartLineItemData lid = new ShoppingCartLineItemData();
			// The list type passed in is stored on the line, so callers can tell in-stock lines
			// from wait-list lines.
			lid.ItemType = itemType;

			if ( item.has( "OrderItemId" ) )
			{
				lid.OrderLineItemId = item.getString( "OrderItemId" );
			}

			if ( item.has( "ProductId" ) )
			{
				lid.Product = item.getString( "ProductId" );
			}

			if ( item.has( "ItemDescription" ) )
			{
				lid.ProductDesc = item.getString( "ItemDescription" );
				// A description that reads "true" in any case is stored as an empty string, the
				// same way address2 is handled.
				if ( lid.ProductDesc.equalsIgnoreCase( "true" ) )
				{
					lid.ProductDesc = "";
				}
			}

			if ( item.has( "ItemSizeCode" ) )
			{
				lid.SizeCode = item.getString( "ItemSizeCode" );
			}
			// A size code of "000" clears the size description; any other code takes ItemSize when
			// present.
			if ( lid.SizeCode.equalsIgnoreCase( "000" ) )
			{
				lid.SizeDesc = "";
			}
			else
			{
				if ( item.has( "ItemSize" ) )
				{
					lid.SizeDesc = item.getString( "ItemSize" );
				}
			}

			if ( item.has( "ItemColorCode" ) )
			{
				lid.ColorCode = item.getString( "ItemColorCode" );
			}
			// If the color code is 000 then ignore the color description
			if ( lid.ColorCode.equalsIgnoreCase( "000" ) )
			{
				lid.ColorDesc = "";
			}
			else
			{
				if ( item.has( "ItemColor" ) )
				{
					lid.ColorDesc = item.getString( "ItemColor" );
				}
			}

			if ( item.has( "Price" ) )
			{
				lid.Price = item.getDouble( "Price" );
			}

			if ( item.has( "UnitPriceDiscount" ) )
			{
				lid.UnitPriceDiscount = item.getDouble( "UnitPriceDiscount" );
			}

			if ( item.has( "LineItemPriceDiscount" ) )
			{
				lid.LineItemPriceDiscount = item.getDouble( "LineItemPriceDiscount" );
			}

			if ( item.has( "ShipChargeDiscount" ) )
			{
				lid.ShipChargeDiscount = item.getDouble( "ShipChargeDiscount" );
			}

			if ( item.has( "CumulativePrice" ) )
			{
				lid.CumulativePrice = item.getDouble( "CumulativePrice" );
			}

			if ( item.has( "Quantity" ) )
			{
				lid.Qty = item.getInt( "Quantity" );
			}

			if ( item.has( "SubTotal" ) )
			{
				lid.LineTotal = item.getDouble( "SubTotal" );
			}

			if ( item.has( "Tax" ) )
			{
				lid.Tax = item.getDouble( "Tax" );
			}

			if ( item.has( "GiftOption" ) )
			{
				lid.GiftOption = item.getDouble( "GiftOption" );
			}

			// Shipping is read from the same item object; a non-null result becomes both the only
			// listed method and the selected one.
			CartItemShippingMethodData sm = parseItemShipping( lid.Product, lid.OrderLineItemId, item );
			if ( sm != null )
			{
				lid.CartItemShippingMethods.add( sm );
				lid.SelectedShippingMethod = sm;
			}

			if ( item.has( "easyPay" ) )
			{
				JSONObject jobjEZ = item.getJSONObject( "easyPay" );
				if ( jobjEZ.has( "terms" ) )
				{
					JSONObject terms = jobjEZ.getJSONObject( "terms" );
					// Only when terms is present is an ItemTerm built and attached; each of its
					// fields is optional.
					if ( terms != null )
					{
						// ItemTerm is an inner class, so it is created through the line item
						// instance it belongs to.
						ShoppingCartLineItemData.ItemTerm itemTerm = lid.new ItemTerm();
						if ( terms.has( "type" ) )
						{
							itemTerm.termType = terms.getString( "type" );
						}

						if ( terms.has( "content" ) )
						{
							itemTerm.termAmount = terms.getString( "content" );
						}
						
						if ( terms.has( "term" ) )
						{
							itemTerm.termInstallment = terms.getString( "term" );
						}
						
						if ( terms.has( "termCode" ) )
						{
							itemTerm.termCode = terms.getString( "termCode" );
						}
						
						if ( terms.has( "termDescription" ) )
						{
							itemTerm.termDescription = terms.getString( "termDescription" );
						}

						lid.itemTerm = itemTerm;
					}
				}
			}

			// Carry over the gift with purchase from the matching cart item
			for ( ShoppingCartLineItemData cartItem : ShoppingCartManager.getCartInStockWaitListItems() )
			{
				// Matches the current cart by product number, ignoring case; the first match wins
				// and supplies the gift-with-purchase value.
				if ( ShoppingCartManager.getProductNumber( cartItem ).equalsIgnoreCase( lid.Product ) )
				{
					lid.GiftWithPurchase = cartItem.GiftWithPurchase;
					break;
				}
			}
			
			if( item.has( "ShipFeeDesc" ) )
			{
				String shipFeeDesc = item.getString( "ShipFeeDesc" );
				// A non-empty fee description is converted from HTML to plain text and marks the
				// shipping notice as present.
				if( shipFeeDesc != null && shipFeeDesc.length() > 0 ){
					lid.ShippingLegalNoticeDesc = Html.fromHtml( shipFeeDesc ).toString();
					lid.ShippingLegalNoticePresent = true;
				}
			}

			return lid;
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseSingleCartItem ==", e );
			// Any exception returns null instead of a partly filled line.
			return null;
		}
	}

	/**
	 * Parse shipping data from the JSON item
	 * 
	 * @return CartItemShippingMethodData
	 */
	private static CartItemShippingMethodData parseItemShipping( String productId, String orderItemId, JSONObject item )
	{
		// Stays null only if an exception occurs, so callers get either a complete method or
		// nothing.
		CartItemShippingMethodData data = null;

		try
		{
			data = new CartItemShippingMethodData();

			if ( item.has( "ReqShipMethod" ) )
			{
				data.ShippingMethodId = item.getString( "ReqShipMethod" );
			}

			if ( item.has( "EstDeliveryDate" ) )
			{
				data.EstimatedDeliveryDate = item.getString( "EstDeliveryDate" );
			}

			if ( item.has( "SandH" ) )
			{
				data.ShippingAmount = item.getDouble( "SandH" );
			}

			if ( item.has( "ShippingMethodDescription" ) )
			{
				data.ShippingMethodDesc = item.getString( "ShippingMethodDescription" );
			}

			// Need to find a matching shipping object in order to control the EDD display
			if ( data.EstimatedDeliveryDate == null )
			{
				// Looks up the existing cart item with the same product and order item id, then
				// takes the delivery date from its first shipping method whose id matches,
				// ignoring case.
				ShoppingCartLineItemData lid = ShoppingCartManager.getCartItemByProduct( productId, orderItemId );
				if ( lid != null )
				{
					ArrayList<CartItemShippingMethodData> shipMethods = lid.CartItemShippingMethods;
					for ( int index = 0; index < shipMethods.size(); index++ )
					{
						CartItemShippingMethodData shipMethod = shipMethods.get( index );

						if ( shipMethod.ShippingMethodId.equalsIgnoreCase( data.ShippingMethodId ) )
						{
							// The cart's description is copied only when the response gave one
							// that is present but empty; a null description stays null.
							if ( data.ShippingMethodDesc != null && data.ShippingMethodDesc.length() == 0 )
							{
								data.ShippingMethodDesc = shipMethod.ShippingMethodDesc;
							}
							data.EstimatedDeliveryDate = shipMethod.EstimatedDeliveryDate;
							break;
						}
					}
				}
			}
			// Every successfully parsed method is marked as selected, because it is the one the
			// response chose for the item.
			data.IsSelected = true;
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseItemShipping ==", e );
			// Clears the partly built object so the caller attaches no shipping method.
			data = null;
		}

		return data;
	}

	/**
	 * Parse the header portion of the JSON call to get the order id, session id and auth token
	 */
	private static void parseHeader( JSONObject jobjResp )
	{
		// Each header key is optional; a value that is present replaces the stored order number,
		// session id or auth token, and a missing one leaves the old value.
		try
		{
			JSONObject jobjHeader = null;

			if ( jobjResp.has( "Header" ) )
			{
				jobjHeader = jobjResp.getJSONObject( "Header" );
			}

			if ( jobjHeader != null )
			{
				if ( jobjHeader.has( "orderId" ) )
				{
					String id = jobjHeader.getString( "orderId" );
					ShoppingCartManager.setOrderNumber( id );
				}

				if ( jobjHeader.has( "sessionId" ) )
				{
					String session = jobjHeader.getString( "sessionId" );
					CustomerManager.setSessionId( session );
				}

				if ( jobjHeader.has( "authToken" ) )
				{
					String token = jobjHeader.getString( "authToken" );
					CustomerManager.setUserAuthToken( token );
				}
			}
		}
		catch ( Exception e )
		{
			Log.e( SetPaymentJSON.class.getSimpleName(), "== parseHeader ==", e );
		}
	}
}
